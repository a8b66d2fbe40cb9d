/*
 * Gson data holder for one division entry: @SerializedName maps the JSON keys TextListId, Text,
 * O1, O2 and cnt onto five private strings, and @Expose keeps each one included when Gson is set
 * to handle only exposed fields.
 */
package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Division {
    @SerializedName("TextListId")
    @Expose
    private String textListId;
    @SerializedName("Text")
    @Expose
    private String textDiv;
    @SerializedName("O1")
    @Expose
    private String o1;

    @SerializedName("O2")
    @Expose
    private String o2;

    /**
     * Held as text and never parsed here, even if it carries a number.
     */
    @SerializedName("cnt")
    @Expose
    private String cnt;

    public String getTextListId() {
        return textListId;
    }

    public void setTextListId(String textListId) {
        this.textListId = textListId;
    }

    public String getTextDiv() {
        return textDiv;
    }

    public void setTextDiv(String textDiv) {
        this.textDiv = textDiv;
    }

    public String getO1() {
        return o1;
    }

    public void setO1(String o1) {
        this.o1 = o1;
    }

    public String getO2() {
        return o2;
    }

    public void setO2(String o2) {
        this.o2 = o2;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }
}
