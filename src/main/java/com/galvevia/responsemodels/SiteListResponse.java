package com.galvevia.responsemodels;

/**
 * Gson model of the server's site list (API_SiteList.aspx): status, message and the result list.
 * Its rows are read as TimeLinePhotographObject, the model that carries the site keys (SiteName,
 * SiteWiseStatusId, TypeOfWork).
 */
public class SiteListResponse extends ApiResponse<TimeLinePhotographObject> {
}
