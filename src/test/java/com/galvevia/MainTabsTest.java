/*
 * Drives the signed-in tab screen end to end: each test signs in a parent or teacher by mobile
 * number, opens TabActivity, finds the wanted tab fragment among those its fragment manager holds,
 * and checks rows, dialogs, toasts and the activities started from them. Tests set up shared state
 * before opening the tabs: a teacher's class is written to preferences by saveClassFilter, and
 * leave requests are posted first so the notifications tab has known rows to find. The static
 * helpers at the end lay out RecyclerView rows so their bound views can be read.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.galvevia.adapters.NotificationsLeaveListAdapters;
import com.galvevia.fragments.MonthlyListFragment;
import com.galvevia.fragments.TabHomeFragmentNew;
import com.galvevia.fragments.TabNotificationsFragment;
import com.galvevia.util.PrefManager;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs TabActivity shows after sign-in: students, notifications and calendar. */
public class MainTabsTest extends AppTestBase {

    /**
     * A parent's number opens the tabs directly; the home tab lists two children, and the first
     * card, its edit icon and the second card's infoLinear4 block each start a different screen,
     * the last also leaving the second child's id in preferences.
     */
    @Test
    public void parentSeesChildrenAsCardsThatOpenTheirScreens() throws Exception {
        TabActivity tabs = open(TabActivity.class, signIn("9000000001"));
        RecyclerView list = list(tab(tabs, TabHomeFragmentNew.class).getView());
        assertEquals(2, list.getAdapter().getItemCount());
        // Reading a row goes through row, which lays the list out first so the view holder for
        // position 0 exists.
        View card = row(list, 0);
        assertEquals("Aarav Mehta", text(card, R.id.studentName));
        assertEquals("Roll No. : 1", text(card, R.id.rollno));

        card.performClick();
        // The dashboard intent carries the child's id and gender and the signed-in mobile number
        // as extras.
        Intent dashboard = waitForNext(tabs, UserDashboardActivity.class);
        assertEquals("1001", dashboard.getStringExtra("StudentId"));
        assertEquals("Male", dashboard.getStringExtra("Gender"));
        assertEquals("9000000001", dashboard.getStringExtra("FMobNo"));
        card.findViewById(R.id.editicon).performClick();
        assertEquals("1001", waitForNext(tabs, ParentsDetails.class).getStringExtra("StudentId"));
        row(list, 1).findViewById(R.id.infoLinear4).performClick();
        waitForNext(tabs, VMTDriveMenuActivity.class);
        assertEquals("1002", pref("StudentId"));
    }

