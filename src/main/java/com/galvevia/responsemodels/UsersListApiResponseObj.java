package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's user list (API_UserGet.aspx): status, message and the result list.
 */
public class UsersListApiResponseObj {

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
     * One user who can be met.
     */
    public static class ResultBean {
        @SerializedName("UserId")
        @Expose
        private String UserId;
        @SerializedName("UserName")
        @Expose
        private String UserName;

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
