/*
 * Gson envelope for a list response: a "result" array of ResultBean rows plus top-level "status"
 * and "message" strings. Callers read the rows through getResult. Every row value, including
 * IsActive, RollNo and the ids, stays a string, so any numeric or true/false meaning is up to the
 * caller.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsListApiResponse {


    /**
     * When the "result" key is absent or null, this list is null rather than empty, so callers
     * must check it before iterating.
     */
    @SerializedName("result")
    private List<ResultBean> result;
    /**
     * Status arrives as text, so any comparison on it must match the exact string the server
     * sends.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * Declared static so Gson can create rows without an enclosing DetailsListApiResponse
     * instance.
     */
    public static class ResultBean {
        /**
         * Each field's key matches the JSON key letter for letter, for example "Insertedon" and
         * "GRNo". If either side changes, that one field stays null after parsing.
         */
        @SerializedName("CourseName")
        private String CourseName;
        @SerializedName("Standard")
        private String Standard;
        @SerializedName("Division")
        private String Division;
        @SerializedName("TitleForMsg")
        private String TitleForMsg;
        @SerializedName("Remarks")
        private String Remarks;
        /**
         * IsActive is text, so a check on it must compare strings rather than test a boolean.
         */
        @SerializedName("IsActive")
        private String IsActive;
        @SerializedName("StudentID")
        private String StudentID;
        @SerializedName("FilePath")
        private String FilePath;
        @SerializedName("SubjectName")
        private String SubjectName;

        @SerializedName("StudentFullName")
        private String StudentFullName;
        @SerializedName("RollNo")
        private String RollNo;
        @SerializedName("GRNo")
        private String GRNo;
        @SerializedName("InstituteName")
        private String InstituteName;
        /**
         * Kept as the raw server string; no date parsing happens here.
         */
        @SerializedName("Insertedon")
        private String Insertedon;
        @SerializedName("Types")
        private String Types;
        @SerializedName("SendToAllId")
        private String SendToAllId;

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

        /**
         * Uses this because the parameter has the same name as the field.
         */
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

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }


    }
}
