/*
 * Gson data holder that maps the JSON keys EmpId, EmployeeName and MobNo onto private strings with
 * the same names. @Expose keeps all three included when Gson is limited to exposed fields.
 */
package com.galvevia.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("EmpId")
                  @Expose
                  private String EmpId;
    @SerializedName("EmployeeName")
    @Expose
    private String EmployeeName;
    /**
     * Stored as text, so leading zeros or a plus sign survive unchanged.
     */
    @SerializedName("MobNo")
    @Expose
    private String MobNo;


    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getMobNo() {
        return MobNo;
    }

    public void setMobNo(String mobNo) {
        MobNo = mobNo;
    }


}
