package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's facet text (API_Facets.aspx): status, message and the result list.
 * Each row holds only FacetText, which is what AppVersionApiResponseObj reads.
 */
public class SMSStringApiResponseObj {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<AppVersionApiResponseObj> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AppVersionApiResponseObj> getResult() {
        return result;
    }
}
