/*
 * Robolectric tests of the sign-in flow: the launcher's splash screen, requesting an OTP from
 * LoginActivity, entering it on either OTP screen by hand or by SMS autofill, choosing a role,
 * logging out, and the update gate. Each test drives activities through helpers inherited from
 * AppTestBase. Each checks the outcome on screen (toasts, snackbars, dialogs, started intents) and
 * in the server's recorded SMS messages and tables and in saved preferences. A before/after pair
 * grants the phone permission and installs a default uncaught-exception handler that collects
 * throwables from other threads, so a test also fails if any background thread threw. Helpers at
 * the end pull the four-digit code out of an SMS and build an SMS PDU for the older broadcast
 * path.
 */
package com.galvevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in by OTP, role choice and logout, against the replacement server. */
public class SignInTest extends AppTestBase {
    /**
     * Mobile numbers of seeded accounts with different role mixes: parent only, employee only,
     * guardian only, and employee plus parent, which is the one that reaches the role selection
     * screen.
     */
    private static final String PARENT = "9000000001", TEACHER = "9000000041", GUARDIAN = "9000000021", BOTH = "9000000031";
    /**
     * The exact no-connection text; snackbar lists are checked for containing it.
     */
    private static final String NO_NET = "No internet connection. Please check your internet connection.";

    /** What crashed on another thread (on a phone that ends the app). */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * The handler that was the default before each test, kept so the after-method can put it back.
     */
    private Thread.UncaughtExceptionHandler before;

    /** The phone permission LoginActivity asks for at its start, granted (without it the OTP screens send no login). */
    @Before
    public void grantPhonePermission() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Swapping the process-wide default handler turns an exception on a background thread into
        // an entry in crashes, which noCrashElsewhere then reports as a test failure.
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noCrashElsewhere() {
        // The old handler goes back before the assertion, so a failing check here does not leave
        // the collecting handler installed for the next test. Comparing with an empty ArrayList
        // makes the failure message list every collected throwable.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals(new ArrayList<>(), crashes);
    }

    // ---- start ----

