package com.galvevia;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.galvevia.fragments.MonthlyListFragment;
import com.galvevia.fragments.TabHomeFragmentNew;
import com.galvevia.fragments.TabNotificationsFragment;

/**
 * Main screen after sign-in: the students, notifications and calendar tabs. A tapped push
 * notification opens it with the String extra NOTIFICATION_CLICK = "TRUE", which selects the
 * notifications tab.
 */
public class TabActivity extends AppCompatActivity {

    private static final int NOTIFICATIONS_TAB = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        // the pager adapter of the student dashboard, which pages its fragments the same way
        UserDashboardActivity.ViewPagerAdapter adapter = new UserDashboardActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TabHomeFragmentNew(), "Students");
        adapter.addFragment(new TabNotificationsFragment(), "Notifications");
        adapter.addFragment(new MonthlyListFragment(), "Calendar");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // The extra is the string "TRUE", not a boolean.
        String notificationClick = getIntent().getStringExtra("NOTIFICATION_CLICK");
        if ("TRUE".equals(notificationClick)) {
            viewPager.setCurrentItem(NOTIFICATIONS_TAB);
        }
    }

    /**
     * TabNotificationsFragment asks for the storage permissions through this activity, so the
     * answer arrives here and is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabNotificationsFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
