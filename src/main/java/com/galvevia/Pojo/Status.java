/*
 * Gson data holder that maps the JSON keys TextListId and Text onto two private strings. @Expose
 * keeps both included when Gson is limited to exposed fields.
 */
package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("TextListId")
    @Expose
    private String textListId;
    @SerializedName("Text")
    @Expose
    private String textStatus;

    public String getTextListId() {
        return textListId;
    }

    public void setTextListId(String textListId) {
        this.textListId = textListId;
    }

    public String getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

}
