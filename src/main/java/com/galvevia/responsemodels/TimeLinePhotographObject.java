/*
 * Holds one photo or document entry from a timeline response, mapped from JSON by Gson through the
 * keys in @SerializedName and read back through plain getters and setters, with all values kept as
 * Strings.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLinePhotographObject {

    /**
     * SiteWiseStatusId and SiteName are keyed like the other fields, and an entry whose JSON lacks
     * a key leaves that field null.
     */
    @SerializedName("SiteWiseStatusId")
    private String SiteWiseStatusId;

    @SerializedName("SiteName")
    private String SiteName;

    /**
     * The server key is PhotoPath, but the field and its accessors are named url, so code looking
     * for a photo path must call getUrl.
     */
    @SerializedName("PhotoPath")
    private String url;

    @SerializedName("StudentFullName")
    private String StudentFullName;

    @SerializedName("SubjectName")
    private String SubjectName;

    @SerializedName("ActivityName")
    private String ActivityName;

    @SerializedName("TypeOfWork")
    private String TypeOfWork;

    @Expose
    @SerializedName("ExaminationTypeId")
    private String ExaminationTypeId;

    @Expose
    @SerializedName("ActivityId")
    private String ActivityId;

    @SerializedName("ExaminationTypeName")
    private String ExaminationTypeName;

    @Expose
    @SerializedName("Remarks")
    private String Remarks;

    public String getSiteWiseStatusId() {
        return SiteWiseStatusId;
    }

    public void setSiteWiseStatusId(String siteWiseStatusId) {
        SiteWiseStatusId = siteWiseStatusId;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public String getTypeOfWork() {
        return TypeOfWork;
    }

    public void setTypeOfWork(String typeOfWork) {
        TypeOfWork = typeOfWork;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStudentFullName() {
        return StudentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        StudentFullName = studentFullName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }


    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getExaminationTypeName() {
        return ExaminationTypeName;
    }

    public void setExaminationTypeName(String examinationTypeName) {
        ExaminationTypeName = examinationTypeName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getExaminationTypeId() {
        return ExaminationTypeId;
    }

    public void setExaminationTypeId(String examinationTypeId) {
        ExaminationTypeId = examinationTypeId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }
}
