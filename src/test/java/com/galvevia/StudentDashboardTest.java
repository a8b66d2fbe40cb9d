/*
 * Robolectric tests of the screens a parent reaches from a student's card: the dashboard's
 * statistics and timeline tabs, the module details list, house/club/sport, the attendance
 * calendar, transport, documents and PDFs, pathdarshini tasks and the apply menu. They also cover
 * the offline and no-record paths. Static helpers sign in, open the dashboard, and wait until no
 * progress dialog is showing, which counts as the screen's replies having arrived. Other helpers
 * read texts row by row, pick an item in the newest search dialog, and fire a swipe refresh
 * through the layout's private listener. Where other tests may add rows to the shared server data,
 * expected values are fetched from the server with post instead of being written in.
 */
package com.galvevia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.github.piasy.biv.view.BigImageView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student dashboard, opened from a student's card, and the screens its tiles and menu open. */
public class StudentDashboardTest extends AppTestBase {

    // ---- helpers --------------------------------------------------------------------------------

    /** The student's card in TabActivity's students tab. */
    static View cardOf(TabActivity tabs, String studentName) {
        // Waits until the recycler has laid out rows, then returns the first one whose studentName
        // text matches. Only rows that are laid out are searched.
        RecyclerView list = tabs.findViewById(R.id.recyclerView);
        waitUntil("the student cards", () -> list.getChildCount() > 0);
        for (View c : children(list)) if (studentName.equals(text(c, R.id.studentName))) return c;
        throw new AssertionError("no card for " + studentName);
    }

    /** Signs in as the parent and taps the student's card; returns the intent it starts. */
    static Intent card(String mobile, String studentName) throws Exception {
        // The parent sign-in opens TabActivity, and tapping the card must start
        // UserDashboardActivity.
        TabActivity tabs = open(TabActivity.class, signIn(mobile));
        cardOf(tabs, studentName).performClick();
        return waitForNext(tabs, UserDashboardActivity.class);
    }

    /** The dashboard opened from the card, once its tabs are built and the counters have arrived. */
    static UserDashboardActivity dashboard(String mobile, String studentName) throws Exception {
        UserDashboardActivity d = open(UserDashboardActivity.class, card(mobile, studentName));
        ViewPager pager = d.findViewById(R.id.materialup_viewpager);
        // The tabs count as built once the pager has an adapter and the timeline's total-homework
        // view can be found from the activity.
        waitUntil("the tabs", () -> pager.getAdapter() != null && d.findViewById(R.id.totalHwCount) != null);
        waitForReplies();
        while (shadowOf(d).getNextStartedActivity() != null) ;    // the notifications tab's permission request
        return d;
    }

    /** Waits until no progress dialog is showing: the screen's server replies have all arrived. */
    static void waitForReplies() {
        // A showing ProgressDialog or SpotsDialog counts as a pending reply; the wait ends when
        // neither kind is showing.
        waitUntil("the server's replies", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(x -> x.isShowing() && (x instanceof ProgressDialog || x instanceof SpotsDialog)));
    }

