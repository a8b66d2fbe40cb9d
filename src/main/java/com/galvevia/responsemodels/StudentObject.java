package com.galvevia.responsemodels;

/**
 * One student of API_Students.aspx. Its keys (StudentId, StudentFullName, ...) are those of a
 * student-list row, so it is that row.
 */
public class StudentObject extends StudentlistApiResponseObj.ResultBean {
}
