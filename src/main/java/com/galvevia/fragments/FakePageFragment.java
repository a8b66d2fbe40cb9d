/*
 * Supplies a blank tab page: newInstance builds one with no arguments, and onCreateView inflates a
 * fixed layout with no data bound to it.
 */
package com.galvevia.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvevia.R;

/**
 * An empty page, made by UserDashboardActivity.TabsAdapter for each of its tabs.
 */
public class FakePageFragment extends Fragment {

    public static Fragment newInstance() {
        return new FakePageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_fake_page, container, false);
    }
}
