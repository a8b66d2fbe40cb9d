package com.galvevia.responsemodels;

/**
 * Gson model of the server's students of a mobile number (API_Students.aspx): status, message and
 * the result list.
 */
public class StudentResponse extends ApiResponse<StudentObject> {
}
