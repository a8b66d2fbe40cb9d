/*
 * Callback for passing on an item's link, month label and key as strings.
 */
package com.galvevia;

public interface PdfViewerInterface {
    void PDFViewverListener(String itemLink, String attendenceMonth, String key);
}
