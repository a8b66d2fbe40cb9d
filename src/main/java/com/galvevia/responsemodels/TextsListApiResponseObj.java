package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's text lists (API_TextList.aspx: document types, divisions, mediums,
 * ...): status, message and the result list.
 */
public class TextsListApiResponseObj extends ApiResponse<TextsListApiResponseObj.ResultBean> {

    /**
     * One list entry: its id and its text.
     */
    public static class ResultBean {
        @SerializedName("TextListId")
        @Expose
        private String TextListId;
        @SerializedName("Text")
        @Expose
        private String Text;

        public String getTextListId() {
            return TextListId;
        }

        public String getText() {
            return Text;
        }
    }
}
