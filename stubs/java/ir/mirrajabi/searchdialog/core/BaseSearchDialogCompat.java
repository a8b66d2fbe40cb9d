// Stand-in in stubs/ for search-dialog's BaseSearchDialogCompat (ir.mirrajabi.searchdialog, not served by
// any registry).
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

/** The dialog type passed to SearchResultListener. */
public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {

    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
