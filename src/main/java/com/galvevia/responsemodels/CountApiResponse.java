package com.galvevia.responsemodels;

/**
 * Gson model of the server's activity counts of a student and subject (API_DashboardActivity.aspx):
 * status, message and the result list.
 */
public class CountApiResponse extends ApiResponse<CounterObject> {
}
