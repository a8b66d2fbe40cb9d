package com.galvevia.Pojo;

import com.galvevia.responsemodels.ApiResponse;

/**
 * Gson model of the server's status list (API_TextListWR.aspx): status, message and the result
 * list.
 */
public class StatusMain extends ApiResponse<Status> {
}
