/*
 * Maps one counter record for a student and subject pair to a table row through ORMLite: a list
 * type name, its count and color, a submenu flag, and an activity id and name. The typed
 * constructor fills the core fields, while Is_Subject_Name and the activity fields stay null
 * unless set through setters, public fields or a database read.
 */
package com.galvevia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class GridCountDbHelper  implements Serializable
{
    private static final long serialVersionUID = -222864131214757024L;

    public static final String ID_FIELD = "id";

    /**
     * The database assigns the key on insert; an object that has not been saved holds 0.
     */
    @DatabaseField(generatedId = true,columnName = ID_FIELD)
    public int id ;

    @DatabaseField(columnName="StudentId")
    public String StudentId;

    @DatabaseField(columnName="SubjectId")
    public String SubjectId;

    @DatabaseField(columnName="StudentName")
    public String StudentName;

    @DatabaseField(columnName="SubjectName")
    public String SubjectName;

    @DatabaseField(columnName="Count_TypeOfList_Name")
    public String Count_TypeOfList_Name;

    /**
     * Stored as text, so ordering by this column in SQL compares strings, and "10" sorts before
     * "9".
     */
    @DatabaseField(columnName="Count_Count")
    public String Count_Count;

    @DatabaseField(columnName="Count_Color")
    public String Count_Color;

    @DatabaseField(columnName="Is_Subject_Name")
    public String Is_Subject_Name;

    @DatabaseField(columnName="ActivityId")
    public String ActivityId;

    @DatabaseField(columnName="ActivityName")
    public String ActivityName;



    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    /**
     * Declared after the accessors but annotated like the other fields, so it is still a column. A
     * fresh object from the no-arg constructor holds false.
     */
    @DatabaseField(columnName="Count_SubMenu")
    public boolean Count_SubMenu;

    public GridCountDbHelper() {
    }// ORMLite needs a no-arg constructor

    /**
     * The Divi argument is stored in SubjectName. The argument order differs from the field order,
     * with Count_SubMenu passed before Count_Color. Is_Subject_Name, ActivityId and ActivityName
     * are left null.
     */
    public GridCountDbHelper(String studentID, String subjectID, String studentName, String Divi, String Count_TypeOfList_Name, String Count_Count,
                             boolean Count_SubMenu, String Count_Color){

        this.StudentId=studentID;
        this.SubjectId=subjectID;
        this.StudentName=studentName;
        this.SubjectName=Divi;
        this.Count_TypeOfList_Name=Count_TypeOfList_Name;
        this.Count_Count=Count_Count;
        this.Count_Color=Count_Color;
        this.Count_SubMenu=Count_SubMenu;

    }

    public int getId() {
        return id;
    }
    //get studentID

    public String getStudentId() {
        return StudentId;
    }

    public String getSubjectId() {
        return SubjectId;
    }
    //to get the studentName

    public String getStudentName() {
        return StudentName;
    }

    public String getSubjectName()
    {
        return SubjectName;
    }
    //to get the name

    public String getCount_TypeOfList_Name() {
        return Count_TypeOfList_Name;
    }
    //to get the count

    public String getCount_Count() {
        return Count_Count;
    }

    //to get subject name
    public String getIs_Subject_Name() {
        return Is_Subject_Name;
    }
    //to get the color

    public String getCount_Color() {
        return Count_Color;
    }

    public boolean getCount_SubMenu() {
        return Count_SubMenu;
    }

}
