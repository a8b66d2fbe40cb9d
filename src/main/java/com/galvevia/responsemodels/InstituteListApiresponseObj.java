package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's institute list (API_Institute.aspx): status, message and the result
 * list.
 */
public class InstituteListApiresponseObj extends ApiResponse<InstituteListApiresponseObj.ResultBean> {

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
