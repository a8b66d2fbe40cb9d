package com.galvevia;

import android.os.Bundle;

import com.galvevia.fragments.ActivityPhotoFragment;

/**
 * The "add activity photo" form, opened from the Student Drive drawer. It is a Student Drive
 * screen itself: after a successful submit the form puts HomePageFragment into R.id.container,
 * which expects a VMTDriveMenuActivity host, and the form hides action_notification of its menu.
 */
public class AddActivityWithPhoto extends VMTDriveMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The form requires fromTimeline; "false" means it was not opened from a timeline.
        Bundle args = new Bundle();
        args.putString("fromTimeline", "false");
        ActivityPhotoFragment fragment = new ActivityPhotoFragment();
        fragment.setArguments(args);

        // Replaces the Home page that super.onCreate put into the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        getSupportActionBar().setTitle("Add Activity Photo");
    }
}
