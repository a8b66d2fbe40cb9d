/*
 * Gson model for one dated entry with a title, remarks, photo and file paths, an institute id and
 * a colour, all held as raw strings.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DaySpecialObject {

    /**
     * Date and colour are kept as text exactly as the server sends them. Nothing parses them, so
     * callers handle the format, and a null when the key is missing.
     */
    @Expose
    @SerializedName("Date")
    private String Date;
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("Remarks")
    private String Remarks;
    /**
     * PhotoPath and FilePath come from separate keys; either can be null on its own.
     */
    @Expose
    @SerializedName("PhotoPath")
    private String PhotoPath;
    @Expose
    @SerializedName("InstituteId")
    private String InstituteId;
    @Expose
    @SerializedName("FilePath")
    private String FilePath;
    @Expose
    @SerializedName("Color")
    private String Color;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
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

    public void setInstituteId(String instituteId) {
        InstituteId = instituteId;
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

    public void setColor(String color) {
        Color = color;
    }
}
