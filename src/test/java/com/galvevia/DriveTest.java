/*
 * Robolectric tests for the student drive: a parent opens a child's drive from the home tab's
 * student card, picks a subject to see its activity tiles and counts, opens an activity's photo
 * timeline, and sends photos and documents picked from the gallery. Counts and sent rows are
 * checked against the server's activityTransactions and documents tables. The helpers chain as
 * drive, then pickSubject and tiles, then tile and timeline. settle runs between steps so that the
 * next step starts only after the app's loading or sending dialog has closed.
 */
package com.galvevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.galvevia.database.GridCountDbHelper;
import com.galvevia.fragments.HomePageFragment;
import com.galvevia.fragments.TabHomeFragmentNew;
import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student drive: subjects and counts, the activity timeline, activity photos and documents. */
public class DriveTest extends AppTestBase {

    /**
     * Aarav's subjects are offered in the order English, Mathematics, Science. English has two
     * tiles, each showing that activity's number of rows in activityTransactions for 1001.
     */
    @Test
    public void driveHomeShowsTheSubjectsCountsAndKeepsThem() throws Exception {
        VMTDriveMenuActivity d = drive("Aarav Mehta");
        assertEquals("Aarav Mehta", text(d, R.id.studentNameEdittext));
        d.findViewById(R.id.subjectEditext).performClick();
        assertEquals(Arrays.asList("English", "Mathematics", "Science"), offered());
        pick("English");
        GridView grid = tiles(d);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(String.valueOf(count("1001", "ACT-5-EN-1")), ((TextView) tile(grid, "Reading").findViewById(R.id.catCount)).getText());
        assertEquals(String.valueOf(count("1001", "ACT-5-EN-2")), ((TextView) tile(grid, "Handwriting").findViewById(R.id.catCount)).getText());

        // One local row is kept for each tile, each naming the student and subject. The first row
        // holds Reading's count.
        List<GridCountDbHelper> kept = CommonUses.getHelper(app()).getgridCountDao().queryForAll();
        assertEquals(2, kept.size());
        for (GridCountDbHelper row : kept) {
            assertEquals("1001 SUB-5-EN Aarav Mehta English", row.StudentId + " " + row.SubjectId + " " + row.StudentName + " " + row.SubjectName);
        }
        assertEquals(String.valueOf(count("1001", "ACT-5-EN-1")), kept.get(0).Count_Count);
    }

