/*
 * Gson model for a counter row. "Counts" is kept as a string, and the JSON keys "ActivityId" and
 * "ActivityName" are stored in the fields SubjectId and SubjectName, so getSubjectId returns the
 * activity id value.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

public class CounterObject {

    @SerializedName("Counts")
    private String Counts;

    public String getCounts() {
        return Counts;
    }

    public void setCounts(String counts) {
        Counts = counts;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(String subjectId) {
        SubjectId = subjectId;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    @SerializedName("ActivityId")
    private String SubjectId;

    @SerializedName("ActivityName")
    private String SubjectName;
}
