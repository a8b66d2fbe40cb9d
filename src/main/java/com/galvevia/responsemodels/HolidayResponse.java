package com.galvevia.responsemodels;

/**
 * Gson model of the server's holiday and day lists: status, message and the result list.
 */
public class HolidayResponse extends ApiResponse<HolidayObject> {
}
