package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's dashboard counters (API_ParentDashboardCount.aspx): status, message
 * and the result list.
 */
public class DashboardApiResponseObj extends ApiResponse<DashboardApiResponseObj.ResultBean> {

    /**
     * One counter: Text names it (Circular, Homework, Notice, ...), Types the kind (Total, Today,
     * Present, ...), Count the value as text (e.g. "12.0000").
     */
    public static class ResultBean {
        @SerializedName("Text")
        @Expose
        private String Text;
        @SerializedName("Count")
        @Expose
        private String Count;
        @SerializedName("Types")
        @Expose
        private String Types;

        public String getText() {
            return Text;
        }

        public String getCount() {
            return Count;
        }

        public String getTypes() {
            return Types;
        }
    }
}
