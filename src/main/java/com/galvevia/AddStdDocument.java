package com.galvevia;

import android.os.Bundle;

import com.galvevia.fragments.ActivityDocumentFragment;

/**
 * The "add document" form, opened from the Student Drive drawer. It is a Student Drive screen
 * itself: after a successful submit the form puts HomePageFragment into R.id.container, which
 * expects a VMTDriveMenuActivity host, and the form hides action_notification of its menu.
 */
public class AddStdDocument extends VMTDriveMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the Home page that super.onCreate put into the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ActivityDocumentFragment()).commit();
        getSupportActionBar().setTitle("Add Document");
    }
}
