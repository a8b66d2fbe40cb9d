package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's user list (API_UserGet.aspx): status, message and the result list.
 */
public class UsersListApiResponseObj extends ApiResponse<UsersListApiResponseObj.ResultBean> {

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
