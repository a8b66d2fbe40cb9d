package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's comment list of a lesson-plan task: status, message and the result
 * list. A comment row carries the TaskListSubObject keys (PokeByUserName, PokeText, InsertedOn).
 */
public class CommentListMainObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<TaskListSubObject> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TaskListSubObject> getResult() {
        return result;
    }
}
