/*
 * Gson data holder that maps the JSON keys TextListId and Text onto two private strings. It has
 * the same shape as Status and Subject, differing only in the text field's name.
 */
package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Standard {
    @SerializedName("TextListId")
    @Expose
    private String textListId;
    @SerializedName("Text")
    @Expose
    private String textStandard;

    public String getTextListId() {
        return textListId;
    }

    public void setTextListId(String textListId) {
        this.textListId = textListId;
    }

    public String getTextStandard() {
        return textStandard;
    }

    public void setTextStandard(String textStandard) {
        this.textStandard = textStandard;
    }
}
