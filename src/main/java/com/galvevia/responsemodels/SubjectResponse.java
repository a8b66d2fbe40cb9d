package com.galvevia.responsemodels;

/**
 * Gson model of the server's subjects of a student (API_SubjectList.aspx): status, message and the
 * result list.
 */
public class SubjectResponse extends ApiResponse<SubjectObject> {
}
