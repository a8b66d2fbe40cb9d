package com.galvevia.Pojo;

import com.galvevia.responsemodels.ApiResponse;

/**
 * Gson model of the server's standard list (API_DeptWR.aspx): status, message and the result list.
 */
public class StandardMain extends ApiResponse<Standard> {
}
