/*
 * Holds twelve strings describing one leave request and does nothing else with them. The
 * constructor fills every field by position, and each field has a matching getter and setter.
 * Nothing is parsed or checked, so dates, the day total and the status values stay exactly the
 * strings that were passed in.
 */
package com.galvevia.Pojo;

public class NotificationLeaveList_res {

    /**
     * Every field starts as an empty string, but the only constructor overwrites all twelve, so a
     * null argument leaves the field null rather than empty.
     */
    String StudentID = "", LeaveType = "", StudentFullName = "", FromDt = "", ToDt = "", Remarks = "", TotalDays = "",
            Type = "", LeaveStatus = "", ApprovedDisapproved = "", InsertedOn = "",LeaveRequestId="";

    /**
     * All parameters are positional strings, so swapping two of them, for example fromDt and toDt,
     * still compiles. The last parameter has the field's exact name and shadows it, which is why
     * that assignment needs this.
     */
    public NotificationLeaveList_res(String studentID, String leaveType, String studentFullName, String fromDt, String toDt, String remarks, String totalDays, String type, String leaveStatus, String approvedDisapproved, String insertedOn, String LeaveRequestId) {
        StudentID = studentID;
        LeaveType = leaveType;
        StudentFullName = studentFullName;
        FromDt = fromDt;
        ToDt = toDt;
        Remarks = remarks;
        TotalDays = totalDays;
        Type = type;
        LeaveStatus = leaveStatus;
        ApprovedDisapproved = approvedDisapproved;
        InsertedOn = insertedOn;
        this.LeaveRequestId = LeaveRequestId;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getStudentFullName() {
        return StudentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        StudentFullName = studentFullName;
    }

    public String getFromDt() {
        return FromDt;
    }

    public void setFromDt(String fromDt) {
        FromDt = fromDt;
    }

    public String getToDt() {
        return ToDt;
    }

    public void setToDt(String toDt) {
        ToDt = toDt;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(String totalDays) {
        TotalDays = totalDays;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getLeaveStatus() {
        return LeaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        LeaveStatus = leaveStatus;
    }

    public String getApprovedDisapproved() {
        return ApprovedDisapproved;
    }

    public void setApprovedDisapproved(String approvedDisapproved) {
        ApprovedDisapproved = approvedDisapproved;
    }

    public String getInsertedOn() {
        return InsertedOn;
    }

    public void setInsertedOn(String insertedOn) {
        InsertedOn = insertedOn;
    }

    public String getLeaveRequestId() {
        return LeaveRequestId;
    }

    public void setLeaveRequestId(String leaveRequestId) {
        LeaveRequestId = leaveRequestId;
    }
}
