/*
 * Holds the parsed reply of the Icard detail request. Gson fills status, message and result from
 * the named JSON keys, and each ResultBean carries one student's id, GRNo, address, FMobNo, birth
 * date, photo values, Standard, Remarks, BG and AdharCardNo. All values, the birth date included,
 * are Strings exactly as sent, with no parsing. Any key left out of the JSON leaves its field
 * null.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentIcardDetailsApiResponseObj {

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
     * Returns the stored list itself, so edits through it change this response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so entries can be created without an enclosing response instance.
     */
    public static class ResultBean {
        @SerializedName("StudentId")
        private String StudentId;
        @SerializedName("GRNo")
        private String GRNo;
        @SerializedName("StreetAddress")
        private String StreetAddress;
        @SerializedName("FMobNo")
        private String FMobNo;
        /**
         * BirthDt keeps the raw text from the server; its format is whatever the reply uses.
         */
        @SerializedName("BirthDt")
        private String BirthDt;
        /**
         * StudentPhotoName is read and written through getPhotoName and setPhotoName, not
         * accessors named after the key; StudentPhoto below is a separate key with its own pair.
         */
        @SerializedName("StudentPhotoName")
        private String StudentPhotoName;
        @SerializedName("Standard")
        private String Standard;
        @SerializedName("StudentPhoto")
        private String StudentPhoto;
        @SerializedName("StudentFullName")
        private String StudentFullName;
        @SerializedName("Remarks")
        private String Remarks;
        @SerializedName("BG")
        private String BG;
        @SerializedName("AdharCardNo")
        private String AdharCardNo;

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getStudentFullName() {
            return StudentFullName;
        }

        public void setStudentFullName(String studentFullName) {
            StudentFullName = studentFullName;
        }

        public String getGRNo() {
            return GRNo;
        }

        /**
         * this. is needed because the parameter hides the field; without it the field stays
         * unchanged. The same holds in setFMobNo and setBG.
         */
        public void setGRNo(String GRNo) {
            this.GRNo = GRNo;
        }

        public String getStreetAddress() {
            return StreetAddress;
        }

        public void setStreetAddress(String streetAddress) {
            StreetAddress = streetAddress;
        }

        public String getFMobNo() {
            return FMobNo;
        }

        public void setFMobNo(String FMobNo) {
            this.FMobNo = FMobNo;
        }

        public String getBirthDt() {
            return BirthDt;
        }

        public void setBirthDt(String birthDt) {
            BirthDt = birthDt;
        }

        public String getPhotoName() {
            return StudentPhotoName;
        }

        public void setPhotoName(String photoName) {
            StudentPhotoName = photoName;
        }

        public String getStandard() {
            return Standard;
        }

        public void setStandard(String standard) {
            Standard = standard;
        }

        public String getStudentPhoto() {
            return StudentPhoto;
        }

        public void setStudentPhoto(String studentPhoto) {
            StudentPhoto = studentPhoto;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getBG() {
            return BG;
        }

        public void setBG(String BG) {
            this.BG = BG;
        }

        public String getAdharCardNo() {
            return AdharCardNo;
        }

        public void setAdharCardNo(String adharCardNo) {
            AdharCardNo = adharCardNo;
        }
    }
}
