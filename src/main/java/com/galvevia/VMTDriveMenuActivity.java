/*
 * Hosts the main drawer screen: a toolbar, a navigation drawer and a fragment container that
 * starts on HomePageFragment. onCreate sets things up in a fixed order. init supplies the toolbar
 * and the "MyPref" preferences, the database helper is acquired, the toolbar becomes the action
 * bar, and only then is a fragment placed, because replaceFragment sets the action bar title.
 * Drawer items either swap the container fragment or start other activities. The ORMLite helper
 * taken in onCreate is released in onDestroy. onResume clears notifications unless a one-shot
 * preference flag says not to.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.SiteProgressEntryDbHelper;
import com.galvevia.fragments.HomePageFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class VMTDriveMenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    private Context context;
    private Menu menu;
    /**
     * Editor for the "MyPref" preferences opened in init, shared by onCreate and onResume.
     */
    private SharedPreferences.Editor sharededitor;
    private SharedPreferences sharedpreferences;
    boolean doubleBackToExitPressedOnce = false;
    private boolean onceclicked = false;
    PreferenceHelper sharedpreference;
    String usename2;
    /**
     * Null until createdbhelper runs and again after onDestroy releases it, so queries are valid
     * only between those two points.
     */
    private DatabaseHelper databaseHelper = null;
    private String userNameStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmtdrive_activity);
        // Must run first: it assigns toolbar and sharededitor, which are used further down.
        init();
        createdbhelper();
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        // Placed after setSupportActionBar because replaceFragment calls
        // getSupportActionBar().setTitle. Adding to the back stack makes the back-stack count 1
        // here.
        replaceFragment(getSupportFragmentManager().beginTransaction(),new HomePageFragment(),"Home");
        sharedpreference = new PreferenceHelper(VMTDriveMenuActivity.this,"VidyaMandirSP");
        usename2=sharedpreference.LoadStringPref("LASTLOGIN_USER","LASTLOGIN_USER");
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // commit writes synchronously, so the flag is stored before the service start below.
        sharededitor.putBoolean("NotifierOn", true).commit();
        try
        {
            // The service is addressed by action plus explicit package. Any exception from the
            // start is caught and logged, so onCreate carries on.
            startService(new Intent("vvm.in2.firebase.MyFirebaseMessagingService").setPackage("com.galvevia"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            Log.d("tag","username is "+usename2);

            Menu nav_Menu = navigationView.getMenu();

            View hView =  navigationView.getHeaderView(0);
            TextView nav_user = (TextView)hView.findViewById(R.id.userName);
            // Shows the LASTLOGIN_USER preference in the drawer header. A missing header view
            // throws and is only logged.
            nav_user.setText(usename2);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns the site-progress rows matched by getRemainUploadedSiteEntry. Throws SQLException
     * from the DAO.
     */
    private List<SiteProgressEntryDbHelper> getSiteProgressEntryList() throws SQLException {

        return databaseHelper.getSiteprogressDao().query(getRemainUploadedSiteEntry());
    }
    /**
     * Builds a prepared ORMLite query for rows whose UploadStatus column equals the string
     * "False", not a boolean.
     */
    public PreparedQuery<SiteProgressEntryDbHelper> getRemainUploadedSiteEntry() throws SQLException {
        QueryBuilder<SiteProgressEntryDbHelper, Integer> qBuilder =
                databaseHelper.getSiteprogressDao().queryBuilder();

        Where<SiteProgressEntryDbHelper, Integer> where = qBuilder.where();
        where.eq("UploadStatus","False");

        return qBuilder.prepare();
    }
    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        context = VMTDriveMenuActivity.this;
        // Private app preferences named "MyPref". They are separate from the PreferenceHelper
        // store used for the login values.
        sharedpreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press and closes it. The exit logic runs only when
        // it is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // With one fragment on the stack, such as the initial Home, popping would leave an
            // empty container, so the press-twice rule applies instead. Here the second press
            // within 2000 ms finishes the activity.
            if (count < 2) {
                if(!onceclicked){
                    if (doubleBackToExitPressedOnce) {
                        finish();
                        return;
                    }
                    this.doubleBackToExitPressedOnce = true;
                    CommonUses.showSnackbar(toolbar, "Please click back again to exit from Student Drive.");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }else {
                    //Do Nothing
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "fromUppersettings" acts as a one-shot flag. Both branches remove it, so it suppresses
        // clearing notifications for a single resume. When the key is missing, the fallback value
        // is not "True", so notifications are cancelled.
        if (sharedpreferences.getString("fromUppersettings", "fromUppersettings").equalsIgnoreCase("True")) {
            sharededitor.remove("fromUppersettings").commit();
        } else {
            try {
                NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Clears every notification this app has posted. Failures are logged and ignored.
                nMgr.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sharededitor.remove("fromUppersettings").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vmtmain, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The notification action is consumed without doing anything else.
        if (id == R.id.action_notification) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // A transaction is begun for every selection, but only the Home branch commits it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (id == R.id.nav_home) {
            replaceFragment(ft, new HomePageFragment(), "Home");
        }
        else if (id == R.id.nav_activityphoto) {
            Intent intent = new Intent(VMTDriveMenuActivity.this, AddActivityWithPhoto.class);
            startActivity(intent);
        } else if (id == R.id.nav_allactivityphoto) {

            Intent intent = new Intent(VMTDriveMenuActivity.this, AddStdDocument.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_viewdocument) {
            Intent intent = new Intent(VMTDriveMenuActivity.this, DocumentListActivity.class);
            // Tells DocumentListActivity that it was not opened from the dashboard.
            intent.putExtra("IsFromDashboard","No");
            startActivity(intent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as selected. An unmatched id only closes the drawer.
        return true;
    }
    private void logoutDialogProcess() {
       // On confirm it checks connectivity with ConnectionDetector. When offline it shows a toast.
       new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Would you like to logout?")

                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if(cd.isConnectingToInternet()) {
                    } else {
                        CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
                    }
                })

                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                })
                .show();
    }

    private void replaceFragment(FragmentTransaction ft, Fragment fragment, String navTitle) {
        ft.replace(R.id.container, fragment);
        // Each swap adds an entry to the back stack, and onBackPressed relies on that count.
        ft.addToBackStack("");
        getSupportActionBar().setTitle(navTitle);
        ft.commit();
    }
    /**
     * Passes the URL to the fragment as the "webviewurl" argument, then swaps it in like
     * replaceFragment. setArguments must come before the commit.
     */
    private void replaceWebviewFragmentwithUrl(FragmentTransaction ft, Fragment fragment, String navTitle,String webviewurl) {
        Bundle args = new Bundle();

        args.putString("webviewurl", webviewurl);
        fragment.setArguments(args);
        ft.replace(R.id.container, fragment);
        ft.addToBackStack("");
        getSupportActionBar().setTitle(navTitle);
        ft.commit();
    }
    private void createdbhelper() {
        // The null check keeps repeated calls from taking more than one helper reference.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        if (databaseHelper != null) {
            // Releases the helper taken in createdbhelper. Nulling the field prevents a second
            // release and blocks later queries.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }
}
