/*
 * Holds the parsed reply of a student-list request. Gson fills status, message and result, and
 * each ResultBean carries one student's ids, contact, Standard and Division, photos, the Presant,
 * Absent and OnLeave counts and attendance values. Besides these JSON-backed Strings, each entry
 * has a boolean isSelected flag that setSelected changes per entry. Counts are Strings as sent, so
 * arithmetic on them needs parsing first.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentlistApiResponseObj {
    /**
     * The wrapper reads a lowercase "status" key while each entry reads its own "Status" key; Gson
     * matches keys case-sensitively, so the two never mix.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no result key; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so sorting or editing it changes this response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so entries can be built without an enclosing response object.
     */
    public static class ResultBean {
        @SerializedName("StudentId")
        private String StudentId;
        /**
         * StudentId1 is a separate key from StudentId; each is read on its own, and either is null
         * if the entry lacks it.
         */
        @SerializedName("StudentId1")
        private String StudentId1;
        @SerializedName("FMobNo")
        private String FMobNo;
        @SerializedName("UserName")
        private String UserName;
        @SerializedName("Types")
        private String Types;
        @SerializedName("StudentFullName")
        private String StudentFullName;
        @SerializedName("RollNo")
        private String RollNo;
        @SerializedName("GRNo")
        private String GRNo;
        @SerializedName("InstituteName")
        private String InstituteName;
        @SerializedName("Division")
        private String Division;
        @SerializedName("Gender")
        private String Gender;
        @SerializedName("StudentPhoto")
        private String StudentPhoto;
        @SerializedName("FatherPhoto")
        private String FatherPhoto;
        @SerializedName("MotherPhoto")
        private String MotherPhoto;
        @SerializedName("Standard")
        private String Standard;
        @SerializedName("UserType")
        private String UserType;
        @SerializedName("Presant")
        private String Presant;
        @SerializedName("Absent")
        private String Absent;
        @SerializedName("OnLeave")
        private String OnLeave;
        @SerializedName("Status")
        private String Status;
        @SerializedName("AttendanceDate")
        private String AttendanceDate;
        /**
         * RequestStudentId is yet another key, apart from StudentId and StudentId1.
         */
        @SerializedName("RequestStudentId")
        private String RequestStudentId;
        /**
         * AttendanceStatus is a different key from Status above; each has its own accessors.
         */
        @SerializedName("AttendanceStatus")
        private String AttendanceStatus;
        private boolean isSelected;

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getStudentId1() {
            return StudentId1;
        }

        /**
         * The parameter is named studentId, but it sets StudentId1, not StudentId.
         */
        public void setStudentId1(String studentId) {
            StudentId1 = studentId;
        }

        public String getFMobNo() {
            return FMobNo;
        }

        /**
         * this. is required because the parameter hides the field; setGRNo relies on it the same
         * way.
         */
        public void setFMobNo(String FMobNo) {
            this.FMobNo = FMobNo;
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

        public String getDivision() {
            return Division;
        }

        public void setDivision(String division) {
            Division = division;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public String getStudentPhoto() {
            return StudentPhoto;
        }

        public void setStudentPhoto(String studentPhoto) {
            StudentPhoto = studentPhoto;
        }

        public String getFatherPhoto() {
            return FatherPhoto;
        }

        public void setFatherPhoto(String fatherPhoto) {
            FatherPhoto = fatherPhoto;
        }

        public String getMotherPhoto() {
            return MotherPhoto;
        }

        public void setMotherPhoto(String motherPhoto) {
            MotherPhoto = motherPhoto;
        }

        public String getStandard() {
            return Standard;
        }

        public void setStandard(String standard) {
            Standard = standard;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getPresant() {
            return Presant;
        }

        public void setPresant(String presant) {
            Presant = presant;
        }

        public String getAbsent() {
            return Absent;
        }

        public void setAbsent(String absent) {
            Absent = absent;
        }

        public String getOnLeave() {
            return OnLeave;
        }

        public void setOnLeave(String onLeave) {
            OnLeave = onLeave;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getAttendanceDate() {
            return AttendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            AttendanceDate = attendanceDate;
        }

        public String getRequestStudentId() {
            return RequestStudentId;
        }

        public void setRequestStudentId(String requestStudentId) {
            RequestStudentId = requestStudentId;
        }

        /**
         * Follows the boolean getter style, isSelected rather than getIsSelected; setSelected is
         * its pair.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAttendanceStatus() {
            return AttendanceStatus;
        }

        public void setAttendanceStatus(String attendanceStatus) {
            AttendanceStatus = attendanceStatus;
        }
    }
}