    @Test
    public void launcherWithSessionShowsTodaysDaySpecialsAndHomeOpensLogin() throws Exception {
        // A saved session is what makes the splash request and show the day specials; without one
        // it goes straight to login, as the next test shows.
        signIn(PARENT);
        Splashactivity splash = open(Splashactivity.class, launcher());
        waitUntil("the day specials", () -> splash.alert.isShowing());
        LinearLayout cards = splash.dayCardsLinear;
        assertEquals(1, cards.getChildCount());                       // only today's entry of the seed
        assertEquals("Reading Day", text(cards.getChildAt(0), R.id.tv_monthlytitle));
        assertEquals("Bring your favourite story book today.", text(cards.getChildAt(0), R.id.tv_monthlydesc));
        // The dialog's positive button moves on to login, and the splash must finish itself on the
        // way.
        splash.alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForNext(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherWithoutSessionOrOfflineOpensLoginAfterItsDelay() throws Exception {
        Splashactivity splash = open(Splashactivity.class, launcher());
        // The splash's delay lies between 900 and 1100 ms of virtual time: nothing has started
        // after 900 ms, and the login intent is there after another 200 ms.
        idleFor(900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        waitForNext(splash, LoginActivity.class);

        // Second case: a session exists but the device is offline, so no day-special request is
        // made and the dialog field stays null, yet login still opens after the delay.
        signIn(PARENT);
        offline();
        Splashactivity offlineSplash = open(Splashactivity.class, launcher());
        idleFor(1100);
        waitForNext(offlineSplash, LoginActivity.class);
        assertNull(offlineSplash.alert);                               // no day-special request offline
    }

    // ---- request an OTP, sign in with it ----

    @Test
    public void requestedOtpReachesTheGatewayAndSignsIn() throws Exception {
        LoginActivity login = loginWith(PARENT);
        login.findViewById(R.id.login_button).performClick();
        // The OTP screen receives the typed number and the string "false" for alradyHaveOTP,
        // meaning an SMS was just requested.
        Intent otpScreen = waitForNext(login, OTPviewactivity.class);
        assertEquals(PARENT, otpScreen.getStringExtra("username"));
        assertEquals("false", otpScreen.getStringExtra("alradyHaveOTP"));
        // The code is read from the newest SMS the server recorded, and it must equal the OTP the
        // server stored for the number.
        String otp = otpIn(lastSms(PARENT));
        assertEquals(otp, storedOtp(PARENT));

        OTPviewactivity screen = open(OTPviewactivity.class, otpScreen);
        ((TextView) screen.findViewById(R.id.otp_view)).setText(otp);
        waitForNext(screen, TabActivity.class);
        // A parent sign-in saves the session flags and mobile number. The token is checked only
        // for containing the seeded student's name.
        assertEquals("True", pref("LOGGEDIN"));
        assertEquals("PARENT", pref("LOGGEDIN_USERTYPE"));
        assertTrue(pref("USERTOKEN").contains("Aarav Mehta"));
        assertEquals(PARENT, pref("USER_MOBILENO"));
        // The first notification posted is the welcome one.
        Notification welcome = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Welcome to Demo Campus App", welcome.extras.getString(Notification.EXTRA_TITLE));
        // the app's own messaging service is started after login
        assertNotNull(app().getPackageManager().resolveService(startedService("com.galvevia.firebase.MyFirebaseMessagingService"), 0));
    }

    @Test
    public void requestOtpRefusesEmptyUnknownAndOfflineNumbers() throws Exception {
        // Three refusals in turn: an empty field (checked on the device), an unregistered number
        // (the server's answer, with no SMS recorded and no next screen), and offline (a snackbar
        // and no next screen).
        LoginActivity login = loginWith("");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(snackbars(login).contains("Please Enter Mobile Number."));

        ((TextView) login.findViewById(R.id.userid_et)).setText("9111111111");
        login.findViewById(R.id.login_button).performClick();
        waitUntil("the server's answer", () -> "This mobile number is not registered with the school.".equals(lastToast()));
        assertTrue(server.messages("9111111111").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());

        offline();
        ((TextView) login.findViewById(R.id.userid_et)).setText(PARENT);
        login.findViewById(R.id.login_button).performClick();
        assertTrue(snackbars(login).contains(NO_NET));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void repeatedRequestsAreLockedForTwoMinutes() throws Exception {
        LoginActivity login = loginWith(TEACHER);
        login.findViewById(R.id.login_button).performClick();
        waitForNext(login, OTPviewactivity.class);
        // SMS count after the first request; the taps made while locked must not add to it.
        int sent = server.messages(TEACHER).size();

        login.findViewById(R.id.login_button).performClick();
        // The virtual clock has not moved since the request, so the remaining time reads a whole
        // two minutes, and a second tap at the same moment reads the same.
        assertEquals("Please try after 02 Minute 00 Second(s)", lastToast());
        login.findViewById(R.id.login_button).performClick();        // a second tap within the same second
        assertEquals("Please try after 02 Minute 00 Second(s)", lastToast());
        // After 60000 ms the message drops to one minute. After another 60000 ms the lock is over,
        // and a new SMS is sent, taking the count from sent to sent + 1.
        idleFor(60000);
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Please try after 01 Minute 00 Second(s)", lastToast());
        assertEquals(sent, server.messages(TEACHER).size());

        idleFor(60000);
        login.findViewById(R.id.login_button).performClick();
        waitForNext(login, OTPviewactivity.class);
        assertEquals(sent + 1, server.messages(TEACHER).size());
    }

    @Test
    public void alreadyHaveOtpChecksTheNumberAndOpensTheOtpScreenWithoutSms() throws Exception {
        // Counted before the tap, so the check below proves this path sent no SMS.
        int sent = server.messages(GUARDIAN).size();
        LoginActivity login = loginWith(GUARDIAN);
        login.findViewById(R.id.alreadyHaveOTPRl).performClick();
        Intent otpScreen = waitForNext(login, OTPviewactivity.class);
        assertEquals(GUARDIAN, otpScreen.getStringExtra("username"));
        // The extra is "true" here, against "false" on the normal request path.
        assertEquals("true", otpScreen.getStringExtra("alradyHaveOTP"));
        assertEquals(sent, server.messages(GUARDIAN).size());

        ((TextView) login.findViewById(R.id.userid_et)).setText("9111111111");
        login.findViewById(R.id.alreadyHaveOTPRl).performClick();
        waitUntil("the server's answer", () -> "This mobile number is not registered with the school.".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInOpensTheScreenForTheNumbersRoles() throws Exception {
        // The intent returned by signIn names the first screen after sign-in. An employee-only
        // number leads to the teacher filter with EMPONLY and EMPLOYEE saved.
        assertEquals(TeacherFilterActivity.class.getName(), signIn(TEACHER).getComponent().getClassName());
        assertEquals("EMPONLY", pref("LOGGEDIN_USERTYPE"));
        assertEquals("EMPLOYEE", pref("CURRENT_USERTYPE"));
        // A guardian-only number lands on the same teacher filter screen and is told apart by
        // GUARDIAN_CURRENT_USERTYPE.
        assertEquals(TeacherFilterActivity.class.getName(), signIn(GUARDIAN).getComponent().getClassName());
        assertEquals("GuardianOnly", pref("GUARDIAN_CURRENT_USERTYPE"));
        // Employee plus parent leaves CURRENT_USERTYPE at NO until a role is picked on the
        // selection screen.
        assertEquals(UsertypeSelectionActivity.class.getName(), signIn(BOTH).getComponent().getClassName());
        assertEquals("EMP", pref("LOGGEDIN_USERTYPE"));
        assertEquals("NO", pref("CURRENT_USERTYPE"));
    }

    @Test
    public void wrongOrShortOtpSignsNobodyIn() throws Exception {
        // Stores 1111 as the number's OTP on the server, so any other four digits are wrong.
        post("API_GetOTP.aspx", "UserName", PARENT, "OTP", "1111", "ModelName", "test");
        OTPviewactivity screen = open(OTPviewactivity.class, otpScreen(PARENT, "true"));
        TextView otp = screen.findViewById(R.id.otp_view);
        // An empty field is refused on the device.
        screen.findViewById(R.id.lblContinueOTP).performClick();
        assertEquals("Please enter OTP.", lastToast());
        // Two digits are refused for length before any request.
        otp.setText("22");
        screen.findViewById(R.id.lblContinueOTP).performClick();
        assertEquals("Please enter all 4 digit of OTP.", lastToast());
        // Four digits other than 1111 reach the server and are rejected; no session preference is
        // saved and no screen opens.
        otp.setText("2222");
        waitUntil("the server's answer", () -> "Invalid OTP. Please enter the OTP sent to your mobile.".equals(lastToast()));
        assertNull(pref("LOGGEDIN"));
        assertNull(pref("USERTOKEN"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void resendAfterTheCountdownSendsANewOtp() throws Exception {
        // Opened with "false", the screen runs the resend countdown, so an early resend tap is
        // refused.
        OTPviewactivity screen = open(OTPviewactivity.class, otpScreen(PARENT, "false"));
        int sent = server.messages(PARENT).size();
        screen.findViewById(R.id.lblResendOTP).performClick();
        assertEquals("Please wait until countdown stop.", lastToast());
        // 120000 ms of virtual time runs the two-minute countdown out, after which its label reads
        // Done..!!.
        idleFor(120000);
        assertEquals("Done..!!", text(screen, R.id.countdown));

        String sms = resendOfflineThenOnline(screen, sent);
        ((TextView) screen.findViewById(R.id.otp_view)).setText(otpIn(sms));
        waitForNext(screen, TabActivity.class);
    }

    // ---- autofill ----

    @Test
    public void smsRetrieverFillsTheOtpOfTheSmsTheAppSent() throws Exception {
        LoginActivity login = loginWith(PARENT);
        login.findViewById(R.id.login_button).performClick();
        OTPviewactivity screen = open(OTPviewactivity.class, waitForNext(login, OTPviewactivity.class));
        String sms = lastSms(PARENT);
        // The broadcast carries what the SMS Retriever API delivers on success: a SUCCESS status
        // and the full SMS text.
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        // Waits until the OTP field holds exactly the four digits of that SMS, and then for the
        // sign-in that follows.
        waitUntil("the OTP filled in", () -> otpIn(sms).equals(text(screen, R.id.otp_view)));
        waitForNext(screen, TabActivity.class);
    }

    @Test
    public void smsReceiverFillsTheOldOtpScreen() throws Exception {
        Robolectric.buildService(com.galvevia.sms.SMSService.class).create();
        OtpVarificationActivity screen = open(OtpVarificationActivity.class, otpScreen(PARENT, "true"));
        int sent = server.messages(PARENT).size();
        String sms = resendOfflineThenOnline(screen, sent);
        screen.findViewById(R.id.lblResendOTP).performClick();     // the countdown holds a second resend
        assertEquals("Please wait until countdown stop.", lastToast());

        // SMS_RECEIVED carries its message as an array of PDUs under "pdus"; a single PDU holding
        // the whole text is sent.
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu(sms)}));
        // The old screen spreads the code over four single-digit fields, and their texts joined in
        // order must equal the code.
        waitUntil("the OTP filled in", () -> otpIn(sms).equals(text(screen, R.id.otp1) + text(screen, R.id.otp2)
                + text(screen, R.id.otp3) + text(screen, R.id.otp4)));
        waitForNext(screen, TabActivity.class);
    }

    // ---- the older OTP screen ----

    @Test
    public void oldOtpScreenSignsInWithItsFourFields() throws Exception {
        // Stores 5678 for the teacher so the digits typed below match.
        post("API_GetOTP.aspx", "UserName", TEACHER, "OTP", "5678", "ModelName", "test");
        OtpVarificationActivity screen = open(OtpVarificationActivity.class, otpScreen(TEACHER, "false"));
        // Opened with "false", the old screen shows its countdown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countdown).getVisibility());
        int[] fields = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4};
        ((TextView) screen.findViewById(R.id.otp1)).setText("5");
        screen.findViewById(R.id.lblContinueOTP).performClick();    // three fields still empty
        assertEquals("Please enter OTP.", lastToast());
        // Fills the fields with 5, 6, 7 and 8 in turn; the fourth digit completes the code and
        // starts the check without a tap.
        for (int i = 0; i < 4; i++) ((TextView) screen.findViewById(fields[i])).setText("5678".substring(i, i + 1));
        waitForNext(screen, TeacherFilterActivity.class);
        assertEquals("EMPONLY", pref("LOGGEDIN_USERTYPE"));
        assertEquals(TEACHER, pref("USER_MOBILENO"));
    }

    // ---- role choice ----

    @Test
    public void roleScreenShowsTheSessionsCardsAndEachOpensItsScreen() throws Exception {
        // A session with both roles shows the teacher and student cards; the guardian card is
        // INVISIBLE, so it still takes up layout space.
        UsertypeSelectionActivity roles = open(UsertypeSelectionActivity.class, signIn(BOTH));
        assertEquals(View.VISIBLE, roles.findViewById(R.id.teacherUserCard).getVisibility());
        assertEquals(View.VISIBLE, roles.findViewById(R.id.studentUserCArd).getVisibility());
        assertEquals(View.INVISIBLE, roles.findViewById(R.id.studentUserGuardianCArd).getVisibility());
        roles.findViewById(R.id.teacherUserCard).performClick();
        // Each card asks for confirmation first; yes() taps that dialog's positive button.
        yes();
        waitForNext(roles, TeacherFilterActivity.class);
        // Picking a card writes the chosen role to CURRENT_USERTYPE.
        assertEquals("EMP", pref("CURRENT_USERTYPE"));
        roles.findViewById(R.id.studentUserCArd).performClick();
        yes();
        waitForNext(roles, TabActivity.class);
        assertEquals("PARENT", pref("CURRENT_USERTYPE"));

        // what a sign-in with all three roles leaves, and one with guardian and parent roles
        savePrefs("LOGGEDIN_USERTYPE", "Guardian", "CURRENT_USERTYPE", "Guardian", "GUARDIAN_CURRENT_USERTYPE", "Guardian");
        // Opened without an intent, the screen decides its cards from the saved preferences, so
        // the values saved above are enough to show the three-role case.
        UsertypeSelectionActivity all = open(UsertypeSelectionActivity.class);
        assertEquals(View.VISIBLE, all.findViewById(R.id.teacherUserCard).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.studentUserGuardianCArd).getVisibility());
        all.findViewById(R.id.studentUserGuardianCArd).performClick();
        yes();
        waitForNext(all, TeacherFilterActivity.class);
        assertEquals("Guardian", pref("CURRENT_USERTYPE"));
        // GuardianOrParent removes the teacher card entirely (GONE) and keeps the student card.
        savePrefs("CURRENT_USERTYPE", "GuardianOrParent", "GUARDIAN_CURRENT_USERTYPE", "GuardianOrParent");
        UsertypeSelectionActivity guardianOrParent = open(UsertypeSelectionActivity.class);
        assertEquals(View.GONE, guardianOrParent.findViewById(R.id.teacherUserCard).getVisibility());
        assertEquals(View.VISIBLE, guardianOrParent.findViewById(R.id.studentUserCArd).getVisibility());
    }

    // ---- logout ----

    @Test
    public void logoutEndsTheSessionAndLoginSaysSo() throws Exception {
        UsertypeSelectionActivity roles = open(UsertypeSelectionActivity.class, signIn(BOTH));
        // The NetworkInfo that offline() returns is passed to online() later to reconnect.
        NetworkInfo network = offline();
        roles.findViewById(R.id.userTypeaddFiltrartion).performClick();
        yes();
        // Offline, logout only shows the snackbar, and the session stays saved.
        assertTrue(snackbars(roles).contains(NO_NET));
        assertEquals("True", pref("LOGGEDIN"));
        idleFor(6000);                                                 // the message's time on screen

        online(network);
        roles.findViewById(R.id.userTypeaddFiltrartion).performClick();
        yes();
        Intent next = waitForNext(roles, LoginActivity.class);
        assertTrue(roles.isFinishing());
        // The server's device row for the number records the logout: the FCM id is blanked and a
        // logout time is set.
        Map<String, Object> device = server.table("devices").stream().filter(d -> BOTH.equals(d.get("UserName"))).findFirst().get();
        assertEquals("", device.get("FCMId"));
        assertNotNull(device.get("LogoutOn"));

        // Login opened with the intent that logout started shows the success snackbar. With the
        // session preferences gone, login stays on screen instead of forwarding.
        LoginActivity login = open(LoginActivity.class, next);
        assertTrue(snackbars(login).contains("Logout Succcess."));
        assertNull(pref("LOGGEDIN"));
        assertNull(pref("USERTOKEN"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- update gate ----

    @Test
    public void loginAsksForAnUpdateOnlyWhenTheServerHasAnotherVersion() throws Exception {
        // With the installed version, settle() gives the server time to answer, and afterwards no
        // dialog may be showing.
        LoginActivity current = open(LoginActivity.class);
        settle();
        // A dialog left from an earlier step passes the check as long as it is no longer showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Changing the installed versionName to 0.9 makes it differ from the server's version, so
        // the next login screen asks for an update.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        LoginActivity old = open(LoginActivity.class);
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update your app to new version before login.", shadowOf(dialog).getMessage().toString());
        // Accepting opens the store page with ACTION_VIEW and finishes only the outdated login
        // screen; the login screen opened first stays open.
        yes();
        Intent store = shadowOf(old).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("/store/galvevia.html"));
        assertTrue(old.isFinishing());
        assertFalse(current.isFinishing());
    }

    // ---- returning user ----

    @Test
    public void returningUserGoesFromLoginStraightToTheScreenOfTheSavedType() throws Exception {
        // With a saved parent session, login forwards straight to the tabs; with the two-role
        // session, it forwards to role selection.
        signIn(PARENT);
        LoginActivity login = open(LoginActivity.class);
        waitForNext(login, TabActivity.class);
        signIn(BOTH);
        LoginActivity again = open(LoginActivity.class);
        waitForNext(again, UsertypeSelectionActivity.class);
    }

    // ---- helpers ----

    private static Intent launcher() {
        // The intent the package manager builds for the activity that the manifest marks as
        // launcher.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /**
     * Opens a new login screen with the mobile field filled in; the tap is left to the caller.
     */
    private static LoginActivity loginWith(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.userid_et)).setText(mobile);
        return login;
    }

    /** Taps resend offline (the screen says so), then online; returns the new OTP's SMS once the server holds that OTP. */
    private static String resendOfflineThenOnline(Activity screen, int sent) {
        NetworkInfo network = offline();
        screen.findViewById(R.id.lblResendOTP).performClick();
        // The offline tap must only show the snackbar.
        assertTrue(snackbars(screen).contains(NO_NET));
        online(network);
        screen.findViewById(R.id.lblResendOTP).performClick();
        // Waits for exactly one SMS more than the caller's count. The number is fixed to PARENT,
        // so the count passed in must be PARENT's.
        waitUntil("the new OTP", () -> server.messages(PARENT).size() == sent + 1);
        String sms = lastSms(PARENT);
        // Also waits until the stored OTP equals the code in the SMS, so the caller never types a
        // code the server does not yet hold.
        waitUntil("the OTP stored", () -> otpIn(sms).equals(storedOtp(PARENT)));
        return sms;
    }

    /**
     * Builds an intent with the extras the OTP screens read, so a test can start at an OTP screen
     * without going through login.
     */
    private static Intent otpScreen(String mobile, String alreadyHaveOtp) {
        return new Intent(app(), OTPviewactivity.class).putExtra("username", mobile).putExtra("alradyHaveOTP", alreadyHaveOtp);
    }

    /**
     * The newest SMS recorded for the number; it throws if none was recorded.
     */
    private static String lastSms(String mobile) {
        List<String> texts = server.messages(mobile);
        return texts.get(texts.size() - 1);
    }

    /**
     * OTP of the first otps row for the number, or null if there is none. Callers compare a String
     * against it with equals, so the stored value matches only if it is a String.
     */
    private static Object storedOtp(String mobile) {
        return server.table("otps").stream().filter(o -> mobile.equals(o.get("UserName"))).map(o -> o.get("OTP")).findFirst().orElse(null);
    }

    /**
     * Returns the first standalone run of exactly four digits. Word boundaries on both sides skip
     * longer numbers, so in "code 1234 for 9000000001" only 1234 matches. If there is none, the
     * test fails with the SMS text as its message.
     */
    private static String otpIn(String sms) {
        Matcher m = Pattern.compile("\\b\\d{4}\\b").matcher(sms);
        assertTrue(sms, m.find());
        return m.group();
    }

    /**
     * Text of the TextView with the given id under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the positive button of the newest alert dialog, then lets 10 ms of virtual time pass so
     * the click's posted work runs.
     */
    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    /** Lets the server answer whatever was asked (for checks that nothing follows). */
    private static void settle() throws InterruptedException {
        // Fifty rounds of running due main-looper tasks and then sleeping 20 ms of real time,
        // about one second in all, so that replies arriving on other threads get posted and run.
        for (int i = 0; i < 50; i++) {
            idleFor(0);
            Thread.sleep(20);
        }
    }

    private static Intent startedService(String action) {
        // Takes intents off the started-service queue until one has the action, so the intents
        // before it are used up; if none matches, it throws an AssertionError.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) if (action.equals(i.getAction())) return i;
        throw new AssertionError("no service started for " + action);
    }

    /** An SMS-DELIVER PDU (GSM 7-bit text), as the radio hands it to SMS_RECEIVED. */
    private static byte[] pdu(String text) throws Exception {
        // The fixed header bytes come first, followed by the text packed by
        // GsmAlphabet.stringToGsm7BitPacked, which is reached by reflection.
        byte[] head = {0x00, 0x04, 0x0B, (byte) 0x91, 0x19, 0x00, 0x00, 0x00, 0x00, (byte) 0xF0, 0x00, 0x00,
                0x62, 0x21, 0x61, 0x00, 0x00, 0x00, 0x00};
        byte[] body = (byte[]) Class.forName("com.android.internal.telephony.GsmAlphabet")
                .getMethod("stringToGsm7BitPacked", String.class).invoke(null, text);
        // Joins header and body into one array, header first.
        byte[] pdu = new byte[head.length + body.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return pdu;
    }
}
