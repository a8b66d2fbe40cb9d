/*
 * Gson model pairing an examination type id with its display name, both read as strings from
 * "ExaminationTypeId" and "Name"; a missing key leaves its field null.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExaminationTypeObject {


    @Expose
    @SerializedName("ExaminationTypeId")
    private String examinationTypeId;
    @Expose
    @SerializedName("Name")
    private String name;

    public String getExaminationTypeId() {
        return examinationTypeId;
    }

    public void setExaminationTypeId(String examinationTypeId) {
        this.examinationTypeId = examinationTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
