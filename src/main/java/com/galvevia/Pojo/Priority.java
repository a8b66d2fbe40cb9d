package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a priority list entry, keyed like the other text-list entries.
 */
public class Priority {

    @SerializedName("TextListId")
    @Expose
    private String textListId;
    @SerializedName("Text")
    @Expose
    private String text;

    public String getTextListId() {
        return textListId;
    }

    public String getText() {
        return text;
    }
}
