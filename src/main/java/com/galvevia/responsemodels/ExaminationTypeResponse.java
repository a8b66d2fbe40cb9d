package com.galvevia.responsemodels;

/**
 * Gson model of the server's examination types of an activity (API_ExaminationTypeList.aspx):
 * status, message and the result list.
 */
public class ExaminationTypeResponse extends ApiResponse<ExaminationTypeObject> {
}
