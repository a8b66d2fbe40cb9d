package com.galvevia.Pojo;

import com.galvevia.responsemodels.ApiResponse;

/**
 * Gson model of the server's priority list (API_Priority.aspx): status, message and the result
 * list.
 */
public class PriorityMain extends ApiResponse<Priority> {
}
