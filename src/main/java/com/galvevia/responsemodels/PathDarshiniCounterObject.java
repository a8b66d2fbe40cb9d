/*
 * Carries one row of counts parsed by Gson: Total, Done and Pending for a Subject, plus an Ab
 * value, all kept as Strings. Each field has @Expose, so it is read even by a Gson instance
 * limited to exposed fields.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PathDarshiniCounterObject {

    @SerializedName("Total")
    @Expose
    private String Total;
    @SerializedName("Done")
    @Expose
    private String Done;
    @SerializedName("Pending")
    @Expose
    private String Pending;
    @SerializedName("Subject")
    @Expose
    private String Subject;
    @SerializedName("Ab")
    @Expose
    private String Ab;

    public String getTotal() {
        return Total;
    }

    /**
     * Here and in every setter below the parameter shares the field's name, so this. is what makes
     * the assignment reach the field.
     */
    public void setTotal(String Total) {
        this.Total = Total;
    }

    public String getDone() {
        return Done;
    }

    public void setDone(String Done) {
        this.Done = Done;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String Pending) {
        this.Pending = Pending;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getAb() {
        return Ab;
    }

    public void setAb(String Ab) {
        this.Ab = Ab;
    }

}
