package com.galvevia.Pojo;

import com.galvevia.responsemodels.ApiResponse;

/**
 * Gson model of the server's user list (API_UserList.aspx): status, message and the result list.
 */
public class UserMain extends ApiResponse<User> {
}
