package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's subjects of a student (API_SubjectList.aspx): status, message and the
 * result list.
 */
public class SubjectResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<SubjectObject> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SubjectObject> getResult() {
        return result;
    }
}
