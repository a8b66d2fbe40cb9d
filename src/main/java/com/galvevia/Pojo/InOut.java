/*
 * Plain holder for a date, status and remarks triple, set by the constructor and read or replaced
 * through getters and setters, with no parsing or validation.
 */
package com.galvevia.Pojo;

public class InOut {

    /**
     * Package-private, so classes in the same package can read these directly without the getters.
     */
    String Dt, Status, Remarks;

    public InOut(String dt, String status, String remarks) {
        Dt = dt;
        Status = status;
        Remarks = remarks;
    }

    public String getDt() {
        return Dt;
    }

    public void setDt(String dt) {
        Dt = dt;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
