package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's students of a mobile number (API_Students.aspx): status, message and
 * the result list.
 */
public class StudentResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<StudentObject> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<StudentObject> getResult() {
        return result;
    }
}
