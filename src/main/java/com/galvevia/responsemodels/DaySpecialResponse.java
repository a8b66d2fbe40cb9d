package com.galvevia.responsemodels;

/**
 * Gson model of the server's day-special list (API_GetDaySpecialList.aspx): status, message and the
 * result list.
 */
public class DaySpecialResponse extends ApiResponse<DaySpecialObject> {
}
