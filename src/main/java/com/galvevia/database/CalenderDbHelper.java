/*
 * Maps one calendar entry to a table row through ORMLite annotations, keeping its date, title,
 * remarks, photo and file paths, institute id and color as strings under a database-generated
 * integer key. ORMLite builds instances through the no-arg constructor and fills the public
 * fields, while application code can use the long constructor. The class is Serializable, so an
 * instance can be written with Java serialization.
 */
package com.galvevia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CalenderDbHelper  implements Serializable
{
    /**
     * Fixed stream id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -222864131214757024L;

    /**
     * Shared by the id annotation and getIdField, so query code can name the key column without
     * repeating the literal.
     */
    public static final String ID_FIELD = "id";

    /**
     * generatedId lets the database assign the key on insert; a new object holds 0 until ORMLite
     * writes the assigned value back after create.
     */
    @DatabaseField(generatedId = true,columnName = ID_FIELD)
    public int id;

    /**
     * The date is kept as free text, so SQL ordering or range filters on this column compare
     * strings rather than dates.
     */
    @DatabaseField(columnName="Date")
    public String Date;

    @DatabaseField(columnName="Title")
    public String Title;

    @DatabaseField(columnName="Remarks")
    public String Remarks;

    @DatabaseField(columnName="PhotoPath")
    public String PhotoPath;

    @DatabaseField(columnName="InstituteId")
    public String InstituteId;

    @DatabaseField(columnName="FilePath")
    public String FilePath;

    @DatabaseField(columnName="Color")
    public String Color;
    public CalenderDbHelper() {
    }// ORMLite needs a no-arg constructor
    /**
     * The fields take their values from date, title, color, InstituteId1, remarks and photoPath.
     * photoPath fills both PhotoPath and FilePath, and id is left for ORMLite to assign on insert.
     */
    public CalenderDbHelper(String date, String title, String color,String InstituteId1,String Standard, String questionCount,
                            String SubjectId, String courseId, String division, String courseName, String filecount, String remarks,
                            String videoPath, String videocount, String photoPath, String chapterID, String chaptername, String SubjeName, String Containpath,
                            String Containpath_filecount,String Containpath_QuestionCount,String Containpath_videocount,String Containpath_videopath,String Courseid,String Deviciontext,
                            String is_subject_name, String subject_standard, String is_subject_course, String is_facultyId, String is_firstname, String is_lastname, String is_address,
                            String is_mobileno, String is_Emailid, String is_username, String is_password,String is_status,String is_title,String result_id,String descripton,
                            String diections,String image,String duration,String noofquestion, String totalmarks,String Timeremaining){
        this.Date=date;
        this.Title = title;
        this.Remarks = remarks;
        this.PhotoPath = photoPath;
        this.InstituteId = InstituteId1;
        this.FilePath=photoPath;
        this.Color=color;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getInstituteId() {
        return InstituteId;
    }

    public void setInstituteId(String InstituteId) {
        this.InstituteId = InstituteId;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color)
    {
        this.Color = color;
    }

    public static String getIdField() {
        return ID_FIELD;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
