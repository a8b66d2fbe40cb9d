/*
 * Gson model for one holiday, storing the "HolidayDate" and "Remarks" keys as plain strings, with
 * the date left unparsed and a missing key leaving its field null.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HolidayObject {

    @Expose
    @SerializedName("HolidayDate")
    private String holidayDate;
    @Expose
    @SerializedName("Remarks")
    private String remarks;

    public String getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
