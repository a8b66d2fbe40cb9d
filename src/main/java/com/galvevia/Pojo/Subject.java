/*
 * Gson data holder that maps the JSON keys TextListId and Text onto two private strings. It is
 * read and written only through plain getters and setters.
 */
package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject {
    @SerializedName("TextListId")
    @Expose
    private String textListId;
    @SerializedName("Text")
    @Expose
    private String textSub;

    public String getTextListId() {
        return textListId;
    }

    public void setTextListId(String textListId) {
        this.textListId = textListId;
    }

    public String getTextSub() {
        return textSub;
    }

    public void setTextSub(String textSub) {
        this.textSub = textSub;
    }
}
