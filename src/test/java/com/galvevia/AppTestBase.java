package com.galvevia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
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
