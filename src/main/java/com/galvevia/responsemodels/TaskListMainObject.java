package com.galvevia.responsemodels;

/**
 * Gson model of the server's lesson-plan task list: status, message and the result list.
 * status is "200" with a list, or for example "209" with only a message.
 */
public class TaskListMainObject extends ApiResponse<TaskListSubObject> {
}
