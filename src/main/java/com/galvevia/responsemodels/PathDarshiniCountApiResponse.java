package com.galvevia.responsemodels;

/**
 * Gson model of the server's subject-wise lesson-plan counts (API_PathdarshiniSubjectCount.aspx):
 * status, message and the result list.
 */
public class PathDarshiniCountApiResponse extends ApiResponse<PathDarshiniCounterObject> {
}
