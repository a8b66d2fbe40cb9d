/*
 * Holds the parsed reply of a parent-list request. Gson fills status, message and result from the
 * JSON keys named in each @SerializedName, working on the fields directly rather than through the
 * setters. Each entry of result is a ResultBean that pairs one parent's name, Type, mobile number
 * and occupation with the student's id, RollNo, GRNo, Division, Standard and institute. Every
 * value, ids and numbers included, is held as a String, so comparing or adding them as numbers
 * needs parsing first.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentListApiresponseObj {
    /**
     * Keys are matched case-sensitively, so this field reads only "status" and never a "Status"
     * key.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the reply has no result key or sends it as null; an empty JSON array gives
     * an empty list instead.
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
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so entries can be created, by Gson or by hand, without an enclosing
     * ParentListApiresponseObj instance.
     */
    public static class ResultBean {
        /**
         * Fields are capitalised to match their keys; a key missing from an entry leaves its field
         * null.
         */
        @SerializedName("StudentId")
        private String StudentId;
        @SerializedName("ParentName")
        private String ParentName;
        @SerializedName("Type")
        private String Type;
        @SerializedName("MobNo")
        private String MobNo;
        @SerializedName("Occupation")
        private String Occupation;
        /**
         * Occupation and OccupationID are separate keys, each filled on its own, so one may be set
         * while the other is null.
         */
        @SerializedName("OccupationID")
        private String OccupationID;
        @SerializedName("RollNo")
        private String RollNo;
        @SerializedName("GRNo")
        private String GRNo;
        @SerializedName("Division")
        private String Division;
        @SerializedName("Standard")
        private String Standard;
        /**
         * DivisionTextListId and StandardTextListId are separate from the Division and Standard
         * text above; neither is derived from the other here.
         */
        @SerializedName("DivisionTextListId")
        private String DivisionTextListId;
        @SerializedName("StandardTextListId")
        private String StandardTextListId;
        @SerializedName("InstituteId")
        private String InstituteId;
        @SerializedName("StudentFullName")
        private String StudentFullName;

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String parentName) {
            ParentName = parentName;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getMobNo() {
            return MobNo;
        }

        public void setMobNo(String mobNo) {
            MobNo = mobNo;
        }

        public String getOccupation() {
            return Occupation;
        }

        public void setOccupation(String occupation) {
            Occupation = occupation;
        }

        public String getOccupationID() {
            return OccupationID;
        }

        public void setOccupationID(String occupationID) {
            OccupationID = occupationID;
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
         * The parameter has the same name as the field, so this. is needed; a bare GRNo = GRNo
         * would assign the parameter to itself and leave the field unchanged.
         */
        public void setGRNo(String GRNo) {
            this.GRNo = GRNo;
        }

        public String getDivision() {
            return Division;
        }

        public void setDivision(String division) {
            Division = division;
        }

        public String getStandard() {
            return Standard;
        }

        public void setStandard(String standard) {
            Standard = standard;
        }

        public String getDivisionTextListId() {
            return DivisionTextListId;
        }

        public void setDivisionTextListId(String divisionTextListId) {
            DivisionTextListId = divisionTextListId;
        }

        public String getStandardTextListId() {
            return StandardTextListId;
        }

        public void setStandardTextListId(String standardTextListId) {
            StandardTextListId = standardTextListId;
        }

        public String getInstituteId() {
            return InstituteId;
        }

        public void setInstituteId(String instituteId) {
            InstituteId = instituteId;
        }

        public String getStudentFullName() {
            return StudentFullName;
        }

        public void setStudentFullName(String studentFullName) {
            StudentFullName = studentFullName;
        }
    }
}
