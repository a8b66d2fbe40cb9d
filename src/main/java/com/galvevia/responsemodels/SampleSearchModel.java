/*
 * Wraps a title and an id as an item for the searchdialog library; getTitle is the Searchable
 * method the dialog reads, while mId stays outside the interface.
 */
package com.galvevia.responsemodels;

import ir.mirrajabi.searchdialog.core.Searchable;

public class SampleSearchModel implements Searchable {
    private String mTitle;
    private String mId;

    public SampleSearchModel(String mTitle, String mId) {
        this.mTitle = mTitle;
        this.mId = mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getmId() {
        return mId;
    }

    /**
     * Returns this so setters can be chained.
     */
    public SampleSearchModel setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public SampleSearchModel setmId(String mId) {
        this.mId = mId;
        return this;
    }
}
