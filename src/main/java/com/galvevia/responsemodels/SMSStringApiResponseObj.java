package com.galvevia.responsemodels;

/**
 * Gson model of the server's facet text (API_Facets.aspx): status, message and the result list.
 * Each row holds only FacetText, which is what AppVersionApiResponseObj reads.
 */
public class SMSStringApiResponseObj extends ApiResponse<AppVersionApiResponseObj> {
}
