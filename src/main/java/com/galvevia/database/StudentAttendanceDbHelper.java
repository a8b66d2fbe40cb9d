package com.galvevia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * ORMLite entity for one student's attendance answer, saved locally by FillAttendance.
 */
public class StudentAttendanceDbHelper implements Serializable
{
    private static final long serialVersionUID = -222864131214757024L;

    public static final String ID_FIELD = "id";

    /**
     * Set by the database on insert; it stays 0 until the row is stored.
     */
    @DatabaseField(generatedId = true,columnName = ID_FIELD)
    public int id;

    @DatabaseField(columnName="studentId")
    public String studentId;

    @DatabaseField(columnName="attendance")
    public String attendance;

    @DatabaseField(columnName="fromDate")
    public String fromDate;

    public StudentAttendanceDbHelper() {
    }// ORMLite needs a no-arg constructor
}
