package com.galvevia.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of a picker dialog (students, subjects): one text line per entry.
 */
public class SpAdapter extends ArrayAdapter<String> {

    public SpAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
