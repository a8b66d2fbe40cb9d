package com.galvevia.adapters.TaskListAdapters;

/**
 * Only the type of TaskDetailsActivity's taskDetailsListAdapter field, which is never assigned or
 * used; the task list itself is shown by TeacherTaskListAdapter.
 */
public class TaskDetailsListAdapter {
}
