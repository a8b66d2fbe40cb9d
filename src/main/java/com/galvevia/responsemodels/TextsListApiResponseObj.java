package com.galvevia.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the server's text lists (API_TextList.aspx: document types, divisions, mediums,
 * ...): status, message and the result list.
 */
public class TextsListApiResponseObj {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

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
