// Stand-in in stubs/ for search-dialog's SearchResultListener (ir.mirrajabi.searchdialog, not served by any
// registry).
package ir.mirrajabi.searchdialog.core;

/** Called with the dialog, the picked item and its position in the list as shown (filtered). */
public interface SearchResultListener<T> {

    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
