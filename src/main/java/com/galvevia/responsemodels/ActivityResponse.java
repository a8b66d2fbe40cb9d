package com.galvevia.responsemodels;

/**
 * Gson model of the server's activity list (API_Activity.aspx): status, message and the result
 * list.
 */
public class ActivityResponse extends ApiResponse<ActivityObject> {
}
