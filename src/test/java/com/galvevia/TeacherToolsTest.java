/*
 * Robolectric tests that drive the teacher's screens through their own views and then check
 * toasts, view states, saved preferences, the server's tables and the local ORMLite attendance
 * table. Each test signs in as TEACHER, or writes the class ids itself with saveClass, then fills
 * search-picker fields with pick, taps buttons and polls with waitUntil, because the screens load
 * their lists in the background. Rows a test adds to a server table are removed in finally through
 * the Runnable that server.add returns, and the attendance test posts the seed's marks back, so
 * every test starts from the same seed data.
 */
package com.galvevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.StudentAttendanceDbHelper;
import com.galvevia.util.AppConfig;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's tools (student filter, attendance, Pathdarshini tasks, Aadhaar scan). */
public class TeacherToolsTest extends AppTestBase {
    /**
     * Signs in as this number; the Aadhaar test also expects it back as the saved FMobNo.
     */
    private static final String TEACHER = "9000000041";

    // ---- student filter ---------------------------------------------------------------------

    @Test
    public void studentFilterKeepsThePicksAndTheStudentsTabListsThatClass() throws Exception {
        // signIn returns the intent the login screen started, which for this teacher is the
        // student filter.
        Intent next = signIn(TEACHER);
        assertEquals(TeacherFilterActivity.class.getName(), next.getComponent().getClassName());
        TeacherFilterActivity filter = open(TeacherFilterActivity.class, next);
        // Picks go top-down, because each level's list depends on the level above and picking a
        // level again clears the levels below it.
        pick(filter.mediumSpinnerEt, "", "English");
        pick(filter.instituteSpinnerEt, "", "Sample English School");
        pick(filter.courseSpinnerEt, "", "Primary");
        pick(filter.stdSpinnerEt, "6", "6");                 // typed into the picker's search box first
        pick(filter.divSpinnerEt, "", "A");
        filter.teacherFilterSubmit.performClick();
        Intent tabs = waitForNext(filter, TabActivity.class);
        // Submit stores ids, not names, in the preferences; the names come back only when the
        // filter screen reopens.
        assertEquals("M1 I1 C1 CL6 DIV-A", pref("MediumId") + " " + pref("InstituteId") + " " + pref("CourseId")
                + " " + pref("CourseLnId") + " " + pref("DivisionId"));

        // Opened without the sign-in intent, the screen refills its fields from the saved ids.
        TeacherFilterActivity again = open(TeacherFilterActivity.class);
        assertEquals("English Sample English School Primary 6 A", again.mediumSpinnerEt.getText() + " "
                + again.instituteSpinnerEt.getText() + " " + again.courseSpinnerEt.getText() + " "
                + again.stdSpinnerEt.getText() + " " + again.divSpinnerEt.getText());

        TabActivity tab = open(TabActivity.class, tabs);
        RecyclerView students = tab.findViewById(R.id.recyclerView);
        // Class 6-A holds two students in the seed, so a count of 2 means the filtered list has
        // loaded.
        waitUntil("the class's students", () -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        List<String> shown = texts(students);
        assertTrue(shown.toString(), shown.contains("Diya Mehta") && shown.contains("Arjun Nair"));
    }

    @Test
    public void studentFilterNeedsMediumInstituteAndCourse() throws Exception {
        TeacherFilterActivity filter = open(TeacherFilterActivity.class, signIn(TEACHER));
        // With nothing picked, the first check to fail is the medium check.
        filter.teacherFilterSubmit.performClick();
        assertEquals("Please Select Your Medium", lastToast());
        pick(filter.mediumSpinnerEt, "", "English");
        pick(filter.instituteSpinnerEt, "", "Sample English School");
        pick(filter.courseSpinnerEt, "", "Primary");
        pick(filter.mediumSpinnerEt, "", "English");          // a new medium clears the levels below it
        filter.teacherFilterSubmit.performClick();
        assertEquals("Please Select Your Institute", lastToast());
        // A failed check starts no activity, and the stale picks below the medium are not
        // submitted.
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    // ---- fill attendance --------------------------------------------------------------------

    @Test
    public void fillAttendanceKeepsTheMarksAndTheCalendarShowsThem() throws Exception {
        signIn(TEACHER);
        // Stores the 5-A ids straight into the preferences, so this test skips the filter screen.
        saveClass();
        // the seed's recent-1, a day on which every student of 5-A has a mark
        LocalDate day = LocalDate.now().getDayOfMonth() > 1 ? LocalDate.now().minusDays(1) : LocalDate.now().plusDays(1);
        // Two-digit day, short month and four-digit year; Locale.US keeps the month abbreviation
        // in English whatever the device locale, and marks parses it back with the same pattern.
        String dt = day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
        FillAttendance fill = open(FillAttendance.class);
        RecyclerView rows = fill.findViewById(R.id.attendanceRecyclerView);
        // 5-A has four students, so four rows mean today's class has loaded.
        waitUntil("today's class", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        RecyclerView.Adapter<?> todays = rows.getAdapter();
        pickDate(fill, R.id.attenancefromdate, day);
        // The new date still gives four rows, so only a new adapter instance shows that the list
        // was reloaded.
        waitUntil("the class on " + dt, () -> rows.getAdapter() != todays);
        try {
            row(rows, 0).findViewById(R.id.onLeave).performClick();     // 1001 on leave
            row(rows, 1).findViewById(R.id.onOd).performClick();        // 1003 other
            rows.scrollBy(0, 100000);                        // submit waits for the end of the list
            // The submit button is enabled only once the list has been scrolled to its end.
            assertTrue(fill.AttendanceAppSubmit.isEnabled());
            fill.AttendanceAppSubmit.performClick();
            waitUntil("the screen to close", fill::isFinishing);
            assertEquals("Your Class Attendance Has been saved.", lastToast());
            // Rows not tapped keep their seed marks, so 1004 stays P and 1005 stays A.
            assertEquals("1001:L 1003:O 1004:P 1005:A", marks(dt));
            List<String> local = new ArrayList<>();
            // The same four marks are also kept on the device, in insertion order, with the date
            // stored in the dd-MMM-yyyy form.
            for (StudentAttendanceDbHelper a : OpenHelperManager.getHelper(app(), DatabaseHelper.class).getStudentAttendanceDao().queryForAll()) {
                local.add(a.studentId + ":" + a.attendance + ":" + a.fromDate);
            }
            assertEquals("[1001:L:" + dt + ", 1003:O:" + dt + ", 1004:P:" + dt + ", 1005:A:" + dt + "]", local.toString());

            AttendanceGraph graph = open(AttendanceGraph.class, new Intent(app(), AttendanceGraph.class).putExtra("STUDENT_ID", "1001"));
            CompactCalendarView calendar = graph.compactCalendarView;
            // java.sql.Date.valueOf gives midnight of that day in the default time zone, a Date
            // that getEvents accepts.
            java.util.Date date = Date.valueOf(day);
            waitUntil("the leave in the calendar", () -> !calendar.getEvents(date).isEmpty());
            // The leave of student 1001 is drawn in blue.
            assertEquals(Color.BLUE, calendar.getEvents(date).get(0).getColor());
        } finally {                                          // the seed's marks of that day again, for the other tests
            // The body is a JSON array of "key:value" strings, three for each student; it sets
            // 1001 and 1003 back to P for that day.
            post("API_InsertAttendance.aspx", "AttendanceData", "[\"StudentId:1001\",\"Attendance:P\",\"Date:" + dt
                    + "\",\"StudentId:1003\",\"Attendance:P\",\"Date:" + dt + "\"]");
        }
    }

    @Test
    public void fillAttendanceHidesTheFormOnAHolidayAndNeedsAConnectionForHolidays() throws Exception {
        saveClass();
        Map<String, Object> holiday = new LinkedHashMap<>();
        // The holiday falls on today in ISO form, the same form the test's attendance rows use.
        holiday.put("Date", LocalDate.now().toString());
        holiday.put("Remarks", "Sudden holiday");
        Runnable undo = server.add("holidays", holiday);
        try {
            FillAttendance fill = open(FillAttendance.class);
            waitUntil("the holiday panel", () -> fill.holidayRL.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, fill.fillAtendanceRL.getVisibility());
        } finally {
            // The holiday is removed before the offline half, so that half tests only the missing
            // connection.
            undo.run();
        }
        // Without a connection the holiday check cannot run, so the form stays visible and a toast
        // says why.
        offline();
        FillAttendance fill = open(FillAttendance.class);
        assertEquals("Check Internet Connection.", lastToast());
        assertEquals(View.VISIBLE, fill.fillAtendanceRL.getVisibility());
    }

    // ---- Pathdarshini detail ----------------------------------------------------------------

    @Test
    public void pathdarshiniTasksDoneSkippedAndCommentedShowOnTheNextLoad() throws Exception {
        signIn(TEACHER);
        // Two pending mathematics tasks for 6-A, due today, numbered 1 and 2.
        Runnable undo1 = server.add("tasks", task("DD-T1", "1", "Table of 9"));
        Runnable undo2 = server.add("tasks", task("DD-T2", "2", "Table of 10"));
        try {
            TaskDetailsActivity tasks = openTasks();
            pick(tasks.spStandard, "", "6");
            pick(tasks.spSubject, "", "Mathematics");
            pick(tasks.spDivision, "", "A");
            tasks.pending.performClick();
            RecyclerView rows = filter(tasks, 2);
            // Each tap waits for its toast before the next one, so the three server calls never
            // overlap.
            answer(row(rows, 0).findViewById(R.id.done), "Taught with the abacus");
            waitUntil("done", () -> "Task marked as done.".equals(lastToast()));
            answer(row(rows, 1).findViewById(R.id.skip), "Sports day practice");
            waitUntil("skipped", () -> "Task skipped.".equals(lastToast()));
            answer(row(rows, 0).findViewById(R.id.comment), "Revise on Monday");
            waitUntil("commented", () -> "Comment saved successfully.".equals(lastToast()));

            tasks.btnSearchTask.performClick();
            // Done and skipped tasks both move to the done list, so both tasks appear there.
            tasks.done.performClick();
            rows = filter(tasks, 2);
            for (int i = 0; i < 2; i++) {
                // Finished tasks hide their done and skip buttons; the message names the row that
                // failed.
                assertEquals("Task Name : Table of " + (9 + i) + " shows done/skip", View.GONE,
                        row(rows, i).findViewById(R.id.doneSkipLinear).getVisibility());
            }
            row(rows, 0).findViewById(R.id.getComment).performClick();
            // The comments dialog of the first task holds both the remark it was marked done with
            // and the later comment.
            waitUntil("the comments", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Revise on Monday"));
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Taught with the abacus"));
        } finally {
            undo1.run();
            undo2.run();
        }
    }

    @Test
    public void pathdarshiniFilterRules() throws Exception {
        signIn(TEACHER);
        Runnable undo = server.add("tasks", task("DD-T3", "3", "Table of 11"));
        try {
            TaskDetailsActivity tasks = openTasks();
            tasks.btnFilterTask.performClick();
            // The check fails on the standard field itself, as an error, not as a toast.
            assertEquals("Please Select Standard.", String.valueOf(tasks.spStandard.getError()));
            pick(tasks.spStandard, "", "5");
            pick(tasks.spSubject, "", "Mathematics");
            pick(tasks.spDivision, "", "A");
            pick(tasks.spStandard, "", "6");                   // a new standard needs its subject again
            tasks.btnFilterTask.performClick();
            assertEquals("Please Select Subject.", String.valueOf(tasks.spSubject.getError()));
            pick(tasks.spSubject, "", "Mathematics");
            pick(tasks.spDivision, "", "A");
            // Nothing in 6-A mathematics has been marked done yet, so the server finds no task.
            tasks.done.performClick();
            tasks.btnFilterTask.performClick();
            waitUntil("the server's no record", () -> "No task found.".equals(lastToast()));

            tasks.btnSearchTask.performClick();
            tasks.pending.performClick();
            // The pending list holds only the task added above.
            RecyclerView rows = filter(tasks, 1);
            View details = row(rows, 0).findViewById(R.id.extraDetailsLayout);
            for (int tap = 0; tap < 3; tap++) {                  // open, close, open again
                row(rows, 0).performClick();
                // idleFor(1000) lets each expand or collapse animation finish, so after three taps
                // the details are open and fully opaque.
                idleFor(1000);
            }
            assertEquals(View.VISIBLE, details.getVisibility());
            assertEquals(1f, details.getAlpha(), 0f);
            // Empty remarks are refused, and the dialog stays open for another try.
            answer(row(rows, 0).findViewById(R.id.skip), "");
            assertEquals("Remarks Compulsory.", lastToast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            offline();
            // Fetching comments needs a connection, so offline it only shows the toast.
            row(rows, 0).findViewById(R.id.getComment).performClick();
            assertEquals("Check Internet Connection.", lastToast());
        } finally {
            undo.run();
        }
    }

    // ---- Aadhaar scan -----------------------------------------------------------------------

    private static final String CARD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"%s\""
            + " name=\"Kavya Joshi\" gender=\"F\" yob=\"2015\" co=\"D/O Arun Joshi\" house=\"3\" street=\"Station Road\""
            + " vtc=\"Sampleville\" dist=\"Sample District\" state=\"Gujarat\" pc=\"380001\"/>";

    /**
     * The first scan is answered right after opening, so the screen asks for a scan as soon as it
     * starts.
     */
    @Test
    public void scanAadhaarSendsTheCardAndTheSameNumberIsRefused() throws Exception {
        signIn(TEACHER);
        ScanAadharcardActivity scan = open(ScanAadharcardActivity.class);
        scanned(scan, String.format(CARD, "734512908861"));
        waitUntil("saved", () -> "Aadhaar details saved successfully.".equals(lastToast()));
        Map<String, Object> kept = aadhaar("734512908861");
        // The address is joined from house, street, vtc, dist and state with ", "; DOB holds the
        // year of birth; and FMobNo is the signed-in teacher's number.
        assertEquals("Kavya Joshi F 2015 3, Station Road, Sampleville, Sample District, Gujarat 380001 " + TEACHER,
                kept.get("Name") + " " + kept.get("Gender") + " " + kept.get("DOB") + " " + kept.get("Address") + " "
                        + kept.get("PinCode") + " " + kept.get("FMobNo"));

        // scanned consumes the scan request, so a second scan needs a fresh tap on the button.
        scan.scanAadharBtn.performClick();
        scanned(scan, String.format(CARD, "734512908861"));
        // The server already holds this number, so the second save is refused.
        waitUntil("refused", () -> AppConfig.AADHARCARDNUMBER_VALIDATION_MESAGE.equals(lastToast()));
    }

    @Test
    public void scanAadhaarTakesOnlyACardsCodeAndNeedsAConnection() throws Exception {
        signIn(TEACHER);
        ScanAadharcardActivity scan = open(ScanAadharcardActivity.class);
        // Text that is not a card's XML is refused on the device, before any request is sent.
        scanned(scan, "https://example.com/not-a-card");
        assertEquals("This is not an Aadhaar card QR code.", lastToast());
        offline();
        scan.scanAadharBtn.performClick();
        scanned(scan, String.format(CARD, "734512908862"));
        assertEquals("No internet connection. Please check your internet connection.", lastToast());
        // Offline, nothing reaches the server table.
        assertNull(aadhaar("734512908862"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Taps a search-picker field until its list holds the title (after typing search), then picks it. */
    private static void pick(EditText field, String search, String title) {
        // Retries until the list holds the title, since the options load in the background. A try
        // counts as failed when the tap opened no new dialog. A dialog that lacks the title is
        // dismissed, so the next try opens a fresh one. The try succeeds when performItemClick
        // reports that a listener took the click.
        waitUntil(title + " in the picker", () -> {
            Dialog before = ShadowDialog.getLatestDialog();
            field.performClick();                            // no picker (a snackbar) while the list is empty
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == before) return false;
            find(dialog.getWindow().getDecorView(), EditText.class).setText(search);
            ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (title.equals(list.getAdapter().getItem(i))) return list.performItemClick(null, i, i);
            }
            dialog.dismiss();
            return false;
        });
    }

    /** The class ids (5-A) as the student filter's submit saves them. */
    private static void saveClass() {
        // The same preferences file and keys that the filter screen's submit writes.
        PreferenceHelper sp = new PreferenceHelper(app(), "VidyaMandirSP");
        for (String[] kv : new String[][]{{"MediumId", "M1"}, {"InstituteId", "I1"}, {"CourseId", "C1"},
                {"CourseLnId", "CL5"}, {"DivisionId", "DIV-A"}}) {
            CommonUses.insertsharedpreference(sp, kv[0], kv[1]);
        }
    }

    private static String marks(String dt) {
        // The server stores ISO dates, so the display form is converted back first.
        String iso = LocalDate.parse(dt, DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US)).toString();
        StringBuilder out = new StringBuilder();
        // The fixed id order makes the result independent of the table's row order, and an id with
        // no row for that day is left out; marks L and P for 1001 and 1003 give "1001:L 1003:P",
        // and so on.
        for (String id : new String[]{"1001", "1003", "1004", "1005"}) {
            for (Map<String, Object> a : server.table("attendance")) {
                if (id.equals(a.get("StudentId")) && iso.equals(a.get("Date"))) out.append(" ").append(id).append(":").append(a.get("Status"));
            }
        }
        return out.toString().trim();
    }

    private static Map<String, Object> task(String id, String no, String mainPoint) {
        Map<String, Object> t = new LinkedHashMap<>();
        // Alternating key/value pairs; PeriodNo repeats No, and the class, division and subject
        // match the picks the Pathdarshini tests make.
        String[] kv = {"DDId", id, "No", no, "PeriodNo", no, "CourseLnId", "CL6", "DivisionId", "DIV-A", "SubjectId", "SUB-6-MA",
                "AssignedToUserId", "2001", "TargetDt", LocalDate.now().toString(), "InsertedOn", LocalDate.now() + " 08:00",
                "StatusTextListId", "661DFDAB-47C1-4962-997F-9EFFA0CE9141", "Unit", "Unit 3: Tables", "MainPoint", mainPoint, "PriorKnowledge", "Table of 8",
                "TLM", "Abacus", "TeachingMethod", "Practice", "ReferenceMaterial", "Workbook", "HomeworkText", "",
                "HomeworkFile", "", "InsertedByUserId", "2003", "ActivityByUserId", ""};
        // Steps two at a time, taking each key with the value after it.
        for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
        return t;
    }

    /** Pathdarshini detail as the home menu opens it, once the signed-in teacher is preselected. */
    private static TaskDetailsActivity openTasks() {
        TaskDetailsActivity tasks = open(TaskDetailsActivity.class);
        // The user field is filled once the teacher's own entry has loaded; only then do the other
        // pickers work as the tests expect.
        waitUntil("the teacher preselected", () -> tasks.spUser.getText().toString().equals("Priya Sharma"));
        return tasks;
    }

    private static RecyclerView filter(TaskDetailsActivity tasks, int count) {
        tasks.btnFilterTask.performClick();
        RecyclerView rows = tasks.findViewById(R.id.recyclerViewTaskDetails);
        // Waits for the exact count, then idles so the rows are laid out before row() asks for
        // their holders.
        waitUntil(count + " tasks", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        idleFor(100);
        return rows;
    }

    /** Taps a task button and confirms its remarks dialog with the text. */
    private static void answer(View button, String remarks) {
        button.performClick();
        // The latest dialog is the remarks dialog that the tap has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.taskRemarks)).setText(remarks);
        dialog.findViewById(R.id.buttonConfirm).performClick();
    }

    /** The barcode scanner's answer to the scan the screen asked for. */
    private static void scanned(Activity scan, String qrText) {
        // Takes the scan request the screen started, checks that it is a ZXing scan, then returns
        // the result the way the scanner app would.
        Intent asked = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", asked.getAction());
        shadowOf(scan).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qrText));
    }

    private static Map<String, Object> aadhaar(String uid) {
        // Returns null when no row has this number.
        for (Map<String, Object> a : server.table("aadhaar")) if (uid.equals(a.get("AdharCardNo"))) return a;
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, hence
        // the idle first.
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth first, a view's own text before its children's; EditTexts and Buttons count too, since
     * they are TextViews.
     */
    private static List<String> texts(View view) {
        idleFor(100);
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

}
