/*
 * Gson model holding one string read from the JSON key "FacetText", with a getter and a setter.
 */
package com.galvevia.responsemodels;

import com.google.gson.annotations.SerializedName;

public class AppVersionApiResponseObj {

    public String getFacetText() {
        return FacetText;
    }

    public void setFacetText(String facetText) {
        FacetText = facetText;
    }

    @SerializedName("FacetText")
    private String FacetText;

    /*Version Response.*/
}
