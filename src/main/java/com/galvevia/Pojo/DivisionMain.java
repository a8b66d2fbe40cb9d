package com.galvevia.Pojo;

import com.galvevia.responsemodels.ApiResponse;

/**
 * Gson model of the server's division list (API_TextList.aspx): status, message and the result
 * list.
 */
public class DivisionMain extends ApiResponse<Division> {
}
