package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's standard list (API_DeptWR.aspx): status, message and the result list.
 */
public class StandardMain {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Standard> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Standard> getResult() {
        return result;
    }
}
