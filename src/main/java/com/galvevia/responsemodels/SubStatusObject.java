/*
 * Holds one sub-status row from a Gson-parsed reply: LnNo, name, TypeOfWorkId, Count and color,
 * all as Strings.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

public class SubStatusObject {

    @SerializedName("LnNo")
    private String LnNo;
    /**
     * The JSON key is Sub_StatusName, but the field and its accessors drop the underscore; this
     * annotation alone links them.
     */
    @SerializedName("Sub_StatusName")
    private String SubStatusName;
    @SerializedName("TypeOfWorkId")
    private String TypeOfWorkId;
    @SerializedName("Count")
    private String Count;
    /**
     * Unlike the other keys, color is lowercase, and the match is case-sensitive.
     */
    @SerializedName("color")
    private String color;

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getTypeOfWorkId() {
        return TypeOfWorkId;
    }

    public void setTypeOfWorkId(String typeOfWorkId) {
        TypeOfWorkId = typeOfWorkId;
    }

    public String getSubStatusName() {
        return SubStatusName;
    }

    public void setSubStatusName(String Sub_StatusName) {
        this.SubStatusName = Sub_StatusName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLnNo() {
        return LnNo;
    }

    public void setLnNo(String LnNo) {
        this.LnNo = LnNo;
    }

}
