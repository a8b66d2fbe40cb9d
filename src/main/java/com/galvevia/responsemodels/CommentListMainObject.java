package com.galvevia.responsemodels;

/**
 * Gson model of the server's comment list of a lesson-plan task: status, message and the result
 * list. A comment row carries the TaskListSubObject keys (PokeByUserName, PokeText, InsertedOn).
 */
public class CommentListMainObject extends ApiResponse<TaskListSubObject> {
}
