/*
 * Robolectric tests for booking a teacher appointment, the week-view appointment calendars and the
 * school calendar lists, run against the test server held in `server`. Each test signs in by
 * mobile number, opens a screen, and drives its pickers, buttons and listeners the way a user or
 * the view would. It then checks toasts, dialogs, the next started activity and the server's
 * tables. Loads finish asynchronously, so the helpers poll with waitUntil instead of asserting at
 * once. Tests that seed extra rows through server.add run the returned undo Runnable in a finally
 * block, so that later tests read the same tables.
 */
package com.galvevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.alamkanak.weekview.WeekViewLoader;
import com.galvevia.appointmentcalendarview.AppoinmentsFragment;
import com.galvevia.appointmentcalendarview.Appointments;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking an appointment (AddTeachersAppointment), the appointment calendars (AppointmentActivity, Appointments)
 * and the school calendar's lists (HolidayListActivity, DaySpecialActivity, MonthlyListActivity).
 */
public class AppointmentsCalendarTest extends AppTestBase {

    /**
     * Books a slot for Diya as the parent of 9000000001, checking the date and time limits the
     * form gives its pickers before it submits.
     */
    @Test
    public void parentBooksAFreeSlotAndTheScreenCloses() throws Exception {
        signIn("9000000001");
        AddTeachersAppointment form = open(AddTeachersAppointment.class);
        choose(form, R.id.noOfChild, "Diya Mehta");
        choose(form, R.id.appointmentFor, "Academics");
        choose(form, R.id.appointmentWith, "Priya Sharma");
        Calendar now = Calendar.getInstance();
        setDate(form, now); // today, the times already past can't be picked
        // past is true whenever the clock is after midnight: at 09:05, 9 + 5 = 14 > 0. Today's
        // picker must then reject 00:00. Only at exactly 00:00 is past false and 00:00 allowed.
        boolean past = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) > 0;
        assertEquals(past, setTime(form, 23, 30).isOutOfRange(new Timepoint(0, 0)));
        // Two days ahead, moved to Monday if that lands on a Sunday, so the chosen day is always
        // bookable.
        Calendar day = workday(2);
        DatePickerDialog date = setDate(form, day);
        assertTrue("yesterday", date.isOutOfRange(daysFromNow(-1)));
        assertTrue("the next Sunday", date.isOutOfRange(nextSunday()));
        assertFalse(date.isOutOfRange(day));
        // On a future day no time is in the past, so 00:00 passes. 09:15 still fails because only
        // the half-hour points are allowed.
        TimePickerDialog time = setTime(form, 11, 30);
        assertTrue("half-hour steps", time.isOutOfRange(new Timepoint(9, 15)));
        assertFalse(time.isOutOfRange(new Timepoint(0, 0)));
        ((TextView) form.findViewById(R.id.comment)).setText("Reading at home");
        // Counted just before submitting, so the check below proves exactly one row was added by
        // this click.
        int before = server.table("appointments").size();

