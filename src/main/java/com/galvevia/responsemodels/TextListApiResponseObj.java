package com.galvevia.responsemodels;

/**
 * Gson model of API_TextListWR.aspx, which answers with the same envelope and rows (TextListId,
 * Text) as API_TextList.aspx; ResultBean is TextsListApiResponseObj.ResultBean.
 */
public class TextListApiResponseObj extends TextsListApiResponseObj {
}
