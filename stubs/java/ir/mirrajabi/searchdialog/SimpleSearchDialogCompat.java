// Stand-in in stubs/ for search-dialog's SimpleSearchDialogCompat (ir.mirrajabi.searchdialog, not served by
// any registry): a dialog with a title, a filter field and the list of the items' titles; typing keeps the
// titles that contain the text (case-insensitive), and picking one calls the listener.
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * Rebuilds two parallel lists on each text change: shown holds the matching items and the adapter
 * their titles in the same order, so a clicked position picks its item from shown. The
 * constructor's empty filter lists every item; a null title counts as empty and so matches only an
 * empty text.
 */
public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {

    private final ArrayList<T> items;
    private final ArrayList<T> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    /** filter: the stand-in always filters by title; the argument (null at every call) is not used. */
    public SimpleSearchDialogCompat(Context context, String title, String hint, Filter filter,
                                    ArrayList<T> items, final SearchResultListener<T> listener) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.items = items != null ? items : new ArrayList<T>();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        root.addView(titleView);
        EditText search = new EditText(context);
        search.setHint(hint);
        search.setSingleLine(true);
        root.addView(search);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelected(this, shown.get(position), position);
            }
        });
        root.addView(list);
        setContentView(root);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatching(s.toString());
            }
        });
        showMatching("");
    }

    private void showMatching(String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (T item : items) {
            String title = item.getTitle() != null ? item.getTitle() : "";
            if (title.toLowerCase(Locale.ROOT).contains(needle)) {
                shown.add(item);
                adapter.add(title);
            }
        }
    }
}
