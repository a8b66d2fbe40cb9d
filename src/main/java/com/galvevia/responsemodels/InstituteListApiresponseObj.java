package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's institute list (API_Institute.aspx): status, message and the result
 * list.
 */
public class InstituteListApiresponseObj {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One institute.
     */
    public static class ResultBean {
        @SerializedName("InstituteId")
        @Expose
        private String InstituteId;
        @SerializedName("Name")
        @Expose
        private String Name;

        public String getInstituteId() {
            return InstituteId;
        }

        public String getName() {
            return Name;
        }
    }
}
