/*
 * Holds the parsed reply of a subject-list request. Gson fills status, message and result, and
 * each ResultBean carries one subject's ids, text for medium, course, standard and subject, and
 * insert and update audit values. Entries match SubjectObject except for the LnNo, GradeId and
 * IsOptional keys and for @Expose, which no field here has, so a Gson instance limited to exposed
 * fields would skip them all. Values are Strings as sent.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectsListApiResponseObj {

    /**
     * The wrapper uses lowercase keys, while entries use capitalised ones.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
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
     * Returns the stored list itself, not a copy, so edits through it change this response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so Gson can create entries without an enclosing response instance.
     */
    public static class ResultBean {
        @SerializedName("SubjectId")
        private String SubjectId;
        @SerializedName("Name")
        private String Name;
        /**
         * InsertedOn and LastUpdatedOn are raw text; no date parsing happens here.
         */
        @SerializedName("InsertedOn")
        private String InsertedOn;
        @SerializedName("LastUpdatedOn")
        private String LastUpdatedOn;
        @SerializedName("InsertedByUserId")
        private String InsertedByUserId;
        @SerializedName("LastUpdatedByUserId")
        private String LastUpdatedByUserId;
        /**
         * MAC and IP audit values are kept as received, with no format checks.
         */
        @SerializedName("InsertedByMACAddr")
        private String InsertedByMACAddr;
        @SerializedName("LastUpdatedByMACAddr")
        private String LastUpdatedByMACAddr;
        @SerializedName("InsertedByIPAddr")
        private String InsertedByIPAddr;
        @SerializedName("LastUpdatedByIPAddr")
        private String LastUpdatedByIPAddr;
        @SerializedName("CourseId")
        private String CourseId;
        @SerializedName("CourseLnId")
        private String CourseLnId;
        @SerializedName("SubjectCode")
        private String SubjectCode;
        @SerializedName("MediumId")
        private String MediumId;
        /**
         * Medium, Course, Standard and Subject are text keys filled apart from MediumId and
         * CourseId, so either side may be null while the other is set.
         */
        @SerializedName("Medium")
        private String Medium;
        @SerializedName("Course")
        private String Course;
        @SerializedName("Standard")
        private String Standard;
        /**
         * Subject is a separate key from Name; both are read, and nothing here picks between them.
         */
        @SerializedName("Subject")
        private String Subject;

        public String getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(String subjectId) {
            SubjectId = subjectId;
        }

        /**
         * Returns Name unchanged, null included when the entry lacked the key.
         */
        public String getName() {
            return Name ;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getInsertedOn() {
            return InsertedOn;
        }

        public void setInsertedOn(String insertedOn) {
            InsertedOn = insertedOn;
        }

        public String getLastUpdatedOn() {
            return LastUpdatedOn;
        }

        public void setLastUpdatedOn(String lastUpdatedOn) {
            LastUpdatedOn = lastUpdatedOn;
        }

        public String getInsertedByUserId() {
            return InsertedByUserId;
        }

        public void setInsertedByUserId(String insertedByUserId) {
            InsertedByUserId = insertedByUserId;
        }

        public String getLastUpdatedByUserId() {
            return LastUpdatedByUserId;
        }

        public void setLastUpdatedByUserId(String lastUpdatedByUserId) {
            LastUpdatedByUserId = lastUpdatedByUserId;
        }

        public String getInsertedByMACAddr() {
            return InsertedByMACAddr;
        }

        public void setInsertedByMACAddr(String insertedByMACAddr) {
            InsertedByMACAddr = insertedByMACAddr;
        }

        public String getLastUpdatedByMACAddr() {
            return LastUpdatedByMACAddr;
        }

        public void setLastUpdatedByMACAddr(String lastUpdatedByMACAddr) {
            LastUpdatedByMACAddr = lastUpdatedByMACAddr;
        }

        public String getInsertedByIPAddr() {
            return InsertedByIPAddr;
        }

        public void setInsertedByIPAddr(String insertedByIPAddr) {
            InsertedByIPAddr = insertedByIPAddr;
        }

        public String getLastUpdatedByIPAddr() {
            return LastUpdatedByIPAddr;
        }

        public void setLastUpdatedByIPAddr(String lastUpdatedByIPAddr) {
            LastUpdatedByIPAddr = lastUpdatedByIPAddr;
        }

        public String getCourseId() {
            return CourseId;
        }

        public void setCourseId(String courseId) {
            CourseId = courseId;
        }

        public String getCourseLnId() {
            return CourseLnId;
        }

        public void setCourseLnId(String courseLnId) {
            CourseLnId = courseLnId;
        }

        public String getSubjectCode() {
            return SubjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            SubjectCode = subjectCode;
        }

        public String getMediumId() {
            return MediumId;
        }

        public void setMediumId(String mediumId) {
            MediumId = mediumId;
        }

        public String getMedium() {
            return Medium;
        }

        public void setMedium(String medium) {
            Medium = medium;
        }

        public String getCourse() {
            return Course;
        }

        public void setCourse(String course) {
            Course = course;
        }

        public String getStandard() {
            return Standard;
        }

        public void setStandard(String standard) {
            Standard = standard;
        }

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String subject) {
            Subject = subject;
        }
    }
}
