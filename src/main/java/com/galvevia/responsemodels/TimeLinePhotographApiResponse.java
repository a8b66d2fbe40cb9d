package com.galvevia.responsemodels;

/**
 * Gson model of the server's activity photographs and documents (API_ShowActivity.aspx,
 * API_DocumentActivity.aspx): status, message and the result list.
 */
public class TimeLinePhotographApiResponse extends ApiResponse<TimeLinePhotographObject> {
}
