/*
 * Describes one subject record parsed by Gson: ids for the subject, course, CourseLnId, medium and
 * grade, text for medium, course, standard and subject, and audit values for who inserted or last
 * updated it and from which MAC and IP address. Every field has @Expose, so it reads and writes
 * the same whether or not the Gson instance is limited to exposed fields. All values are Strings,
 * timestamps and the IsOptional flag included.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectObject {

    @SerializedName("SubjectId")
    @Expose
    private String subjectId;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * InsertedOn and LastUpdatedOn stay as the raw text the server sends; no date parsing happens
     * here.
     */
    @SerializedName("InsertedOn")
    @Expose
    private String insertedOn;
    @SerializedName("LastUpdatedOn")
    @Expose
    private String lastUpdatedOn;
    @SerializedName("InsertedByUserId")
    @Expose
    private String insertedByUserId;
    @SerializedName("LastUpdatedByUserId")
    @Expose
    private String lastUpdatedByUserId;
    /**
     * The MAC and IP audit values are kept as received, with no format checks.
     */
    @SerializedName("InsertedByMACAddr")
    @Expose
    private String insertedByMACAddr;
    @SerializedName("LastUpdatedByMACAddr")
    @Expose
    private String lastUpdatedByMACAddr;
    @SerializedName("InsertedByIPAddr")
    @Expose
    private String insertedByIPAddr;
    @SerializedName("LastUpdatedByIPAddr")
    @Expose
    private String lastUpdatedByIPAddr;
    @SerializedName("CourseId")
    @Expose
    private String courseId;
    @SerializedName("CourseLnId")
    @Expose
    private String courseLnId;
    @SerializedName("SubjectCode")
    @Expose
    private String subjectCode;
    @SerializedName("MediumId")
    @Expose
    private String mediumId;
    /**
     * lnNo, gradeId and isOptional have no match in SubjectsListApiResponseObj.ResultBean, so only
     * this class keeps them.
     */
    @SerializedName("LnNo")
    @Expose
    private String lnNo;
    @SerializedName("GradeId")
    @Expose
    private String gradeId;
    /**
     * isOptional is a String, not a boolean, so any check compares text; null means the key was
     * missing.
     */
    @SerializedName("IsOptional")
    @Expose
    private String isOptional;
    /**
     * Medium, Course, Standard and Subject are text filled apart from the ids above, so an id may
     * arrive without its text or the reverse.
     */
    @SerializedName("Medium")
    @Expose
    private String medium;
    @SerializedName("Course")
    @Expose
    private String course;
    @SerializedName("Standard")
    @Expose
    private String standard;
    @SerializedName("Subject")
    @Expose
    private String subject;

    /**
     * Each accessor below reads or writes one field directly, with no checks or conversion.
     */
    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInsertedOn() {
        return insertedOn;
    }

    public void setInsertedOn(String insertedOn) {
        this.insertedOn = insertedOn;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public String getInsertedByUserId() {
        return insertedByUserId;
    }

    public void setInsertedByUserId(String insertedByUserId) {
        this.insertedByUserId = insertedByUserId;
    }

    public String getLastUpdatedByUserId() {
        return lastUpdatedByUserId;
    }

    public void setLastUpdatedByUserId(String lastUpdatedByUserId) {
        this.lastUpdatedByUserId = lastUpdatedByUserId;
    }

    public String getInsertedByMACAddr() {
        return insertedByMACAddr;
    }

    public void setInsertedByMACAddr(String insertedByMACAddr) {
        this.insertedByMACAddr = insertedByMACAddr;
    }

    public String getLastUpdatedByMACAddr() {
        return lastUpdatedByMACAddr;
    }

    public void setLastUpdatedByMACAddr(String lastUpdatedByMACAddr) {
        this.lastUpdatedByMACAddr = lastUpdatedByMACAddr;
    }

    public String getInsertedByIPAddr() {
        return insertedByIPAddr;
    }

    public void setInsertedByIPAddr(String insertedByIPAddr) {
        this.insertedByIPAddr = insertedByIPAddr;
    }

    public String getLastUpdatedByIPAddr() {
        return lastUpdatedByIPAddr;
    }

    public void setLastUpdatedByIPAddr(String lastUpdatedByIPAddr) {
        this.lastUpdatedByIPAddr = lastUpdatedByIPAddr;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseLnId() {
        return courseLnId;
    }

    public void setCourseLnId(String courseLnId) {
        this.courseLnId = courseLnId;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public String getLnNo() {
        return lnNo;
    }

    public void setLnNo(String lnNo) {
        this.lnNo = lnNo;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getIsOptional() {
        return isOptional;
    }

    public void setIsOptional(String isOptional) {
        this.isOptional = isOptional;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