        form.findViewById(R.id.appointmentSubmit).performClick();
        // The form finishes only after the server accepts the booking, so waiting for finishing
        // also waits for the insert.
        waitUntil("the booking", form::isFinishing);
        assertTrue(lastToast(), lastToast().startsWith("Your appointment is booked for"));
        List<Map<String, Object>> rows = server.table("appointments");
        assertEquals(before + 1, rows.size());
        Map<String, Object> booked = rows.get(rows.size() - 1);
        // The picked names are stored as ids: Diya is 1002, Priya Sharma is 2001 and Academics is
        // PRJ-ACAD. The time is stored as yyyy-MM-dd HH:mm, so a booking two days ahead at 11:30
        // reads iso(day) + " 11:30".
        assertEquals("1002", booked.get("AppointmentByUserId"));
        assertEquals("2001", booked.get("AppointmentWithUserId"));
        assertEquals("PRJ-ACAD", booked.get("AppointmentForId"));
        assertEquals(iso(day) + " 11:30", booked.get("AppointmentDateTime"));
        assertEquals("Reading at home", booked.get("Comment"));
    }

    /**
     * Takes Priya Sharma's 15:00 slot through the same insert API the app posts to, then has
     * another guardian ask for that slot.
     */
    @Test
    public void aTakenSlotGetsTheBusyMessageAndNothingIsBooked() throws Exception {
        Calendar day = workday(3);
        // The insert takes the date as dd-MMM-yyyy with Locale.US month names, while the table
        // keeps yyyy-MM-dd HH:mm, as seedTime reads it.
        post("API_InsertAppointment.aspx", "AppointmentForId", "PRJ-FEES", "Comment", "Fees", "AppointmentWithUserId", "2001",
                "AppointmentDatetime", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(day.getTime()) + " 15:00",
                "AppointmentByUserId", "1005", "Type", "Parent", "SubType", "PARENT");
        signIn("9000000021");
        AddTeachersAppointment form = open(AddTeachersAppointment.class);
        choose(form, R.id.noOfChild, "Kabir Shah"); // a guardian's wards come from API_StudentList
        choose(form, R.id.appointmentFor, "Fees");
        choose(form, R.id.appointmentWith, "Priya Sharma");
        setDate(form, day);
        setTime(form, 15, 0);
        ((TextView) form.findViewById(R.id.comment)).setText("Fees query");
        int before = server.table("appointments").size();

        form.findViewById(R.id.appointmentSubmit).performClick();
        waitUntil("the busy message", () -> String.valueOf(lastToast()).startsWith("Please change the time"));
        // Gives any late insert time to land, so an equal count means nothing was booked rather
        // than not yet booked.
        idleFor(500);
        assertEquals(before, server.table("appointments").size());
        // The form stays open so the user can pick another time.
        assertFalse(form.isFinishing());
    }

    /**
     * An employee has no children to choose, so the child row is hidden and the other lists load
     * when the screen opens.
     */
    @Test
    public void theFormNeedsAConnectionAndEveryField() throws Exception {
        signIn("9000000041");
        AddTeachersAppointment form = open(AddTeachersAppointment.class);
        assertEquals(View.GONE, form.findViewById(R.id.selectChildLinear).getVisibility());
        choose(form, R.id.appointmentFor, "Academics"); // an employee's lists load at the start
        // With only the purpose chosen, the first missing field reported is the teacher. The
        // comment check comes only after the date and time are set.
        form.findViewById(R.id.appointmentSubmit).performClick();
        assertEquals("Please Select Appointment With", lastToast());
        choose(form, R.id.appointmentWith, "Anil Kumar");
        setDate(form, workday(4));
        setTime(form, 12, 0);
        form.findViewById(R.id.appointmentSubmit).performClick();
        assertEquals("Please enter Comment", lastToast());

        ((TextView) form.findViewById(R.id.comment)).setText("Timetable");
        // Offline, the message appears as text inside the screen's window and not as a toast,
        // hence the shows() search. The table stays unchanged.
        offline();
        int before = server.table("appointments").size();
        form.findViewById(R.id.appointmentSubmit).performClick();
        idleFor(500);
        assertTrue(shows(form, "No internet connection. Please check your internet connection."));
        assertEquals(before, server.table("appointments").size());
    }

    /**
     * Checks the parent's week calendar: APT-1 appears at its stored time, its details dialog
     * leads to the student's dashboard, switching the child hides it, and picking a later date
     * loads that month's appointments.
     */
    @Test
    public void appointmentListShowsTheChildsAppointmentsAndOpensTheStudent() throws Exception {
        signIn("9000000001");
        AppointmentActivity list = open(AppointmentActivity.class);
        WeekViewEvent apt = waitForEvent(list.getWeekView(), "APT-1", true);
        Calendar at = seedTime("APT-1");
        // The seeded time gives the expected day, and the event must start at 10 o'clock.
        assertEquals(at.get(Calendar.DAY_OF_MONTH), apt.getStartTime().get(Calendar.DAY_OF_MONTH));
        assertEquals(10, apt.getStartTime().get(Calendar.HOUR_OF_DAY));

        // An empty RectF is enough because the handler only uses the event.
        list.onEventClick(apt, new RectF()); // as WeekView calls it on a tap
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Academics", text(details, R.id.subjectTv));
        assertEquals("Aarav Mehta", text(details, R.id.studentName));
        assertEquals("Priya Sharma", text(details, R.id.appointmentTV));
        assertEquals("10:00", text(details, R.id.starttimeTv));
        details.findViewById(R.id.studentProfileBtn).performClick();
        // The profile button starts the dashboard with the appointment's student (1001, Aarav) and
        // the signed-in parent's mobile number.
        Intent dashboard = waitForNext(list, UserDashboardActivity.class);
        assertEquals("1001", dashboard.getStringExtra("StudentId"));
        assertEquals("9000000001", dashboard.getStringExtra("FMobNo"));

        // APT-1 belongs to Aarav, so picking Diya empties it from the calendar, and picking Aarav
        // again brings it back.
        choose(list, R.id.appointmentFor, "Diya Mehta");
        waitForEvent(list.getWeekView(), "APT-1", false);
        choose(list, R.id.appointmentFor, "Aarav Mehta");
        waitForEvent(list.getWeekView(), "APT-1", true);
        // Two months ahead and off Sunday, so the new appointment falls in another month than
        // APT-1.
        Calendar later = daysFromNow(0);
        later.add(Calendar.MONTH, 2);
        workday(later);
        // A copy of the first seeded row keeps its people and changes only the id and time.
        Map<String, Object> moved = new LinkedHashMap<>(server.table("appointments").get(0));     // APT-1's people, on that day
        moved.put("AppointmentId", "APT-2");
        // In SimpleDateFormat, digits and ':' are literal text, so this formats the day and always
        // appends 11:00.
        String eleven = new SimpleDateFormat("yyyy-MM-dd 11:00").format(later.getTime());
        moved.put("AppointmentDateTime", eleven);
        Runnable undo = server.add("appointments", moved);
        try {
            // Answers the date picker through the activity's own onDateSet. The field then shows
            // the day as dd-MMM-yyyy, and the calendar moves to that month.
            setDate(list, later, list::onDateSet);
            assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(later.getTime()), text(list, R.id.appointmentDate));
            // The calendar now shows the later month, so this month's APT-1 drops out of the
            // loaded events.
            waitForEvent(list.getWeekView(), "APT-1", false);
            WeekViewLoader loader = list.getWeekView().getWeekViewLoader();
            waitUntil("APT-2 on its day", () -> {
                // Loads the period that holds the later day and requires APT-2 there at exactly
                // 11:00, not just present.
                for (WeekViewEvent e : loader.onLoad((int) loader.toWeekViewPeriodIndex(later))) {
                    if ("APT-2".equals(e.getLocation())) return eleven.equals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(e.getStartTime().getTime()));
                }
                return false;
            });
        } finally {
            // Runs even when an assertion fails, so APT-2 never leaks into other tests.
            undo.run();
        }
    }

    /**
     * The Appointments activity shows the same calendar inside AppoinmentsFragment in
     * R.id.container, here for an employee viewing student 1001. Its add button offers the three
     * school-calendar lists.
     */
    @Test
    public void appointmentsScreenHostsTheCalendarWithItsMenu() throws Exception {
        signIn("9000000041");
        Appointments screen = open(Appointments.class, new Intent(app(), Appointments.class)
                .putExtra("StudentId", "1001").putExtra("InstituteName", "Sample English School"));
        AppoinmentsFragment calendar = (AppoinmentsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        WeekViewEvent apt = waitForEvent(screen.findViewById(R.id.weekView), "APT-1", true);
        // The fragment handles the tap itself, so the dialog also shows the appointment's comment.
        calendar.onEventClick(apt, new RectF());
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Academics", text(details, R.id.subjectTv));
        assertEquals("Discuss reading progress", text(details, R.id.commentsTV));
        details.findViewById(R.id.studentProfileBtn).performClick();
        assertEquals("1001", waitForNext(screen, UserDashboardActivity.class).getStringExtra("StudentId"));

        // Must follow the order of the add button's choices: item 0 opens holidays, 1 the monthly
        // calendar and 2 the day specials.
        Class<?>[] screens = {HolidayListActivity.class, MonthlyListActivity.class, DaySpecialActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Taps the button again in each round, then picks item i from the newest dialog.
            screen.findViewById(R.id.addAppointmentFAB).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            waitForNext(screen, screens[i].asSubclass(Activity.class));
        }
    }

    /**
     * An employee who chose the parent role keeps seeing the child's appointments even after the
     * employee's team list loads, both on the list screen and in the fragment after a reload.
     */
    @Test
    public void anEmployeeViewingAsParentKeepsTheChildOnceTheTeamLoads() throws Exception {
        signIn("9000000031");
        // The saved type makes the screens act as a parent while the sign-in remains an
        // employee's.
        savePrefs("CURRENT_USERTYPE", "PARENT");                       // as the role screen's parent card saves it
        List<Runnable> undo = new ArrayList<>();
        try {
            undo.add(server.add("appointments", childsAppointment("APT-3")));
            AppointmentActivity list = open(AppointmentActivity.class);
            waitForEvent(list.getWeekView(), "APT-3", true);
            // The team list loads behind a dialog. Once no dialog shows, the child field must
            // still name Rohan.
            waitUntil("the team list", () -> !anyShowing());
            assertEquals("Rohan Desai", text(list, R.id.appointmentFor));

            Appointments screen = open(Appointments.class, new Intent(app(), Appointments.class)
                    .putExtra("StudentId", "1005").putExtra("InstituteName", "Sample English School"));
            AppoinmentsFragment calendar = (AppoinmentsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
            waitForEvent(screen.findViewById(R.id.weekView), "APT-3", true);
            waitUntil("the team list", () -> !anyShowing());
            // Added after the first load, so APT-4 can appear only if the date pick below fetches
            // again.
            undo.add(server.add("appointments", childsAppointment("APT-4")));
            setDate(screen, seedTime("APT-3"), calendar::onDateSet);
            // Seeing APT-4 proves the reload asked for the child's appointments and not for the
            // team's.
            waitForEvent(screen.findViewById(R.id.weekView), "APT-4", true);    // the reload is still the child's
            assertEquals("Rohan Desai", text(screen, R.id.appointmentFor));
        } finally {
            // Removes every seeded row, including any added before a failure.
            undo.forEach(Runnable::run);
        }
    }

    /** An appointment of Rohan Desai (1005) with his father's own employee id, on APT-1's day. */
    private static Map<String, Object> childsAppointment(String id) {
        // Copies the first seeded row, so date, purpose and comment stay the same and only the
        // people and the id change.
        Map<String, Object> a = new LinkedHashMap<>(server.table("appointments").get(0));
        a.put("AppointmentId", id);
        a.put("AppointmentByUserId", "1005");
        a.put("AppointmentWithUserId", "2002");
        return a;
    }

    /**
     * Needs no sign-in. Every holiday row must show its date as dd-MMM-yyyy with its remarks, and
     * the list must open scrolled to the first holiday of the current month.
     */
    @Test
    public void holidayListShowsEachHolidayWithItsDate() throws Exception {
        HolidayListActivity screen = open(HolidayListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_holiday);
        waitUntil("the holidays", () -> list.getAdapter() != null);
        // Lets the list finish the scroll it makes after the adapter is set.
        idleFor(1000);
        // The same request the screen makes, so counts and fields are compared with what the
        // server sends.
        JSONArray holidays = result(post("API_GetHolidayList.aspx"));
        assertEquals(holidays.length(), list.getAdapter().getItemCount());
        int target = -1;
        for (int i = 0; i < holidays.length(); i++) {
            JSONObject h = holidays.getJSONObject(i);
            Calendar day = parsed(h.getString("HolidayDate"));
            // Only the month is compared, not the year. With holidays in January, March and March,
            // in March target is 1, the first March entry.
            if (target < 0 && day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) target = i;
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(dmy(day), ((TextView) row.findViewById(R.id.tv_holidayDate)).getText().toString());
            assertEquals(h.getString("Remarks"), ((TextView) row.findViewById(R.id.tv_holidayRemarks)).getText().toString());
        }
        assertEquals(target, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /**
     * Signs in as a parent, then checks each day special card's date, title, colour and photo, the
     * starting scroll position, and the search filter.
     */
    @Test
    public void daySpecialsShowTheirCardsScrolledToTodayAndFilteredBySearch() throws Exception {
        signIn("9000000001");
        DaySpecialActivity screen = open(DaySpecialActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_daySpecial);
        waitUntil("the day specials", () -> list.getAdapter() != null);
        // Lets the list scroll and Picasso start before anything is compared.
        idleFor(2000);
        JSONArray specials = result(post("API_GetDaySpecialList.aspx", "FMobNo", "9000000001"));
        assertEquals(specials.length(), list.getAdapter().getItemCount());
        int today = 0;
        while (!dmy(parsed(specials.getJSONObject(today).getString("Date"))).equals(dmy(Calendar.getInstance()))) today++;
        assertEquals(today, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        for (int i = 0; i < specials.length(); i++) {
            JSONObject special = specials.getJSONObject(i);
            // Scrolling first gives the position a laid-out holder, so
            // findViewHolderForAdapterPosition below does not return null.
            list.scrollToPosition(i);
            idleFor(100);
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(dmy(parsed(special.getString("Date"))), ((TextView) card.findViewById(R.id.tv_date)).getText().toString());
            assertEquals(special.getString("Title"), ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
            // The card background must equal the server's colour string parsed with
            // Color.parseColor.
            assertEquals(Color.parseColor(special.getString("Color")), ((CardView) card).getCardBackgroundColor().getDefaultColor());
            ImageView photo = card.findViewById(R.id.img_photo);
            waitUntil("the photo", () -> { // Picasso batches its deliveries on the clock
                idleFor(200);
                return photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
            });
        }

        ((SearchView) screen.findViewById(R.id.edittextsearch1)).setQuery("SPORTS", false);
        waitUntil("the search", () -> list.getAdapter().getItemCount() == 1);
        idleFor(100);
        assertEquals("Sports Day", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    /**
     * Each day special day must carry at least one calendar event. Tapping today must list its
     * single card and leave a dialog showing.
     */
    @Test
    public void monthlyCalendarDotsEachDaySpecialAndATapShowsThatDaysCards() throws Exception {
        signIn("9000000001");
        MonthlyListActivity screen = open(MonthlyListActivity.class);
        CompactCalendarView calendar = screen.findViewById(R.id.compactcalendar_view);
        waitUntil("the calendar", () -> calendar.getVisibility() == View.VISIBLE);
        JSONArray specials = result(post("API_GetDaySpecialList.aspx", "FMobNo", "9000000001"));
        for (int i = 0; i < specials.length(); i++) {
            Calendar day = parsed(specials.getJSONObject(i).getString("Date"));
            assertFalse(dmy(day), calendar.getEvents(day.getTime()).isEmpty());
        }
        // Builds today's midnight in the server's format ("MM/dd/yyyy 12:00:00 AM"), so the tapped
        // date matches how the screen keyed its events.
        Calendar today = parsed(new SimpleDateFormat("MM/dd/yyyy").format(new Date()) + " 12:00:00 AM");
        // The view is driven through its own listener, because a simulated touch would need the
        // view's cell geometry.
        listener(calendar).onDayClick(today.getTime());
        waitUntil("the day's cards", () -> screen.dayCardsLinear.getChildCount() > 0);
        assertEquals(1, screen.dayCardsLinear.getChildCount());
        View card = screen.dayCardsLinear.getChildAt(0);
        assertEquals("Reading Day", ((TextView) card.findViewById(R.id.tv_monthlytitle)).getText().toString());
        assertEquals(dmy(today), ((TextView) card.findViewById(R.id.tv_monthlydate)).getText().toString());
        // The dialog stays open after the cards are added.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Offline, the holiday and day special screens each toast "Check Internet Connection." and set
     * no adapter. The monthly screen uses the longer message and keeps its calendar INVISIBLE.
     */
    @Test
    public void theCalendarListsSayWhenThereIsNoConnection() {
        offline();
        HolidayListActivity holidays = open(HolidayListActivity.class);
        assertEquals("Check Internet Connection.", lastToast());
        assertNull(((RecyclerView) holidays.findViewById(R.id.recycler_holiday)).getAdapter());
        DaySpecialActivity specials = open(DaySpecialActivity.class);
        assertEquals("Check Internet Connection.", lastToast());
        assertNull(((RecyclerView) specials.findViewById(R.id.recycler_daySpecial)).getAdapter());
        MonthlyListActivity monthly = open(MonthlyListActivity.class);
        assertEquals("No internet connection. Please check your internet connection.", lastToast());
        assertEquals(View.INVISIBLE, monthly.findViewById(R.id.compactcalendar_view).getVisibility());
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** Taps a picker field and picks the entry in its search dialog, once the server's list holds it. */
    private static void choose(Activity screen, int field, String title) {
        // Each try waits out any open dialog, such as a loading one, then opens the field's search
        // dialog and looks for an exact title match. When the list lacks it, the dialog is closed
        // and the next try opens it again, until the server's answer has filled it.
        waitUntil(title + " in the list", () -> {
            if (anyShowing()) return false;
            screen.findViewById(field).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < list.getCount(); i++) {
                if (title.equals(list.getItemAtPosition(i))) {
                    // The row's position is also passed as its id.
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
    }

    /**
     * A shown dialog may since have been dismissed, so each one's isShowing decides.
     */
    private static boolean anyShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static DatePickerDialog setDate(AddTeachersAppointment form, Calendar day) {
        // The booking form is its own date listener.
        return setDate(form, day, form::onDateSet);
    }

    /** Taps the date field and answers its picker as the picker would. */
    private static DatePickerDialog setDate(Activity screen, Calendar day, DatePickerDialog.OnDateSetListener listener) {
        // The tap makes the screen create and show its picker under the tag "Datepickerdialog".
        // The listener then gets the day's fields as the picker would send them, month zero-based
        // as Calendar gives it.
        screen.findViewById(R.id.appointmentDate).performClick();
        idleFor(100);
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        listener.onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Closing the picker lets the next tap show a new one. The returned picker still holds the
        // limits the screen set, for isOutOfRange checks.
        picker.dismiss();
        idleFor(100);
        return picker;
    }

    /**
     * Same steps as setDate, with the tag "Timepickerdialog". onTimeSet gets no view and 0
     * seconds.
     */
    private static TimePickerDialog setTime(AddTeachersAppointment form, int hour, int minute) {
        form.findViewById(R.id.appointmentTime).performClick();
        idleFor(100);
        TimePickerDialog picker = (TimePickerDialog) form.getFragmentManager().findFragmentByTag("Timepickerdialog");
        form.onTimeSet(null, hour, minute, 0);
        picker.dismiss();
        idleFor(100);
        return picker;
    }

    /** Waits until the calendar's events for this month, as WeekView loads them, hold (or no longer hold) the appointment. */
    private static WeekViewEvent waitForEvent(WeekView week, String appointmentId, boolean shown) {
        // A one-slot array, so the polling lambda can hand the match back.
        WeekViewEvent[] found = new WeekViewEvent[1];
        waitUntil(appointmentId + (shown ? " shown" : " gone"), () -> {
            WeekViewLoader loader = week.getWeekViewLoader();
            found[0] = null;
            // The event's location holds the appointment id. The last match wins, and found stays
            // null while waiting for the event to disappear.
            for (WeekViewEvent e : loader.onLoad((int) loader.toWeekViewPeriodIndex(Calendar.getInstance()))) {
                if (appointmentId.equals(e.getLocation())) found[0] = e;
            }
            return (found[0] != null) == shown;
        });
        return found[0];
    }

    /**
     * Reads the seeded time in the table's yyyy-MM-dd HH:mm form. An unknown id fails the test
     * with that id as the message.
     */
    private static Calendar seedTime(String appointmentId) throws Exception {
        for (Map<String, Object> a : server.table("appointments")) {
            if (appointmentId.equals(a.get("AppointmentId"))) {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse((String) a.get("AppointmentDateTime")));
                return c;
            }
        }
        throw new AssertionError(appointmentId);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window for views whose text holds the message, for messages shown in the
     * layout instead of as toasts.
     */
    private static boolean shows(Activity screen, String message) {
        ArrayList<View> texts = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(texts, message, View.FIND_VIEWS_WITH_TEXT);
        return !texts.isEmpty();
    }

    /**
     * The server answers with an object whose "result" array holds the rows.
     */
    private static JSONArray result(String answer) throws Exception {
        return new JSONObject(answer).getJSONArray("result");
    }

    /** A date as the server sends it, "MM/dd/yyyy hh:mm:ss a". */
    private static Calendar parsed(String date) throws Exception {
        Calendar c = Calendar.getInstance();
        // Locale.US keeps the AM/PM markers readable whatever the default locale is.
        c.setTime(new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(date));
        return c;
    }

    private static String dmy(Calendar c) {
        // Uses the default locale, as the screens do when they show dates.
        return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    /** The listener the calendar calls on a tap (the view keeps it in its controller). */
    private static CompactCalendarView.CompactCalendarViewListener listener(CompactCalendarView view) throws Exception {
        // Finds the view's field whose type is named CompactCalendarController, then the field
        // inside that controller which holds the listener. It fails when neither is found.
        for (Field f : CompactCalendarView.class.getDeclaredFields()) {
            if (!f.getType().getSimpleName().equals("CompactCalendarController")) continue;
            f.setAccessible(true);
            Object controller = f.get(view);
            for (Field g : controller.getClass().getDeclaredFields()) {
                if (g.getType() == CompactCalendarView.CompactCalendarViewListener.class) {
                    g.setAccessible(true);
                    return (CompactCalendarView.CompactCalendarViewListener) g.get(controller);
                }
            }
        }
        throw new AssertionError("no listener");
    }

    private static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    /** The first day at least that many days ahead that is not a Sunday. */
    private static Calendar workday(int days) {
        return workday(daysFromNow(days));
    }

    /**
     * Only a Sunday moves, one day forward to Monday. A Saturday stays as it is.
     */
    private static Calendar workday(Calendar c) {
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) c.add(Calendar.DATE, 1);
        return c;
    }

    private static Calendar nextSunday() {
        // Starting tomorrow means that on a Sunday the result is the following week's Sunday.
        Calendar c = daysFromNow(1);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) c.add(Calendar.DATE, 1);
        return c;
    }

    private static String iso(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