    /**
     * Sixteen extra Mathematics activities make 17 tiles. The last one at position 16 must still
     * render with its name.
     */
    @Test
    public void tilesPastTheColourListShowToo() throws Exception {
        List<Runnable> added = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("ActivityId", "ACT-5-MA-X" + i);
            row.put("ActivityName", "Extra " + i);
            row.put("SubjectId", "SUB-5-MA");
            added.add(server.add("activities", row));
        }
        try {
            VMTDriveMenuActivity d = drive("Aarav Mehta");
            d.findViewById(R.id.subjectEditext).performClick();
            pick("Mathematics");
            settle();
            GridView grid = d.findViewById(R.id.gridView);
            waitUntil("the tiles", () -> grid.getAdapter() != null);
            assertEquals(17, grid.getAdapter().getCount());
            // Asked straight from the adapter, because position 16 may not be laid out as a child
            // of the grid.
            View last = grid.getAdapter().getView(16, null, grid);
            assertEquals("Extra 16", ((TextView) last.findViewById(R.id.catName)).getText().toString());
        } finally {
            added.forEach(Runnable::run);
        }
    }

    /**
     * Each drawer item starts its screen, with the document list told it was not opened from the
     * dashboard. Home pushes another home fragment, and back pops it.
     */
    @Test
    public void drawerItemsOpenTheirScreensAndBackClosesThenAsksTwice() throws Exception {
        VMTDriveMenuActivity d = drive("Aarav Mehta");
        NavigationView nav = d.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_activityphoto, 0);
        waitForNext(d, AddActivityWithPhoto.class);
        nav.getMenu().performIdentifierAction(R.id.nav_allactivityphoto, 0);
        waitForNext(d, AddStdDocument.class);
        nav.getMenu().performIdentifierAction(R.id.nav_viewdocument, 0);
        assertEquals("No", waitForNext(d, DocumentListActivity.class).getStringExtra("IsFromDashboard"));
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        settle();
        // Opening home again adds a second back stack entry on top of the first home.
        assertEquals(2, d.getSupportFragmentManager().getBackStackEntryCount());
        d.onBackPressed();
        idleFor(100);
        assertEquals("back returns to the first home", 1, d.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageFragment);

        DrawerLayout drawer = d.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        d.onBackPressed();
        // 60 frames of 16 ms, about one second, with computeScroll run in each, so the drawer
        // finishes sliding shut.
        for (int frame = 0; frame < 60; frame++) {  // the frames that run the drawer's closing slide
            idleFor(16);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(d.isFinishing());
        // With the drawer shut, the first back press only warns in a snackbar.
        d.onBackPressed();
        assertTrue(snackbars(d).contains("Please click back again to exit from Student Drive."));
        // Waits out the two-second window, so the next press warns again instead of exiting.
        idleFor(2100);
        d.onBackPressed();
        assertFalse("a press after 2 s asks again", d.isFinishing());
        // A second press inside the window finishes the screen.
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    /**
     * The Reading tile lists one row for each of Aarav's Reading photos. Saving needs the storage
     * permission, and the search filters by remark.
     */
    @Test
    public void tileOpensTheActivityPhotosFilterableAndSavable() throws Exception {
        VMTDriveMenuActivity d = drive("Aarav Mehta");
        RecyclerView photos = timeline(d, pickSubject(d, "English"), "Reading");
        assertEquals(count("1001", "ACT-5-EN-1"), photos.getAdapter().getItemCount());
        assertEquals("Reading", ((TextView) photos.getChildAt(0).findViewById(R.id.activityid)).getText());

        BigImageView viewer = photos.getChildAt(0).findViewById(R.id.scaleImage);
        waitUntil("the image in the viewer", () -> viewer.currentImageFile() != null);
        View save = photos.getChildAt(0).findViewById(R.id.downloadImage);
        save.performClick();
        // Without the permission, saving does nothing and the zoom hint toast is shown.
        assertEquals("without the storage permission nothing is saved", "Double tap or Pinch Zoom on Image to Zoom Image", lastToast());
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.performClick();
        // the host's MediaStore.insertImage fails under Robolectric, which the viewer reports through onFail
        assertEquals("Please wait, Image is Loading...", lastToast());

        ((SearchView) d.findViewById(R.id.edittextsearch1)).setQuery("Test", false);
        waitUntil("the filtered list", () -> photos.getAdapter().getItemCount() == 1);
        assertEquals("Reading test", remarksShown(photos).get(0));
    }

    /**
     * A photo sent from the timeline's add button is stored with its remark and a .jpg name, then
     * appears in the tile count and at the top of the timeline.
     */
    @Test
    public void photoFromTheTimelineIsKeptThenShownInCountsAndTimeline() throws Exception {
        VMTDriveMenuActivity d = drive("Aarav Mehta");
        timeline(d, pickSubject(d, "English"), "Reading");
        long before = count("1001", "ACT-5-EN-1");
        d.findViewById(R.id.addAppointmentFAB).performClick();
        settle();
        // The form opens prefilled with the student, subject and activity of the timeline it came
        // from.
        assertEquals("Aarav Mehta English Reading", text(d, R.id.studentNameEdittext) + " " + text(d, R.id.subjectEdittext) + " " + text(d, R.id.activityEdittext));
        choosePicture(d);
        ((TextView) d.findViewById(R.id.remarksEt)).setText("Reading at home");
        d.findViewById(R.id.submitap).performClick();
        waitUntil("the photo to be kept", () -> count("1001", "ACT-5-EN-1") == before + 1);
        settle();
        assertEquals("Submit Success", lastToast());
        Map<String, Object> row = last("activityTransactions");
        assertEquals("Reading at home", row.get("Remarks"));
        assertTrue(String.valueOf(row.get("Photo")).endsWith(".jpg"));

        // After sending, the drive is back on its home fragment, so the subject has to be picked
        // again to reload the counts.
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageFragment);
        GridView grid = pickSubject(d, "English");
        assertEquals(String.valueOf(before + 1), ((TextView) tile(grid, "Reading").findViewById(R.id.catCount)).getText());
        assertEquals("Reading at home", remarksShown(timeline(d, grid, "Reading")).get(0));
    }

    /**
     * The drawer's photo form starts with Aarav and English filled in. It offers both of the
     * parent's students, English's two activities and two examination types, and stores the picked
     * ids.
     */
    @Test
    public void photoFromTheDrawerTakesActivityAndExaminationType() throws Exception {
        AddActivityWithPhoto form = drawerForm(R.id.nav_activityphoto, AddActivityWithPhoto.class);
        assertEquals("Aarav Mehta English", text(form, R.id.studentNameEdittext) + " " + text(form, R.id.subjectEdittext));
        form.findViewById(R.id.studentNameEdittext).performClick();         // the student can be changed too
        assertEquals(Arrays.asList("Aarav Mehta", "Diya Mehta"), offered());
        // Closes the student list unpicked, so Aarav stays the student.
        ShadowDialog.getLatestDialog().dismiss();
        form.findViewById(R.id.activityEdittext).performClick();
        assertEquals(Arrays.asList("Reading", "Handwriting"), offered());
        pick("Handwriting");
        settle();
        form.findViewById(R.id.examinationTypeEditext).performClick();
        assertEquals(Arrays.asList("Unit Test", "Term End"), offered());
        pick("Term End");
        ((TextView) form.findViewById(R.id.remarksEt)).setText("Neat letters");
        choosePicture(form);
        int before = server.table("activityTransactions").size();
        form.findViewById(R.id.submitap).performClick();
        waitUntil("the photo to be kept", () -> server.table("activityTransactions").size() == before + 1);
        Map<String, Object> row = last("activityTransactions");
        // Handwriting is stored as ACT-5-EN-2 and Term End as EX-TERM, together with the parent's
        // mobile number.
        assertEquals("1001 SUB-5-EN ACT-5-EN-2 EX-TERM Neat letters 9000000001",
                row.get("StudentId") + " " + row.get("SubjectId") + " " + row.get("ActivityId") + " " + row.get("ExaminationTypeId")
                        + " " + row.get("Remarks") + " " + row.get("FMobNo"));
        settle();
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageFragment);
    }

    /**
     * Sends a medical certificate for Diya, then checks that the list API for student 1002 and
     * type DT-MEDICAL includes it.
     */
    @Test
    public void documentIsSentForThePickedStudentAndListed() throws Exception {
        AddStdDocument form = drawerForm(R.id.nav_allactivityphoto, AddStdDocument.class);
        form.findViewById(R.id.studentNameEdittext).performClick();
        assertEquals(Arrays.asList("Aarav Mehta", "Diya Mehta"), offered());
        pick("Diya Mehta");
        form.findViewById(R.id.documentTypeEdittext).performClick();
        assertEquals(Arrays.asList("Exam Result", "Birth Certificate", "Medical Certificate"), offered());
        pick("Medical Certificate");
        ((TextView) form.findViewById(R.id.remarksEt)).setText("Fitness certificate");
        choosePicture(form);
        form.findViewById(R.id.submitap).performClick();
        waitUntil("the document to be kept", () -> "Fitness certificate".equals(last("documents").get("Remarks")));
        settle();
        assertEquals("Submit Success", lastToast());
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageFragment);
        // Diya is 1002, and Medical Certificate is DT-MEDICAL.
        String listed = post("API_DocumentActivity.aspx", "StudentId", "1002", "DocumentTypeTextlistId", "DT-MEDICAL");
        assertTrue(listed, listed.contains("Fitness certificate"));
    }

    /**
     * Opening Diya's drive keeps both students of the signed-in number in MyPref as JSON, Aarav
     * (1001) first.
     */
    @Test
    public void studentsOfTheSignedInNumberAreKept() throws Exception {
        drive("Diya Mehta");
        String kept = app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("userStudentList", null);
        Map<?, ?>[] students = new Gson().fromJson(kept, Map[].class);
        assertEquals(2, students.length);
        assertEquals("1001 Aarav Mehta", students[0].get("StudentId") + " " + students[0].get("StudentFullName"));
        assertEquals("1002 Diya Mehta", students[1].get("StudentId") + " " + students[1].get("StudentFullName"));
    }

    /**
     * Both forms report the first missing field before sending. Offline, the photo form shows a
     * snackbar and neither table grows.
     */
    @Test
    public void formsRefuseAMissingFieldAndSendNothingOffline() throws Exception {
        AddActivityWithPhoto photo = drawerForm(R.id.nav_activityphoto, AddActivityWithPhoto.class);
        int photos = server.table("activityTransactions").size(), documents = server.table("documents").size();
        ((NavigationView) photo.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_allactivityphoto, 0);
        AddStdDocument document = open(AddStdDocument.class, waitForNext(photo, AddStdDocument.class));
        settle();
        document.findViewById(R.id.submitap).performClick();
        // Student is checked before document type.
        assertEquals("Please Select Student Name", lastToast());
        document.findViewById(R.id.studentNameEdittext).performClick();
        pick("Diya Mehta");
        document.findViewById(R.id.submitap).performClick();
        assertEquals("Please Select Document Type", lastToast());

        photo.findViewById(R.id.submitap).performClick();
        // The photo form checks the activity first, then the photo.
        assertEquals("Please Select Activity", lastToast());
        photo.findViewById(R.id.activityEdittext).performClick();
        pick("Reading");
        settle();
        photo.findViewById(R.id.submitap).performClick();
        assertEquals("Please Take Photo.", lastToast());
        choosePicture(photo);
        offline();
        photo.findViewById(R.id.submitap).performClick();
        assertTrue(snackbars(photo).contains("No internet connection. Please check your internet connection."));
        assertEquals(photos, server.table("activityTransactions").size());
        assertEquals(documents, server.table("documents").size());
    }

    @Test
    public void offlineDriveLoadsNoStudentsNorSubjects() throws Exception {
        // The student is saved as chosen but the connection is cut. The drive then loads no
        // student list, and the subject field asks for a student first.
        signIn("9000000001");
        savePrefs("StudentName", "Aarav Mehta", "StudentId", "1001");
        offline();
        VMTDriveMenuActivity d = open(VMTDriveMenuActivity.class);
        idleFor(1000);
        assertNull(app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("userStudentList", null));
        d.findViewById(R.id.subjectEditext).performClick();
        assertTrue(snackbars(d).contains("Select Student First."));
    }

    // ---- helpers -------------------------------------------------------------------------------------

    /** Signs in as the parent of 1001 and 1002 and taps the drive button on the student's card. */
    private static VMTDriveMenuActivity drive(String student) throws Exception {
        // The signed-in result is used to open the tab screen. The home fragment's recycler must
        // show both of the parent's cards before the named one's drive button is tapped.
        TabActivity tabs = open(TabActivity.class, signIn("9000000001"));
        RecyclerView cards = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f instanceof TabHomeFragmentNew) cards = f.getView().findViewById(R.id.recyclerView);
        // A final copy for the polling lambda below.
        RecyclerView list = cards;
        waitUntil("the student cards", () -> list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (student.equals(((TextView) card.findViewById(R.id.studentName)).getText().toString()))
                card.findViewById(R.id.infoLinear4).performClick();
        }
        VMTDriveMenuActivity d = open(VMTDriveMenuActivity.class, waitForNext(tabs, VMTDriveMenuActivity.class));
        settle();
        return d;
    }

    /** Aarav's drive with English picked, then the drawer's item, opened as the drawer opens it. */
    private static <T extends Activity> T drawerForm(int item, Class<T> screen) throws Exception {
        // English must be picked first, so the forms open with a subject.
        VMTDriveMenuActivity d = drive("Aarav Mehta");
        pickSubject(d, "English");
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        T form = open(screen, waitForNext(d, screen));
        settle();
        return form;
    }

    private static GridView pickSubject(Activity d, String subject) {
        d.findViewById(R.id.subjectEditext).performClick();
        pick(subject);
        return tiles(d);
    }

    /**
     * Waits until every adapter item has a laid-out child, because tile() searches only the
     * children.
     */
    private static GridView tiles(Activity d) {
        settle();
        GridView grid = d.findViewById(R.id.gridView);
        waitUntil("the tiles", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        return grid;
    }

    /**
     * Tapping a tile opens the timeline in the same activity. At least one photo row must appear.
     */
    private static RecyclerView timeline(Activity d, GridView grid, String activity) {
        tile(grid, activity).performClick();
        settle();
        RecyclerView photos = d.findViewById(R.id.timelineDetailsRecycler);
        waitUntil("the photos", () -> photos.getChildCount() > 0);
        return photos;
    }

    /**
     * Matches the tile's name exactly and fails the test when no laid-out tile has it.
     */
    private static View tile(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++)
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.catName)).getText().toString())) return grid.getChildAt(i);
        throw new AssertionError("no tile " + name);
    }

    /**
     * The remark is read from each row's examinationid view, the view that shows it.
     */
    private static List<String> remarksShown(RecyclerView photos) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < photos.getChildCount(); i++)
            out.add(((TextView) photos.getChildAt(i).findViewById(R.id.examinationid)).getText().toString());
        return out;
    }

    /** Waits until the app's loading and sending dialogs are closed, i.e. the server has answered. */
    private static void settle() {
        // Unlike anyShowing in the appointment tests, this only waits and never retries any step.
        waitUntil("the server's answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The rows of the latest dialog's list: the subject picker or a search dialog. */
    private static List<String> offered() {
        // Reads whichever dialog opened last, so the caller must have just opened the list it
        // expects.
        ListAdapter rows = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) out.add(String.valueOf(rows.getItem(i)));
        return out;
    }

    /**
     * Fails the test when the row is not offered, instead of clicking a wrong position.
     */
    private static void pick(String row) {
        int i = offered().indexOf(row);
        assertTrue(row + " is offered", i >= 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, i, 0);
    }

    /** Picks a gallery picture through the form's "Choose from Gallery". */
    private static void choosePicture(Activity form) throws Exception {
        // The picture icon opens a choice dialog whose first item picks from the gallery. The
        // gallery intent must use ACTION_PICK, and it is answered with RESULT_OK carrying the
        // picture's Uri.
        Uri uri = galleryPicture();
        form.findViewById(R.id.editicon34).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // Once a picture is chosen, the icon loses its tint.
        assertNull("the preview shows the picture untinted", ((ImageView) form.findViewById(R.id.editicon34)).getImageTintList());
    }

    /**
     * Counts the rows of one student and one activity, the number a tile shows.
     */
    private static long count(String student, String activity) {
        return server.table("activityTransactions").stream()
                .filter(t -> student.equals(t.get("StudentId")) && activity.equals(t.get("ActivityId"))).count();
    }

    /**
     * The newest row is the last one. An empty table throws.
     */
    private static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = server.table(table);
        return rows.get(rows.size() - 1);
    }
}
