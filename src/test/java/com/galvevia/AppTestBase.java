package com.galvevia;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric (its host here) against the replacement server from stubs/,
 * which starts once per test JVM and which the app reaches through its address setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // Retrofit and OkHttp choose their Android platform (callbacks on the main looper) by this property
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static SchoolServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = SchoolServer.start(0);
            System.setProperty("galvevia.api.url", server.apiUrl());
        }
    }

    /** Each test has its own app data, so the helper that ORMLite and CommonUses keep in statics must go. */
    @After
    public void dropCachedDatabaseHelper() {
        OpenHelperManager.setHelper(null);
        CommonUses.databaseHelper = null;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), or fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's timers (splash delay, countdowns) run for the given time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the activity to start another one and returns that intent, checking its screen. */
    protected static Intent waitForNext(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName() + " to open", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String pref(String key) {
        return new PreferenceHelper(app(), "VidyaMandirSP").LoadStringPref(key, null);
    }

    /** A form POST to the replacement server, as a person (or another device) would send it. */
    protected static String post(String endpoint, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        Request request = new Request.Builder().url(server.apiUrl() + endpoint).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }


    /** The first view of the type in the tree (a dialog's list, its search field, ...). */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the snackbars the screen shows (one still showing makes way first). */
    protected static List<String> snackbars(Activity a) {
        idleFor(1000);
        List<String> out = new ArrayList<>();
        collectSnackbars(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectSnackbars(View v, List<String> out) {
        if (v.getId() == R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectSnackbars(((ViewGroup) v).getChildAt(i), out);
    }

    /** Takes the device off the network; returns the network it had, for online(). */
    protected static NetworkInfo offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return was;
    }

    protected static void online(NetworkInfo network) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** Saves keys and values in the app's preference file, as the screens that set them do. */
    protected static void savePrefs(String... keysAndValues) {
        PreferenceHelper prefs = new PreferenceHelper(app(), "VidyaMandirSP");
        for (int i = 0; i < keysAndValues.length; i += 2) prefs.SaveStringPref(keysAndValues[i], keysAndValues[i + 1]);
        prefs.ApplyPref();
    }

    /** Puts a small image into the gallery (MediaStore) and returns its Uri, for a screen's picker to receive. */
    protected static Uri galleryPicture() throws IOException {
        ContentResolver media = app().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "pic.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = media.openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    /** Taps a date field and returns the date picker it opens. */
    protected static DatePickerDialog picker(Activity a, int field) {
        a.findViewById(field).performClick();
        idleFor(0);
        return (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
    }

    /** Taps a date field, then the day in the picker and its OK button. */
    protected static void pickDate(Activity a, int field, Calendar day) {
        DatePickerDialog picker = picker(a, field);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        idleFor(0);
    }

    protected static void pickDate(Activity a, int field, LocalDate day) {
        pickDate(a, field, GregorianCalendar.from(day.atStartOfDay(ZoneId.systemDefault())));
    }

    /** A finger's tap on a day of the month the calendar shows (weeks start on Monday). */
    protected static void tapDay(CompactCalendarView calendar, LocalDate day) {
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));   // lays out the cells
        int w = calendar.getWidth() / 7, h = calendar.getHeightPerDay();
        int cell = day.getDayOfMonth() - 1 + day.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        float x = w / 2 + (cell % 7) * w, y = h / 2 + (cell / 7 + 1) * h;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in through the app's own OTP screen: an OTP is stored for the number on the server (as LoginActivity
     * does), then typed into OTPviewactivity. Returns the intent of the screen the app opens for the number's roles.
     */
    protected static Intent signIn(String mobile) throws IOException {
        post("API_GetOTP.aspx", "UserName", mobile, "OTP", "4321", "ModelName", "test");
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(app(), OTPviewactivity.class)
                .putExtra("username", mobile).putExtra("alradyHaveOTP", "true");
        OTPviewactivity otp = open(OTPviewactivity.class, intent);
        ((TextView) otp.findViewById(R.id.otp_view)).setText("4321");
        Intent[] next = new Intent[1];
        waitUntil("the signed-in screen", () -> (next[0] = shadowOf(otp).getNextStartedActivity()) != null);
        assertNotNull(pref("USERTOKEN"));
        return next[0];
    }
}