    /**
     * Children in index order; for a RecyclerView these are only the rows that are laid out.
     */
    static List<View> children(ViewGroup g) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) out.add(g.getChildAt(i));
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of one view id in each row of a list. */
    static List<String> column(ViewGroup list, int id) {
        // One text per row, in row order; every row must hold a TextView with the id.
        List<String> out = new ArrayList<>();
        for (View row : children(list)) out.add(text(row, id));
        return out;
    }

    /** Picks an item by its title in the search dialog shown last. */
    static void pick(String title) {
        // The first ListView in the newest dialog holds the items. Matching uses equals against
        // the adapter's items, so those must be the title strings themselves; the click passes no
        // view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    static void grantFilePermissions() {
        // Grants READ_PHONE_STATE together with both storage permissions, which the document and
        // PDF screens ask for as a set.
        shadowOf(app()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    static Date day(LocalDate d) {
        // The start of that date in the JVM's default zone, as a Date; calendar events are looked
        // up by this instant.
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    // ---- the dashboard, its statistics and timeline tabs ---------------------------------------

    @Test
    public void cardOpensDashboardWithHeaderAndTabs() throws Exception {
        UserDashboardActivity d = dashboard("9000000001", "Aarav Mehta");
        assertEquals("Aarav Mehta", text(d, R.id.userNameTv));
        assertEquals("Sample English School", text(d, R.id.instituteName));
        assertEquals("1", text(d, R.id.rollNoTv));
        assertEquals("5001", text(d, R.id.grNoTv));
        assertEquals("5-A", text(d, R.id.stdTv));
        assertEquals("Student UId : UID1001", text(d, R.id.lblStudentUIDNo));
        ViewPager pager = d.findViewById(R.id.materialup_viewpager);
        // Two pages, Statistics and Timeline, as the titles below confirm.
        assertEquals(2, pager.getAdapter().getCount());
        Request photo = (Request) d.findViewById(R.id.profileImage).getTag();       // Glide's load of the student's photo
        // Waits for the load to end either way, then requires that it succeeded.
        waitUntil("the photo", () -> photo.isComplete() || photo.isFailed());
        assertTrue(photo.isComplete());
        assertEquals("Statistics", pager.getAdapter().getPageTitle(0));
        assertEquals("Timeline", pager.getAdapter().getPageTitle(1));
    }

    /** Aarav's attendance count of one kind ("3/5") as the server counts it for the dashboard. */
    static String attendance(String kind) throws Exception {
        // Asks the server directly for student 1001's dashboard counts and returns the Count of
        // the row whose Types equals kind. A kind with no row fails with the kind as the message.
        JSONArray rows = new JSONObject(post("API_ParentDashboardCount.aspx", "StudentId", "1001")).getJSONArray("result");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("Types").equals(kind)) return rows.getJSONObject(i).getString("Count");
        }
        throw new AssertionError(kind);
    }

    @Test
    public void statisticsShowCountsAndAttendanceAndTilesOpenTheirScreens() throws Exception {
        UserDashboardActivity d = dashboard("9000000001", "Aarav Mehta");
        // The seed gives two homework entries, one each of notice, circular and innovation, and
        // 1500 in fees due.
        assertEquals("2", text(d, R.id.homeworkTv));
        assertEquals("1", text(d, R.id.noticeTv));
        assertEquals("1", text(d, R.id.circularsTv));
        assertEquals("1", text(d, R.id.innovationsTv));
        assertEquals("1500", text(d, R.id.feesdueTv));
        assertEquals(attendance("Present"), text(d, R.id.attendanceTv));       // e.g. "3/5" (other tests may fill attendance)

        // Each row holds the tile id, the screen it must start, and the expected ModuleName extra,
        // which is null for screens that get none.
        Object[][] tiles = {{R.id.homeworkLinear, DetailsPageActivity.class, "Homework"}, {R.id.noticeLinear, DetailsPageActivity.class, "Notice"},
                {R.id.circularLinear, DetailsPageActivity.class, "Circular"}, {R.id.innovationLinear, DetailsPageActivity.class, "Innovations"},
                {R.id.hcsLinear, HCSActivity.class, null}, {R.id.attendanceLinear, AttendanceGraph.class, null},
                {R.id.transportLinear, TransportDetailsViewPage.class, null}, {R.id.pathdarshiniLinear, PathDarshiniDashboard.class, null}};
        for (Object[] t : tiles) {
            d.findViewById((Integer) t[0]).performClick();
            // The cast is unchecked; every t[1] in the table is an Activity subclass.
            Intent i = waitForNext(d, (Class<? extends Activity>) t[1]);
            assertEquals("1001", i.getStringExtra("STUDENT_ID"));
            assertEquals(t[2], i.getStringExtra("ModuleName"));
            // Only the module screens also receive the student's name.
            if (t[2] != null) assertEquals("Aarav Mehta", i.getStringExtra("STUDENT_NAME"));
        }
    }

    @Test
    public void timelineShowsTotalAndTodayCounts() throws Exception {
        UserDashboardActivity d = dashboard("9000000001", "Aarav Mehta");
        // The totals match the statistics tab. The today counts show one homework entry dated
        // today and no notice or circular today.
        assertEquals("2", text(d, R.id.totalHwCount));
        assertEquals("1", text(d, R.id.todayHwCount));
        assertEquals("1", text(d, R.id.totalNoticeCOunt));
        assertEquals("0", text(d, R.id.todayNoticeCount));
        assertEquals("1", text(d, R.id.totalCircularCount));
        assertEquals("0", text(d, R.id.todayCircularCount));
    }

    // ---- module details ----------------------------------------------------------------------------

    static DetailsPageActivity details(String module) {
        // Opens the details screen with the extras a tile sends for student 1001, then waits for
        // its replies.
        DetailsPageActivity a = open(DetailsPageActivity.class, new Intent(app(), DetailsPageActivity.class)
                .putExtra("ModuleName", module).putExtra("STUDENT_NAME", "Aarav Mehta").putExtra("STUDENT_ID", "1001"));
        waitForReplies();
        return a;
    }

    /** The titles of the entries the screen lists (none while the list is hidden). */
    static List<String> notes(DetailsPageActivity a) {
        waitForReplies();
        RecyclerView list = a.findViewById(R.id.recycleList);
        // A hidden list gives an empty result instead of rows left over from before.
        return list.getVisibility() == View.VISIBLE ? column(list, R.id.titleTv) : new ArrayList<>();
    }

    /**
     * A pull-down's refresh: the layout's listener, which the library calls when its spinner animation ends
     * (an animation that runs only in drawn frames, which Robolectric doesn't draw).
     */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener field by reflection, so this depends on the library keeping
        // that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void detailsListTheModulesEntriesForTheChosenDatesAndSubject() throws Exception {
        assertEquals(Arrays.asList("Parents meeting"), notes(details("Notice")));
        DetailsPageActivity circular = details("Circular");
        assertEquals(Arrays.asList("Annual day"), notes(circular));
        assertEquals(View.GONE, circular.findViewById(R.id.spinner).getVisibility());
        assertEquals(Arrays.asList("Science fair"), notes(details("Innovations")));

        DetailsPageActivity hw = details("Homework");
        assertEquals("Homework( Aarav Mehta )", text(hw, R.id.actionbarTitle));
        // At first both homework entries are listed; picking Mathematics leaves one.
        assertEquals(Arrays.asList("Reading homework", "Tables"), notes(hw));
        hw.findViewById(R.id.detailsSubjectSpinner).performClick();
        pick("Mathematics");
        assertEquals(Arrays.asList("Tables"), notes(hw));
        refresh(hw.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Arrays.asList("Tables"), notes(hw));                // the chosen subject stays
        // Setting both dates to today leaves no Mathematics entry. Switching to English then shows
        // the homework dated today.
        pickDate(hw, R.id.fromdate, LocalDate.now());
        pickDate(hw, R.id.toDate, LocalDate.now());
        assertEquals(new ArrayList<>(), notes(hw));                      // Tables is from an earlier day
        hw.findViewById(R.id.detailsSubjectSpinner).performClick();
        pick("English");
        assertEquals(Arrays.asList("Reading homework"), notes(hw));

        // The first row is now the English homework. Its first attachment opens the file's URL on
        // the test server with ACTION_VIEW.
        RecyclerView list = hw.findViewById(R.id.recycleList);
        ViewGroup files = list.getChildAt(0).findViewById(R.id.attachmentsLinear);
        files.getChildAt(0).findViewById(R.id.attachmentIcon).performClick();
        Intent file = shadowOf(hw).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/files/photo.jpg", file.getDataString());
        View copy = list.getChildAt(0).findViewById(R.id.imgCopyLink);      // the remarks hold a link
        assertEquals(View.VISIBLE, copy.getVisibility());
        copy.performClick();
        // Copy puts the whole remarks text on the clipboard, not just the link inside it.
        assertEquals("Read chapter 3 and write five new words: https://example.org/words",
                ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- house/club/sport, attendance, transport -------------------------------------------------

    @Test
    public void houseClubSportShowTheHouseInItsColour() {
        HCSActivity h = open(HCSActivity.class, new Intent(app(), HCSActivity.class).putExtra("STUDENT_ID", "1001"));
        waitForReplies();
        assertEquals("Green", text(h, R.id.houseName));
        // The house colour view gets a ColorDrawable of the hex colour used for Green.
        assertEquals(Color.parseColor("#00ca41"), ((ColorDrawable) h.findViewById(R.id.houseColor).getBackground()).getColor());
        ViewGroup rows = h.findViewById(R.id.detailn);
        // One row each for club and sport, with headers and footers in the server's order.
        assertEquals(Arrays.asList("Club", "Sport"), column(rows, R.id.header));
        assertEquals(Arrays.asList("Science Club", "Cricket"), column(rows, R.id.footer));
    }

    @Test
    public void attendanceCalendarColoursTheDaysAndShowsTheChosenDaysRecord() throws Exception {
        AttendanceGraph g = open(AttendanceGraph.class, new Intent(app(), AttendanceGraph.class).putExtra("STUDENT_ID", "1001"));
        waitForReplies();
        CompactCalendarView cal = g.findViewById(R.id.compactcalendar_view);
        // Expected colours come from the server's current attendance rows: P is green, A is red,
        // and any other status kept by the check below is blue.
        JSONArray days = new JSONObject(post("API_StudentAttendance.aspx", "StudentId", "1001")).getJSONArray("result");
        JSONObject absent = null;
        for (int i = 0; i < days.length(); i++) {     // other tests may add days, also of other kinds
            String status = days.getJSONObject(i).getString("AttendanceStatus");
            // Skips any status that is not a substring of "PAL".
            if (!"PAL".contains(status)) continue;
            int colour = status.equals("P") ? Color.GREEN : status.equals("A") ? Color.RED : Color.BLUE;
            // The first event on each such day must carry that colour.
            assertEquals(colour, cal.getEvents(day(date(days.getJSONObject(i)))).get(0).getColor());
            // The absent day to tap must fall in the current month, which is the month the
            // calendar shows.
            boolean shown = YearMonth.from(date(days.getJSONObject(i))).equals(YearMonth.now());
            if (status.equals("A") && shown && absent == null) absent = days.getJSONObject(i);
        }
        tapDay(cal, date(absent));
        // The record shows the date as dd-MMM-yyyy, the status word, and the remarks, or "  -"
        // when the remarks are empty.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(day(date(absent))), text(g, R.id.aDate));
        assertEquals("Absent", text(g, R.id.aStatus));
        assertEquals(absent.getString("Remarks").isEmpty() ? "  -" : absent.getString("Remarks"), text(g, R.id.aRemarks));   // "Fever" in the seed
    }

    static LocalDate date(JSONObject attendance) throws Exception {
        // Takes the text before the first space and parses it as month/day/year, with no leading
        // zeros needed.
        return LocalDate.parse(attendance.getString("AttendanceDt").split(" ")[0], DateTimeFormatter.ofPattern("M/d/yyyy"));
    }

    @Test
    public void transportShowsTheStudentsBusOrTheNoRecordText() {
        TransportDetailsViewPage t = open(TransportDetailsViewPage.class, new Intent(app(), TransportDetailsViewPage.class).putExtra("STUDENT_ID", "1001"));
        waitForReplies();
        // Student 1001 rides the school bus: the bus fields are filled, and the private-driver
        // rows and the no-record text are hidden.
        assertEquals("School Bus", text(t, R.id.transportType));
        assertEquals("R5", text(t, R.id.routeNo));
        assertEquals("Park Street Circle", text(t, R.id.stand));
        assertEquals("9000000051", text(t, R.id.driverMobileNo));
        assertEquals("GJ-01-AB-1234", text(t, R.id.busRegiNo));
        assertEquals(View.GONE, t.findViewById(R.id.privateDriverNameLN).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.licenceNo1LN).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.norecordTV).getVisibility());

        // Student 1003 has no transport record, so only the no-record text shows and the details
        // are hidden.
        TransportDetailsViewPage none = open(TransportDetailsViewPage.class, new Intent(app(), TransportDetailsViewPage.class).putExtra("STUDENT_ID", "1003"));
        waitForReplies();
        assertEquals(View.VISIBLE, none.findViewById(R.id.norecordTV).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.scrollLN).getVisibility());
    }

    // ---- documents --------------------------------------------------------------------------------

    static DocumentListActivity documents(Intent intent) {
        // Permissions are granted before the screen opens, so the list loads instead of asking for
        // them.
        grantFilePermissions();
        DocumentListActivity docs = open(DocumentListActivity.class, intent);
        waitForReplies();
        return docs;
    }

    /** The row of the exam result (other tests may add documents). */
    static View examResult(DocumentListActivity docs) {
        RecyclerView list = docs.findViewById(R.id.timelineDetailsRecycler);
        // Finds the row by its title; if the result is not listed, indexOf gives -1 and get
        // throws.
        return children(list).get(column(list, R.id.titelDocument).indexOf("Unit Test 1 Result"));
    }

    @Test
    public void examResultTileListsTheResultPdfToViewAndDownload() throws Exception {
        UserDashboardActivity d = dashboard("9000000001", "Aarav Mehta");
        d.findViewById(R.id.lnExamResult).performClick();
        DocumentListActivity docs = documents(waitForNext(d, DocumentListActivity.class));
        // Opened from the exam result tile, the subject field is fixed to Exam Result and
        // disabled.
        assertEquals("Exam Result", text(docs, R.id.subjectEditext));
        assertFalse(docs.findViewById(R.id.subjectEditext).isEnabled());
        assertEquals("Aarav Mehta", text(docs, R.id.studentNameEdittext));
        View result = examResult(docs);
        // The file the server serves; its bytes are expected in both the viewed and the downloaded
        // copy.
        byte[] sample = Files.readAllBytes(Paths.get("stubs/server/files/sample.pdf"));

        result.findViewById(R.id.viewPDF).performClick();
        Intent view = waitForNext(docs, PdfViewActivity.class);
        // The PDF screen receives the file's full URL on the test server and the key "view".
        assertEquals("http://127.0.0.1:" + server.port() + "/files/sample.pdf", view.getStringExtra("PdfLink"));
        assertEquals("view", view.getStringExtra("Key"));
        PdfViewActivity pdf = open(PdfViewActivity.class, view);
        // The viewer's text names the saved file and its page count. The viewed copy is written to
        // pdf/ under external storage with a "Result of " prefix.
        assertEquals("Result of Unit Test 1 Result.pdf: 1 page", find(pdf.findViewById(R.id.pdfView), TextView.class).getText().toString());
        assertArrayEquals(sample, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "pdf/Result of Unit Test 1 Result.pdf").toPath()));

        // Download writes a second copy with a "Result " prefix and ends with the File downloaded
        // dialog.
        result.findViewById(R.id.downloadimageRelative).performClick();
        assertArrayEquals(sample, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "pdf/Result Unit Test 1 Result.pdf").toPath()));
        assertEquals("File downloaded", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void drivesMenuListsTheChosenTypesDocumentsAndAnImageToSave() throws Exception {
        TabActivity tabs = open(TabActivity.class, signIn("9000000001"));
        // The card's infoLinear4 opens the drive menu, whose documents item opens the document
        // list.
        cardOf(tabs, "Aarav Mehta").findViewById(R.id.infoLinear4).performClick();
        VMTDriveMenuActivity drive = open(VMTDriveMenuActivity.class, waitForNext(tabs, VMTDriveMenuActivity.class));
        ((NavigationView) drive.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_viewdocument, 0);
        DocumentListActivity docs = documents(waitForNext(drive, DocumentListActivity.class));
        // Choosing Birth Certificate in the type dialog reloads the list for that type.
        pick("Birth Certificate");
        waitForReplies();
        RecyclerView list = docs.findViewById(R.id.timelineDetailsRecycler);
        View certificate = list.getChildAt(list.getChildCount() - 1);      // the oldest (other tests may add documents)
        BigImageView image = certificate.findViewById(R.id.scaleImage);
        // Waits until the image view has a file on disk, then compares it byte for byte with the
        // server's photo.
        waitUntil("the image", () -> image.currentImageFile() != null);
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.bigimageRelative).getVisibility());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/photo.jpg")), Files.readAllBytes(Paths.get(image.currentImageFile())));

        assertEquals("Double tap or Pinch Zoom on Image to Zoom Image", lastToast());
        certificate.findViewById(R.id.downloadImage).performClick();      // MediaStore can't take it under Robolectric
        assertEquals("Please wait, Image is Loading...", lastToast());
    }

    // ---- pathdarshini -----------------------------------------------------------------------------

    @Test
    public void pathdarshiniGridOpensASubjectsTasksWhoseRemarkTheServerKeeps() throws Exception {
        // Student 1003 has two pathdarshini subjects.
        PathDarshiniDashboard p = open(PathDarshiniDashboard.class, new Intent(app(), PathDarshiniDashboard.class).putExtra("STUDENT_ID", "1003"));
        waitForReplies();
        GridView grid = p.findViewById(R.id.pathdarshiniGridView);
        // The grid's children exist only after layout, so the wait is on their count.
        waitUntil("the subjects", () -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("English", "Mathematics"), column(grid, R.id.pathDarshiniTv));
        // Expected counts come from the server, in the same order as the tiles.
        JSONArray counts = new JSONObject(post("API_PathdarshiniSubjectCount.aspx", "StudentId", "1003")).getJSONArray("result");
        for (int i = 0; i < 2; i++) {       // e.g. English 1 done of 2 (other tests may mark tasks done)
            View tile = grid.getChildAt(i);
            assertEquals(counts.getJSONObject(i).getString("Total"), text(tile, R.id.pathdarshiniToatlCountTv));
            assertEquals(counts.getJSONObject(i).getString("Done"), text(tile, R.id.pathdarshiniCountTv));
            assertEquals(counts.getJSONObject(i).getString("Ab"), text(tile, R.id.asAbCount));
        }
        assertEquals("Kabir was absent on the day of English's done task", "1", text(grid.getChildAt(0), R.id.asAbCount));

        // Tapping the first subject tile opens that subject's task list.
        grid.getChildAt(0).performClick();
        ShowTaskListActivity tasks = open(ShowTaskListActivity.class, waitForNext(p, ShowTaskListActivity.class));
        waitForReplies();
        RecyclerView list = tasks.findViewById(R.id.taskListRecyclerView);
        assertEquals(Arrays.asList("Task No : 1", "Task No : 2"), column(list, R.id.taskNumber));
        // A task's remark opens a dialog. Confirming sends the text, and the server's last
        // taskComplaints row must then hold the task's DDId, the student and the text.
        list.getChildAt(0).findViewById(R.id.taskRemarks).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.taskRemarks)).setText("Was absent in this period.");
        remark.findViewById(R.id.buttonConfirm).performClick();
        waitUntil("the server's answer", () -> "Remarks saved successfully.".equals(lastToast()));
        Map<String, Object> kept = server.table("taskComplaints").get(server.table("taskComplaints").size() - 1);
        assertEquals("DD-1", kept.get("DDId"));
        assertEquals("1003", kept.get("StudentId"));
        assertEquals("Was absent in this period.", kept.get("Complaint"));
    }

    // ---- the apply menu -------------------------------------------------------------------------

    static List<CharSequence> menu(UserDashboardActivity d) {
        // Opens the floating button's alert and returns its item labels in order.
        d.findViewById(R.id.addFloatingButton).performClick();
        return Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    static Intent apply(UserDashboardActivity d, String item, Class<? extends Activity> form) {
        // Looks the item up by label, so the test does not rest on which items come before it; a
        // missing label gives -1.
        int at = menu(d).indexOf(item);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(at);
        Intent i = waitForNext(d, form);
        // Every form gets the student id under "StudentId"; 1008 is the id of the student whose
        // dashboard is opened first in the apply test.
        assertEquals("1008", i.getStringExtra("StudentId"));
        return i;
    }

    @Test
    public void applyMenuOpensLeaveIcardAndShivamFormsWhileShivamIsAllowed() throws Exception {
        UserDashboardActivity d = dashboard("9000000016", "Arjun Nair");     // not Aarav: other tests may apply for him
        assertEquals("Sample English School", apply(d, "Apply For Leave", LeaveForm.class).getStringExtra("InstituteName"));
        apply(d, "Setup iCard", IcardActivity.class);
        Intent shivam = apply(d, "Apply For SHIVAM", ShivamRegistration.class);
        // The SHIVAM form is offered while it is allowed, and it receives IsValid "Yes".
        assertEquals("Yes", shivam.getStringExtra("IsValid"));
        assertEquals("Sample English School", shivam.getStringExtra("InstituteName"));

        // For this student the check turns showShivamFormOption off, so the menu offers only
        // leave, iCard and Cancel.
        UserDashboardActivity applied = dashboard("9000000014", "Meera Joshi");
        waitUntil("the SHIVAM check", () -> !applied.showShivamFormOption);
        assertEquals(Arrays.asList("Apply For Leave", "Setup iCard", "Cancel"), menu(applied));
    }

    // ---- the rules and error paths these jobs rest on ---------------------------------------------------

    @Test
    public void withoutAConnectionTheScreensOnlySaySo() {
        // Each screen opened offline only shows a toast: the dashboard builds no tabs, and
        // transport uses its own wording.
        offline();
        String offline = "No internet connection. Please check your internet connection.";
        // Opened directly with the extras the dashboard reads instead of through a student card.
        UserDashboardActivity d = open(UserDashboardActivity.class, new Intent(app(), UserDashboardActivity.class)
                .putExtra("StudentId", "1001").putExtra("FMobNo", "9000000001").putExtra("Gender", "Male"));
        assertEquals(offline, lastToast());
        assertNull(((ViewPager) d.findViewById(R.id.materialup_viewpager)).getAdapter());
        details("Homework");
        assertEquals(offline, lastToast());
        open(PathDarshiniDashboard.class, new Intent(app(), PathDarshiniDashboard.class).putExtra("STUDENT_ID", "1001"));
        assertEquals(offline, lastToast());
        open(TransportDetailsViewPage.class, new Intent(app(), TransportDetailsViewPage.class).putExtra("STUDENT_ID", "1001"));
        assertEquals("Check Internet Connection.", lastToast());
    }

    @Test
    public void theServersNoRecordAnswersAreShownOnEmptyScreens() {
        // Student 1006 has no attendance and no pathdarshini tasks. The server's no-record message
        // is shown as a toast, the calendar still shows with status "-", and the grid gets no
        // adapter.
        AttendanceGraph g = open(AttendanceGraph.class, new Intent(app(), AttendanceGraph.class).putExtra("STUDENT_ID", "1006"));
        waitForReplies();
        assertEquals("No attendance found for this student.", lastToast());
        assertEquals(View.VISIBLE, g.findViewById(R.id.compactcalendar_view).getVisibility());
        assertEquals("-", text(g, R.id.aStatus));
        PathDarshiniDashboard p = open(PathDarshiniDashboard.class, new Intent(app(), PathDarshiniDashboard.class).putExtra("STUDENT_ID", "1006"));
        waitForReplies();
        assertEquals("No Pathdarshini task found.", lastToast());
        assertNull(((GridView) p.findViewById(R.id.pathdarshiniGridView)).getAdapter());
    }

    @Test
    public void detailsRefuseAToDateBeforeTheFromDate() {
        DetailsPageActivity hw = details("Homework");
        // From date today, then to date yesterday: the to-date field gets an error and the list
        // stays as it was for from-today.
        pickDate(hw, R.id.fromdate, LocalDate.now());
        List<String> fromToday = notes(hw);
        pickDate(hw, R.id.toDate, LocalDate.now().minusDays(1));
        assertEquals("To date should be greater than From date", ((EditText) hw.findViewById(R.id.toDate)).getError().toString());
        assertEquals(fromToday, notes(hw));
        // Makes sure the unchanged list is not simply empty.
        assertTrue(fromToday.contains("Reading homework"));
    }

    @Test
    public void aDocumentOpensOnlyWithFilePermissionAndAConnection() {
        savePrefs("StudentName", "Diya Mehta", "StudentId", "1002");            // as the exam-result tile saves them
        // Copies the third document row and gives it a new id, a new title and a file the server
        // does not have. server.add returns an undo, which is run once the screen has loaded,
        // leaving the shared table as it was for other tests.
        Map<String, Object> lost = new HashMap<>(server.table("documents").get(2));
        lost.put("Id", "DOC-9");
        lost.put("Remarks", "Unit Test 2 Result");
        lost.put("File", "missing.pdf");                                         // a file the server does not have
        Runnable undo = server.add("documents", lost);
        DocumentListActivity docs = open(DocumentListActivity.class, new Intent(app(), DocumentListActivity.class).putExtra("IsFromDashboard", "Yes"));
        waitForReplies();
        undo.run();
        RecyclerView list = docs.findViewById(R.id.timelineDetailsRecycler);
        View result = examResult(docs), missing = children(list).get(column(list, R.id.titelDocument).indexOf("Unit Test 2 Result"));
        while (shadowOf(docs).getNextStartedActivity() != null) ;
        // No file permissions are granted at this point, so viewing the PDF is refused.
        result.findViewById(R.id.viewPDF).performClick();
        assertNull(shadowOf(docs).getNextStartedActivity());       // no PDF screen: it asks for the permissions instead
        // The PDF screen is built before the permissions exist. After the grant,
        // onRequestPermissionsResult is called with request code 111 and three zero results, which
        // equal PERMISSION_GRANTED, and the screen then loads the file.
        ActivityController<PdfViewActivity> pdf = Robolectric.buildActivity(PdfViewActivity.class, new Intent(app(), PdfViewActivity.class)
                .putExtra("PdfLink", "http://127.0.0.1:" + server.port() + "/files/sample.pdf").putExtra("PdfMonth", "Unit Test 1 Result").putExtra("Key", "view")).setup();
        grantFilePermissions();                                    // the user allows what the PDF screen asked for
        pdf.get().onRequestPermissionsResult(111, new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, new int[3]);
        idleFor(100);
        assertEquals("Result of Unit Test 1 Result.pdf: 1 page", find(pdf.get().findViewById(R.id.pdfView), TextView.class).getText().toString());
        // The row whose file is missing fails to download: a toast is shown, and the newest dialog
        // is still the progress dialog.
        missing.findViewById(R.id.downloadimageRelative).performClick();
        assertEquals("Unable to download the file.", lastToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);   // the downloading one, no "File downloaded"
        // Offline, viewing is refused with the no-connection toast and no screen starts.
        offline();
        while (shadowOf(docs).getNextStartedActivity() != null) ;   // the permission request made above
        result.findViewById(R.id.viewPDF).performClick();
        assertEquals("No internet connection. Please check your internet connection.", lastToast());
        assertNull(shadowOf(docs).getNextStartedActivity());
    }
}
