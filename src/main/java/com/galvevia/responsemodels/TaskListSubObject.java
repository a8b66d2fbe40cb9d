/*
 * Holds one task row as parsed from the server's JSON by Gson, with every value, including dates,
 * ids and numbers, kept as a String. Each field is matched to its JSON key by @SerializedName, and
 * the getters and setters only read and write those fields, with no checks or conversion. The
 * seven-argument constructor lets other code build a row by hand. Rows parsed from a response are
 * filled field by field, and any key absent from the JSON leaves its field null.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskListSubObject {

    /**
     * Gson takes the JSON key from the annotation value, not from the field name, so the field may
     * be renamed but the string must match the server's key exactly, case included.
     */
    @SerializedName("PeriodNo")
    @Expose
    private String PeriodNo;

    @SerializedName("InsertedOn")
    @Expose
    private String InsertedOn;

    /**
     * Dates such as this and InsertedOn arrive as raw text and are not parsed here, so callers
     * must parse and format them themselves.
     */
    @SerializedName("TargetDt")
    @Expose
    private String TargetDt;

    @SerializedName("StatusTextListId")
    @Expose
    private String StatusTextListId;

    @SerializedName("PokeByUserName")
    @Expose
    private String PokeByUserName;

    @SerializedName("PokeText")
    @Expose
    private String PokeText;

    /**
     * From here on the Java names are camelCase while the JSON keys stay capitalised, which works
     * only because each key is given explicitly.
     */
    @SerializedName("StatusName")
    @Expose
    private String statusName;


    @SerializedName("InsertedByFirstLast")
    @Expose
    private String insertedByFirstLast;

    @SerializedName("ActivityByFirstLast")
    @Expose
    private String activityByFirstLast;

    @SerializedName("HomeworkText")
    @Expose
    private String homeworkText;

    @SerializedName("HomeworkFile")
    @Expose
    private String homeworkFile;

    @SerializedName("DDId")
    @Expose
    private String dDId;

    @SerializedName("No")
    @Expose
    private String no;

    @SerializedName("Standard")
    @Expose
    private String standard;

    @SerializedName("Subject")
    @Expose
    private String subject;

    @SerializedName("Unit")
    @Expose
    private String unit;

    @SerializedName("MainPoint")
    @Expose
    private String mainPoint;

    @SerializedName("PriorKnowledge")
    @Expose
    private String priorKnowledge;

    @SerializedName("TLM")
    @Expose
    private String tLM;

    @SerializedName("TeachingMethod")
    @Expose
    private String teachingMethod;

    @SerializedName("ReferenceMaterial")
    @Expose
    private String referenceMaterial;

    /**
     * Only these seven fields are set; standard, subject, dDId and every status, poke and homework
     * field stay null. Gson does not run this constructor when it parses a response, since the
     * class has no no-argument constructor.
     */
    public TaskListSubObject(String no, String mainPoint, String unit, String priorKnowledge, String tLM, String teachingMethod, String referenceMaterial) {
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

    /**
     * TLM is read from the key TLM into the field tLM, and the accessor keeps the capitalised
     * form.
     */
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

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left means the field. Renaming the parameter to StatusTextListId would make this a
     * self-assignment that leaves the field unchanged, and the same holds for the setters below.
     */
    public void setStatusTextListId(String statusTextListId) {
        StatusTextListId = statusTextListId;
    }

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

    public String getTargetDt() {
        return TargetDt;
    }

    public void setTargetDt(String targetDt) {
        TargetDt = targetDt;
    }

    public String getInsertedOn() {
        return InsertedOn;
    }

    public void setInsertedOn(String insertedOn) {
        InsertedOn = insertedOn;
    }

    public String getPeriodNo() {
        return PeriodNo;
    }

    public void setPeriodNo(String periodNo) {
        PeriodNo = periodNo;
    }
}
