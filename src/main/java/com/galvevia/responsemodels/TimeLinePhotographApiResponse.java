package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's activity photographs and documents (API_ShowActivity.aspx,
 * API_DocumentActivity.aspx): status, message and the result list.
 */
public class TimeLinePhotographApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<TimeLinePhotographObject> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TimeLinePhotographObject> getResult() {
        return result;
    }
}
