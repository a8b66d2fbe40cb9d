/*
 * Holds one site progress entry as an OrmLite table row: a database-generated integer key and
 * twenty string columns covering project, department, work type and step, fluoride and flow
 * readings, user, coordinates, two photo values and an upload status. Entries are built with the
 * seventeen-argument constructor or filled through setters, and the empty constructor serves the
 * ORM when loading rows. Every measurement, flag and coordinate is kept as text, so any parsing or
 * range checks must happen in the code that reads or writes these values.
 */
package com.galvevia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SiteProgressEntryDbHelper implements Serializable {
    private static final long serialVersionUID = -222864131214757024L;
    public final static String ID_FIELD = "id";
    /**
     * Assigned by the database on insert; setId overwrites it, so a wrong value there can make
     * later updates address a different row.
     */
    @DatabaseField(generatedId = true, columnName =ID_FIELD)
    public int id;
    /**
     * No setter or constructor argument reaches this column or StudentId, so they change only
     * through direct field assignment.
     */
    @DatabaseField(columnName = "ActivityId")
    public String ActivityId;
    @DatabaseField(columnName = "ProjectId")
    public String ProjectId;
    @DatabaseField(columnName = "DeptId")
    public String DeptId;
    /**
     * Stored as free text; the class does no date parsing or format check.
     */
    @DatabaseField(columnName = "Date")
    public String Date;
    @DatabaseField(columnName = "TypeOfWorkId")
    public String TypeOfWorkId;
    /**
     * Left out of the constructor, so it stays null until setWorkOrder is called.
     */
    @DatabaseField(columnName = "WorkOrder")
    public String WorkOrder;
    @DatabaseField(columnName = "StepOfWorksStatusId")
    public String StepOfWorksStatusId;
    /**
     * Held as a string, not a boolean, so its meaning rests on whatever text callers agree to
     * write.
     */
    @DatabaseField(columnName = "IsWorkComplete")
    public String IsWorkComplete;
    @DatabaseField(columnName = "Remarks")
    public String Remarks;
    @DatabaseField(columnName = "RowWater_Fluoride")
    public String RowWater_Fluoride;
    @DatabaseField(columnName = "Treated_Water_Fluoride")
    public String Treated_Water_Fluoride;
    @DatabaseField(columnName = "Flow_Rate")
    public String Flow_Rate;
    @DatabaseField(columnName = "UserId")
    public String UserId;
    @DatabaseField(columnName = "StudentId")
    public String StudentId;
    @DatabaseField(columnName = "AppVersion")
    public String AppVersion;
    @DatabaseField(columnName = "Lat")
    public String Lat;
    /**
     * Inside this class a bare Long in an expression names this field, which obscures
     * java.lang.Long there.
     */
    @DatabaseField(columnName = "Long")
    public String Long;
    /**
     * Both photo columns hold plain strings, so any image data or reference placed here is
     * prepared by the caller.
     */
    @DatabaseField(columnName = "fuUploadedPhoto1")
    public String fuUploadedPhoto1;
    @DatabaseField(columnName = "fuUploadedPhotoSmall")
    public String fuUploadedPhotoSmall;
    /**
     * Only a string; the class never sets or checks it on its own, so code outside this class
     * decides its values.
     */
    @DatabaseField(columnName = "UploadStatus")
    public String UploadStatus;


    public SiteProgressEntryDbHelper() {
        // To be used by ormlite.
    }

    /**
     * Arguments are positional strings, so two swapped ones still compile; ActivityId, WorkOrder
     * and StudentId are not among them and stay null, and id stays 0 until insert.
     */
    public SiteProgressEntryDbHelper(String projectId, String deptId, String date, String typeOfWorkId, String stepOfWorksStatusId, String isWorkComplete, String remarks, String rowWater_Fluoride, String treated_Water_Fluoride, String flow_Rate, String userId, String appVersion, String lat, String aLong, String fuUploadedPhoto1, String fuUploadedPhotoSmall, String uploadStatus) {
        ProjectId = projectId;
        DeptId = deptId;
        Date = date;
        TypeOfWorkId = typeOfWorkId;
        StepOfWorksStatusId = stepOfWorksStatusId;
        IsWorkComplete = isWorkComplete;
        Remarks = remarks;
        RowWater_Fluoride = rowWater_Fluoride;
        Treated_Water_Fluoride = treated_Water_Fluoride;
        Flow_Rate = flow_Rate;
        UserId = userId;
        AppVersion = appVersion;
        Lat = lat;
        Long = aLong;
        // The parameter shares this field's name here, so this. is required; the unqualified
        // assignments above work only because their parameters start lower-case.
        this.fuUploadedPhoto1 = fuUploadedPhoto1;
        this.fuUploadedPhotoSmall = fuUploadedPhotoSmall;
        UploadStatus = uploadStatus;

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getDeptId() {
        return DeptId;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTypeOfWorkId() {
        return TypeOfWorkId;
    }

    public void setTypeOfWorkId(String typeOfWorkId) {
        TypeOfWorkId = typeOfWorkId;
    }

    public String getWorkOrder() {
        return WorkOrder;
    }

    public void setWorkOrder(String workOrder) {
        WorkOrder = workOrder;
    }

    public String getStepOfWorksStatusId() {
        return StepOfWorksStatusId;
    }

    public void setStepOfWorksStatusId(String stepOfWorksStatusId) {
        StepOfWorksStatusId = stepOfWorksStatusId;
    }

    public String getIsWorkComplete() {
        return IsWorkComplete;
    }

    public void setIsWorkComplete(String isWorkComplete) {
        IsWorkComplete = isWorkComplete;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getRowWater_Fluoride() {
        return RowWater_Fluoride;
    }

    public void setRowWater_Fluoride(String rowWater_Fluoride) {
        RowWater_Fluoride = rowWater_Fluoride;
    }

    public String getTreated_Water_Fluoride() {
        return Treated_Water_Fluoride;
    }

    public void setTreated_Water_Fluoride(String treated_Water_Fluoride) {
        Treated_Water_Fluoride = treated_Water_Fluoride;
    }

    public String getFlow_Rate() {
        return Flow_Rate;
    }

    public void setFlow_Rate(String flow_Rate) {
        Flow_Rate = flow_Rate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getFuUploadedPhoto1() {
        return fuUploadedPhoto1;
    }

    public void setFuUploadedPhoto1(String fuUploadedPhoto1) {
        this.fuUploadedPhoto1 = fuUploadedPhoto1;
    }

    public String getFuUploadedPhotoSmall() {
        return fuUploadedPhotoSmall;
    }

    public void setFuUploadedPhotoSmall(String fuUploadedPhotoSmall) {
        this.fuUploadedPhotoSmall = fuUploadedPhotoSmall;
    }

    public String getUploadStatus() {
        return UploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        UploadStatus = uploadStatus;
    }
}
