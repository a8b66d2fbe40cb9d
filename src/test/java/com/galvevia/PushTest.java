/*
 * Feeds the messaging service one message of each payload type, checks what it stores and posts,
 * and then checks the broadcast that restarts the service. Each payload is built from a
 * pipe-separated key=value string and passed to onMessageReceived; the newest stored row, the
 * posted notification's title and the intent it opens on tap are compared, and the last tap intent
 * then opens TabActivity. The restart test checks that the boot broadcast starts nothing before
 * sign-in and starts this app's messaging service after it.
 */
package com.galvevia;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.NotificationDbHelper;
import com.galvevia.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (the host calls the messaging service) and the broadcast that restarts that service. */
public class PushTest extends AppTestBase {

    /**
     * Every kind must be stored with its type and post a notification; OTP opens the splash
     * screen, every other kind opens TabActivity with NOTIFICATION_CLICK set to TRUE.
     */
    @Test
    public void eachKindOfPushIsStoredAndPostedToOpenItsScreen() throws Exception {
        String[][] kinds = {   // payload, then the notification's title
                {"Types=Fees|FeeReqId=F1|StudentFullNameForFee=Aarav Mehta|GRNoForFee=5001|InstituteNameForFee=Sample English School"
                        + "|StudentID=1001|FMobNo=9000000001|GrandTotalAmtForFee=1500|Remarks=Term fees|Division=A", "Aarav Mehta"},
                {"Types=Appointment|DDId=D1|registration_ids=x|MeetingWith=Priya Sharma|Name=Rajesh Mehta|MainPoint=Progress", "Rajesh Mehta"},
                {"Types=LeaveRequestApproval|LeaveRequestId=LR1|FromDt=01-06-2024|ToDt=02-06-2024|TotalDays=2|RemarksForLeave=Fever"
                        + "|StudentNameForLeave=Kabir Shah|LeaveType=Sick Leave", "Leave Approval"},
                {"Types=LeaveRequestApprovalStatus|FromDtFinalStatus=01-06-2024|ToDtFinalStatus=02-06-2024|TotalDaysFinalStatus=2"
                        + "|RemarksForLeaveFinalStatus=Fever|StudentFullNameFinalStatus=Kabir Shah|LeaveTypeFinalStatus=Sick Leave"
                        + "|LeaveStatus=Approved", "Kabir Shah"},
                {"Types=OTP|registration_ids=x|Message=Your OTP is 4321", "iERP OTP"},
                {"Types=Homework|SendToAllId=N-1|Insertedon=today|StudentFullName=Aarav Mehta|RollNo=1|GRNo=5001"
                        + "|InstituteName=Sample English School|CourseName=Primary|Standard=5|Division=A|TitleForMsg=Reading"
                        + "|Remarks=Read chapter 3|IsActive=True|StudentID=1001|FilePath=|InsertedByName=Priya Sharma|SubjectName=English",
                        "Homework !!! Primary"}};
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        DatabaseHelper db = OpenHelperManager.getHelper(app(), DatabaseHelper.class);
        Intent tap = null;
        for (String[] kind : kinds) {
            Map<String, String> data = new HashMap<>();
            // Splitting on = with limit -1 keeps empty values, so FilePath= gives key FilePath and
            // an empty value instead of a one-element array that index 1 would overrun.
            for (String pair : kind[0].split("\\|")) data.put(pair.split("=", -1)[0], pair.split("=", -1)[1]);
            // Notifications are cleared first so index 0 below is the one this message posted.
            manager.cancelAll();
            service.onMessageReceived(new RemoteMessage("school", data));

            List<NotificationDbHelper> rows = db.getNotificationDao().queryForAll();
            // The last row of queryForAll is taken as the one just stored, and its Types must
            // match the payload's.
            assertEquals(data.get("Types"), rows.get(rows.size() - 1).Types);
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(kind[1], posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            tap = shadowOf(posted.contentIntent).getSavedIntent();
            boolean otp = data.get("Types").equals("OTP");
            assertEquals((otp ? Splashactivity.class : TabActivity.class).getName(), tap.getComponent().getClassName());
            if (!otp) assertEquals("TRUE", tap.getStringExtra("NOTIFICATION_CLICK"));
        }
        // Six messages must leave six rows, one per message.
        assertEquals(kinds.length, db.getNotificationDao().countOf());

        // After the loop tap holds the Homework intent, and opening the tabs with it must select
        // page 1.
        TabActivity tabs = open(TabActivity.class, tap);   // the general one, tapped
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * A boot broadcast before sign-in must start no service; after sign-in the same broadcast must
     * start an intent that the package manager resolves to this app's messaging service.
     */
    @Test
    public void restarterStartsThisAppsMessagingServiceOnlyForASession() throws Exception {
        Intent restart = new Intent(Intent.ACTION_BOOT_COMPLETED);
        app().sendBroadcast(restart);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedService());

        signIn("9000000001");
        // Clearing started services makes getNextStartedService return only what the second
        // broadcast starts.
        shadowOf(app()).clearStartedServices();
        app().sendBroadcast(restart);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedService();
        // Resolving through the package manager checks the started intent against services the app
        // declares, so a null result fails with the intent in the message.
        ResolveInfo service = app().getPackageManager().resolveService(started, 0);
        assertNotNull("no service of this app answers " + started, service);
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);
    }
}
