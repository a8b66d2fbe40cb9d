package com.galvevia.Pojo;

import com.galvevia.responsemodels.ApiResponse;

/**
 * Gson model of the server's subject list (API_DeptProject.aspx): status, message and the result
 * list.
 */
public class SubjectMain extends ApiResponse<Subject> {
}
