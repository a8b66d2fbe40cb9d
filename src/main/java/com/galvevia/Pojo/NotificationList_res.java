/*
 * Holds sixteen strings for one notification record and does nothing else with them. The
 * constructor fills every field by position, and each field has a matching getter and setter. No
 * value is parsed or checked, so dates, the IsActive flag and numbers such as RollNo stay exactly
 * as they were passed.
 */
package com.galvevia.Pojo;

public class NotificationList_res {

    /**
     * The empty-string defaults are overwritten by the only constructor, so a null argument leaves
     * that field null rather than empty.
     */
    String SendToAllId = "", Insertedon = "", Types = "", StudentFullName = "", RollNo = "", GRNo = "", InstituteName = "", CourseName = "", Standard = "",
            Division = "", TitleForMsg = "", Remarks = "", IsActive = "", StudentID = "", InsertedByName = "", SubjectName = "";

    /**
     * Takes sixteen positional string parameters in the same order as the fields above. Two
     * adjacent ones can be swapped without a compile error, so callers must match this order.
     */
    public NotificationList_res(String sendToAllId, String insertedon, String types, String studentFullName, String rollNo, String GRNo, String instituteName, String courseName, String standard, String division, String titleForMsg, String remarks, String isActive, String studentID, String insertedByName, String subjectName) {
        SendToAllId = sendToAllId;
        Insertedon = insertedon;
        Types = types;
        StudentFullName = studentFullName;
        RollNo = rollNo;
        // The parameter GRNo has the field's exact name and shadows it, so this is needed here;
        // the other parameters differ from their fields in case.
        this.GRNo = GRNo;
        InstituteName = instituteName;
        CourseName = courseName;
        Standard = standard;
        // This string field is separate from the Division class in the same package. Inside this
        // class, the name Division in an expression resolves to the field, not the type.
        Division = division;
        TitleForMsg = titleForMsg;
        Remarks = remarks;
        IsActive = isActive;
        StudentID = studentID;
        InsertedByName = insertedByName;
        SubjectName = subjectName;
    }

    public String getSendToAllId() {
        return SendToAllId;
    }

    public void setSendToAllId(String sendToAllId) {
        SendToAllId = sendToAllId;
    }

    public String getInsertedon() {
        return Insertedon;
    }

    public void setInsertedon(String insertedon) {
        Insertedon = insertedon;
    }

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public String getStudentFullName() {
        return StudentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        StudentFullName = studentFullName;
    }

    public String getRollNo() {
        return RollNo;
    }

    public void setRollNo(String rollNo) {
        RollNo = rollNo;
    }

    public String getGRNo() {
        return GRNo;
    }

    public void setGRNo(String GRNo) {
        this.GRNo = GRNo;
    }

    public String getInstituteName() {
        return InstituteName;
    }

    public void setInstituteName(String instituteName) {
        InstituteName = instituteName;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getTitleForMsg() {
        return TitleForMsg;
    }

    public void setTitleForMsg(String titleForMsg) {
        TitleForMsg = titleForMsg;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * Returns the flag as text; no boolean conversion happens here.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getInsertedByName() {
        return InsertedByName;
    }

    public void setInsertedByName(String insertedByName) {
        InsertedByName = insertedByName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