    /**
     * A teacher's number leads to the class filter screen instead of the tabs, so the filter that
     * screen would save is written directly before TabActivity is opened.
     */
    @Test
    public void teacherSeesTheFilteredClassSearchesItAndRefreshes() throws Exception {
        assertEquals(TeacherFilterActivity.class.getName(), signIn("9000000041").getComponent().getClassName());
        saveClassFilter("CL5");
        TabActivity tabs = open(TabActivity.class);
        TabHomeFragmentNew home = tab(tabs, TabHomeFragmentNew.class);
        RecyclerView list = list(home.getView());
        // The adapter is set only once the class list arrives, so reading it earlier would fail on
        // null.
        waitUntil("the class list", () -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());

        SearchView search = (SearchView) home.getView().findViewById(R.id.edittextsearch);
        // The query is set without submitting (false), so the list must narrow while the text
        // changes, from four rows to the one match.
        search.performClick();
        search.setQuery("Kabir", false);
        waitUntil("the search", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Kabir Shah", text(row(list, 0), R.id.studentName));

        String[] items = {"Student Filter", "Fill Attendance", "Pathdarshini Detail", "Scan Aadharcard"};
        Class<?>[] screens = {TeacherFilterActivity.class, FillAttendance.class, TaskDetailsActivity.class, ScanAadharcardActivity.class};
        // The menu is reopened on each pass because choosing an item closes it; pass i checks both
        // the label at index i and the screen it starts, e.g. i = 1 must show Fill Attendance and
        // start FillAttendance.
        for (int i = 0; i < items.length; i++) {
            home.getView().findViewById(R.id.addFiltrartion).performClick();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(items[i], shadowOf(menu).getItems()[i].toString());
            shadowOf(menu).clickOnItem(i);
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }

        // pull to refresh signs in again (the session is rewritten) and rebuilds the list for the filter now saved
        saveClassFilter("CL6");
        // Blanking the stored token means the later contains check can only pass if the refresh
        // stored a new one.
        savePrefs("USERTOKEN", "");
        home.onRefresh();
        // Class CL6 has two rows against CL5's four, so a count of 2 shows the list was rebuilt
        // for the newly saved filter.
        waitUntil("the refreshed list", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(pref("USERTOKEN").contains("Employee"));
    }

    /**
     * Refreshes that fail, first because the stored OTP is refused and then because the device is
     * offline, must leave the four-row list and the EMPLOYEE user type as they were and report the
     * reason in a toast.
     */
    @Test
    public void refreshWithAStaleOtpOrOfflineKeepsTheSessionAndList() throws Exception {
        signIn("9000000041");
        saveClassFilter("CL5");
        TabHomeFragmentNew home = tab(open(TabActivity.class), TabHomeFragmentNew.class);
        RecyclerView list = list(home.getView());
        waitUntil("the class list", () -> list.getAdapter() != null);

        // Replacing the stored OTP makes the sign-in the refresh repeats be refused.
        new PrefManager(app()).setOTP("0000");
        home.onRefresh();
        waitUntil("the server's refusal", () -> "Invalid OTP. Please enter the OTP sent to your mobile.".equals(lastToast()));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("EMPLOYEE", pref("CURRENT_USERTYPE"));

        offline();
        home.onRefresh();
        // The offline toast is asserted right after onRefresh returns, with no wait, so it must be
        // shown before any request would go out.
        assertEquals("No internet connection. Please check your internet connection.", lastToast());
    }

    /**
     * A leave request for student 1002 is posted before sign-in; the general tab must then show
     * eight rows including one homework row with its student, subject and author, and the leave
     * tab must show the posted request as pending.
     */
    @Test
    public void notificationsTabListsGeneralAndLeaveRows() throws Exception {
        // TotalDays is 2 because the leave runs from today through tomorrow.
        post("API_LeaveRequest.aspx", "StudentId", "1002", "FromDt", LocalDate.now().toString(), "ToDt", LocalDate.now().plusDays(1).toString(),
                "TotalDays", "2", "LeaveTypeTextListId", "LT-FAMILY", "Remarks", "Cousin's wedding (tabs test)");
        TabActivity tabs = open(TabActivity.class, signIn("9000000001"));
        View notifications = tab(tabs, TabNotificationsFragment.class).getView();
        RecyclerView list = list(notifications);
        waitUntil("the general notifications", () -> list.getAdapter() != null);
        assertEquals(8, list.getAdapter().getItemCount());
        View grammar = rowWith(list, R.id.remarkText1, "Exercise 4 on page 20.");
        assertEquals("Diya Mehta", text(grammar, R.id.studentNameTv));
        assertEquals("English", text(grammar, R.id.subjectText));
        assertEquals("Priya Sharma", text(grammar, R.id.lastupdatedByTv));

        notifications.findViewById(R.id.leaveTab).performClick();
        // Switching to the leave tab swaps the adapter on the same RecyclerView, so the wait is on
        // the adapter's type rather than on a row count.
        waitUntil("the leave notifications", () -> list.getAdapter() instanceof NotificationsLeaveListAdapters);
        View leave = rowWith(list, R.id.remarkText1, "Cousin's wedding (tabs test)");
        assertEquals("Diya Mehta", text(leave, R.id.studentNameTv));
        assertEquals("Leave Status :Pending", text(leave, R.id.subjectText));
        // The from-date is shown as dd-MMM-yyyy, so today formatted the same way must match the
        // posted FromDt.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(leave, R.id.fromDateApproval));
        // On this parent's leave row the attendanceApproval view is GONE.
        assertEquals(View.GONE, leave.findViewById(R.id.attendanceApproval).getVisibility());
    }

    /**
     * For a parent with no leave requests the leave tab hides the list and shows the server's
     * message; going offline and switching back to the general tab then toasts and leaves that
     * message unchanged.
     */
    @Test
    public void notificationsWithoutRowsOrConnectionSayWhy() throws Exception {
        TabActivity tabs = open(TabActivity.class, signIn("9000000017"));   // father of 1009, for whom no test asks for leave
        View notifications = tab(tabs, TabNotificationsFragment.class).getView();
        TextView message = (TextView) notifications.findViewById(R.id.responcemsg);
        waitUntil("the general notifications", () -> list(notifications).getAdapter() != null);
        notifications.findViewById(R.id.leaveTab).performClick();
        // The message view only becomes visible once the server has answered.
        waitUntil("the server's message", () -> message.getVisibility() == View.VISIBLE);
        assertEquals("No leave request found.", message.getText().toString());
        assertEquals(View.GONE, list(notifications).getVisibility());

        offline();
        notifications.findViewById(R.id.generalTab).performClick();
        assertEquals("No internet connection. Please check your internet connection.", lastToast());
        assertEquals("No leave request found.", message.getText().toString());
    }

    /**
     * Two same-day sick-leave requests are posted for student 1003; the CL5 teacher approves one
     * and rejects the other from the leave tab, then the student's father signs in and must see
     * Approved and Disapproved on the matching rows.
     */
    @Test
    public void teacherApprovesAndRejectsLeaveAndTheParentSeesTheStatus() throws Exception {
        String today = LocalDate.now().toString();
        for (String why : new String[]{"Fever (approve me)", "Trip (reject me)"}) {
            post("API_LeaveRequest.aspx", "StudentId", "1003", "FromDt", today, "ToDt", today, "TotalDays", "1",
                    "LeaveTypeTextListId", "LT-SICK", "Remarks", why);
        }
        signIn("9000000041");
        saveClassFilter("CL5");
        TabActivity tabs = open(TabActivity.class);
        View notifications = tab(tabs, TabNotificationsFragment.class).getView();
        RecyclerView list = list(notifications);
        waitUntil("the general notifications", () -> list.getAdapter() != null);
        notifications.findViewById(R.id.leaveTab).performClick();
        waitUntil("the leave requests", () -> list.getAdapter() instanceof NotificationsLeaveListAdapters);

        // Rows are found by their remark text because the order of leave rows is not asserted.
        View approve = rowWith(list, R.id.remarkText1, "Fever (approve me)");
        assertEquals("Kabir Shah", text(approve, R.id.studentNameTv));
        assertEquals("Leave For : Sick Leave", text(approve, R.id.subjectText));
        decide(approve, R.id.checkApprove, "Leave request approved.");
        decide(rowWith(list, R.id.remarkText1, "Trip (reject me)"), R.id.checkNotApprove, "Leave request disapproved.");

        // Signing in as the parent within the same test replaces the teacher's session before a
        // new TabActivity is opened.
        TabActivity parentTabs = open(TabActivity.class, signIn("9000000011"));   // Kabir's father
        View parentView = tab(parentTabs, TabNotificationsFragment.class).getView();
        RecyclerView parentList = list(parentView);
        waitUntil("the general notifications", () -> parentList.getAdapter() != null);
        parentView.findViewById(R.id.leaveTab).performClick();
        waitUntil("the leave statuses", () -> parentList.getAdapter() instanceof NotificationsLeaveListAdapters);
        assertEquals("Leave Status :Approved", text(rowWith(parentList, R.id.remarkText1, "Fever (approve me)"), R.id.subjectText));
        assertEquals("Leave Status :Disapproved", text(rowWith(parentList, R.id.remarkText1, "Trip (reject me)"), R.id.subjectText));
    }

    /**
     * The calendar is page 2 of the pager; the test checks this month's event dots, the dialog a
     * tap on today opens, the month header and dots after scrolling ahead, and every entry of the
     * calendar's menu.
     */
    @Test
    public void calendarShowsTheMonthsDaySpecialsAndItsMenu() throws Exception {
        TabActivity tabs = open(TabActivity.class, signIn("9000000001"));
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling the main looper runs the page change so the calendar fragment exists before tab
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        View calendarTab = tab(tabs, MonthlyListFragment.class).getView();
        CompactCalendarView calendar = (CompactCalendarView) calendarTab.findViewById(R.id.compactcalendar_view);
        waitUntil("the month's dots", () -> calendar.getVisibility() == View.VISIBLE);
        assertEquals(3, calendar.getEventsForMonth(new Date()).size());   // the day specials of institute I1 this month

        waitUntil("the month's list that a tap searches", () -> pref("monthList") != null);   // a second request, apart from the dots
        tapDay(calendar, LocalDate.now());
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.card_view);
        assertEquals("Reading Day", text(card, R.id.tv_monthlytitle));
        assertEquals("Bring your favourite story book today.", text(card, R.id.tv_monthlydesc));

        calendar.scrollRight();
        // getEvents later asks for day 5 itself, so next month's single event must fall on the
        // 5th; the same date also drives the header check.
        LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(5);
        assertEquals(new SimpleDateFormat("MMMM-yyyy").format(toDate(next)), text(calendarTab, R.id.tv_month));
        // Visibility and next month's count are awaited together because the scroll triggers a new
        // load of that month's dots.
        waitUntil("next month's dots", () -> calendar.getVisibility() == View.VISIBLE && calendar.getEventsForMonth(toDate(next)).size() == 1);
        assertEquals(1, calendar.getEvents(toDate(next)).size());

        // Same pattern as the teacher's home menu: the menu is reopened each pass and index i must
        // carry items[i] and start screens[i].
        String[] items = {"Holiday List", "Day Special", "Appointment List", "Add Appointment"};
        Class<?>[] screens = {HolidayListActivity.class, DaySpecialActivity.class, AppointmentActivity.class, AddTeachersAppointment.class};
        for (int i = 0; i < items.length; i++) {
            calendarTab.findViewById(R.id.addAppointmentFAB).performClick();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(items[i], shadowOf(menu).getItems()[i].toString());
            shadowOf(menu).clickOnItem(i);
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Converts a day to the Date at its local midnight in the system zone, the form the calendar
     * view and SimpleDateFormat take; e.g. the 5th of next month becomes 00:00 on that day.
     */
    static Date toDate(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Checks a radio of a leave row, confirms the dialog and waits for the server's answer. */
    static void decide(View row, int radio, String answer) {
        ((RadioButton) row.findViewById(radio)).setChecked(true);
        // Checking the radio opens a confirmation dialog, and its positive button sends the
        // decision.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(answer, () -> answer.equals(lastToast()));
        // After the answer the row's attendanceApproval view must be hidden.
        assertEquals(View.GONE, row.findViewById(R.id.attendanceApproval).getVisibility());
    }

    // ---- helpers ----

    /** The class filter as TeacherFilterActivity's submit saves it (the teacher's class CL5 or CL6, division A). */
    static void saveClassFilter(String standard) {
        // The six keys go in one call; only CourseLnId changes between the two classes.
        savePrefs("MediumId", "M1", "InstituteId", "I1", "CourseId", "C1", "CourseLnId", standard, "DivisionId", "DIV-A", "DueFeesValue", "false");
    }

    /**
     * Returns the first fragment of the type among those the support fragment manager holds; a tab
     * not yet created fails with an AssertionError, which is why the calendar test idles the
     * looper after changing page.
     */
    static <T extends Fragment> T tab(TabActivity tabs, Class<T> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    /** The bound row view at a position (the list is scrolled to it and laid out first). */
    static View row(RecyclerView list, int position) {
        // Scrolling alone does not create the holder; measuring and laying out at 480 by 4000
        // pixels binds the rows on screen, so findViewHolderForAdapterPosition returns the holder
        // rather than null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose view id shows the text. */
    static View rowWith(RecyclerView list, int id, String shown) {
        // Each row is laid out in turn and compared by exact text; a match is fetched again
        // through row, which lays the list out once more.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shown.equals(text(row(list, i), id))) return row(list, i);
        }
        throw new AssertionError("no row shows " + shown);
    }

    static String text(View v, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
