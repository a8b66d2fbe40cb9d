/*
 * Gson model for one list entry, mapping capitalised JSON keys to string fields grouped under the
 * existing DD and HW markers, plus status and poke details. Every value stays a raw string with no
 * parsing or checks. A key missing from the JSON leaves its field null. The seven-argument
 * constructor is for code that builds entries by hand.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentListSubObject {


    //DD
    @Expose
    @SerializedName("DDId")
    private String dDId;
    @Expose
    @SerializedName("No")
    private String no;
    @Expose
    @SerializedName("Standard")
    private String standard;
    @Expose
    @SerializedName("Subject")
    private String subject;
    @Expose
    @SerializedName("Unit")
    private String unit;
    @Expose
    @SerializedName("MainPoint")
    private String mainPoint;
    @Expose
    @SerializedName("PriorKnowledge")
    private String priorKnowledge;
    /**
     * The field tLM maps the key "TLM", and its accessors are getTLM and setTLM.
     */
    @Expose
    @SerializedName("TLM")
    private String tLM;
    @Expose
    @SerializedName("TeachingMethod")
    private String teachingMethod;
    @Expose
    @SerializedName("ReferenceMaterial")
    private String referenceMaterial;


    @Expose
    @SerializedName("HomeworkText")
    private String homeworkText;
    @Expose
    @SerializedName("HomeworkFile")
    private String homeworkFile;
    /**
     * The status name and StatusTextListId come from separate keys and are stored independently;
     * nothing here keeps them in step.
     */
    @Expose
    @SerializedName("StatusName")
    private String statusName;
    @Expose
    @SerializedName("InsertedByFirstLast")
    private String insertedByFirstLast;
    @Expose
    @SerializedName("ActivityByFirstLast")
    private String activityByFirstLast;
    /**
     * These three fields are capitalised, unlike those above, so their setters assign them without
     * this.
     */
    @Expose
    @SerializedName("StatusTextListId")
    private String StatusTextListId;
    @Expose
    @SerializedName("PokeByUserName")
    private String PokeByUserName;
    @Expose
    @SerializedName("PokeText")
    private String PokeText;

    /**
     * The parameter order is not the field order: no, mainPoint, unit, priorKnowledge, tLM,
     * teachingMethod, referenceMaterial. Because all are strings, swapped arguments still compile.
     * The class has no no-argument constructor, so Gson allocates objects without running this
     * one, and only the JSON fills them.
     */
    public CommentListSubObject(String no, String mainPoint, String unit, String priorKnowledge, String tLM, String teachingMethod, String referenceMaterial) {
        this.no = no;
        this.mainPoint = mainPoint;
        this.unit = unit;
        this.priorKnowledge = priorKnowledge;
        this.tLM = tLM;
        this.teachingMethod = teachingMethod;
        this.referenceMaterial = referenceMaterial;
    }


    public String getDDId() {
        return dDId;
    }

    public void setDDId(String dDId) {
        this.dDId = dDId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMainPoint() {
        return mainPoint;
    }

    public void setMainPoint(String mainPoint) {
        this.mainPoint = mainPoint;
    }

    public String getPriorKnowledge() {
        return priorKnowledge;
    }

    public void setPriorKnowledge(String priorKnowledge) {
        this.priorKnowledge = priorKnowledge;
    }

    public String getTLM() {
        return tLM;
    }

    public void setTLM(String tLM) {
        this.tLM = tLM;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public String getReferenceMaterial() {
        return referenceMaterial;
    }

    public void setReferenceMaterial(String referenceMaterial) {
        this.referenceMaterial = referenceMaterial;
    }

    //HW

    public String getHomeworkText() {
        return homeworkText;
    }

    public void setHomeworkText(String homeworkText) {
        this.homeworkText = homeworkText;
    }

    public String getHomeworkFile() {
        return homeworkFile;
    }

    public void setHomeworkFile(String homeworkFile) {
        this.homeworkFile = homeworkFile;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getInsertedByFirstLast() {
        return insertedByFirstLast;
    }

    public void setInsertedByFirstLast(String insertedByFirstLast) {
        this.insertedByFirstLast = insertedByFirstLast;
    }

    public String getActivityByFirstLast() {
        return activityByFirstLast;
    }

    public void setActivityByFirstLast(String activityByFirstLast) {
        this.activityByFirstLast = activityByFirstLast;
    }

    public String getStatusTextListId() {
        return StatusTextListId;
    }

    public void setStatusTextListId(String statusTextListId) {
        StatusTextListId = statusTextListId;
    }

    /**
     * The poke fields are set only by Gson or these setters; objects built with the constructor
     * start with them null.
     */
    public String getPokeText() {
        return PokeText;
    }

    public void setPokeText(String pokeText) {
        PokeText = pokeText;
    }

    public String getPokeByUserName() {
        return PokeByUserName;
    }

    public void setPokeByUserName(String pokeByUserName) {
        PokeByUserName = pokeByUserName;
    }
}
