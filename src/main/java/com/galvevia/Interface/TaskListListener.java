/*
 * Click callback that passes the tapped view and its list position to the implementer.
 */
package com.galvevia.Interface;

import android.view.View;

public interface TaskListListener {
    void clickLisener(View view, int position);
}
