/*
 * Gson fills both fields from the server's ActivityId and ActivityName keys; with no setters or
 * constructor, parsing is the only way they get values.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One activity of a student's subject.
 */
public class ActivityObject {

    @SerializedName("ActivityId")
    @Expose
    private String ActivityId;
    @SerializedName("ActivityName")
    @Expose
    private String ActivityName;

    public String getActivityId() {
        return ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }
}
