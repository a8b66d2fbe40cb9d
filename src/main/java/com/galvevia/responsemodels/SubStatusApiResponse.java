package com.galvevia.responsemodels;

/**
 * Gson model of the server's sub-status list (API_Sub_Status.aspx): status, message and the result
 * list.
 */
public class SubStatusApiResponse extends ApiResponse<SubStatusObject> {
}
