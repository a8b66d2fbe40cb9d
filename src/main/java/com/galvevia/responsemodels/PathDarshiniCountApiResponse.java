package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's subject-wise lesson-plan counts (API_PathdarshiniSubjectCount.aspx):
 * status, message and the result list.
 */
public class PathDarshiniCountApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<PathDarshiniCounterObject> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PathDarshiniCounterObject> getResult() {
        return result;
    }
}
