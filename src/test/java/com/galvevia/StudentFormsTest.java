/*
 * Tests drive four student form screens under Robolectric: leave application, iCard, SHIVAM
 * registration and parents' details. Each screen is opened with a student id extra, and the test
 * waits until its loading dialogs close. The helpers type into fields, tap views, pick entries
 * from search dialogs and pick dates. After a successful submit, each test checks the closing
 * toast and then reads the saved data back by reopening the screen, posting to the server API or
 * reading the test server's tables. The offline cases turn the network off, tap submit, and expect
 * a snackbar while the screen stays open.
 */
package com.galvevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The student forms the dashboard's apply menu and a student card's edit button open: leave, iCard, SHIVAM, parents. */
public class StudentFormsTest extends AppTestBase {
    /**
     * Sent as the InstituteName extra; the SHIVAM form shows it as the chosen institute, unlike
     * the bare "Vidyalaya", which the server's list does not hold.
     */
    private static final String SCHOOL = "Sample English School";

    /**
     * Every screen here reads its student under the "StudentId" key; putExtra returns the same
     * intent, so callers can chain more extras onto it.
     */
    private static Intent extras(Class<? extends Activity> screen, String studentId) {
        return new Intent(app(), screen).putExtra("StudentId", studentId);
    }

    private static void click(Activity a, int id) {
        // After the click, idleFor(0) is called so the work the click posted gets a chance to run
        // before the test reads the screen.
        a.findViewById(id).performClick();
        idleFor(0);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits until every progress dialog of the screen's loads is closed. */
    private static void waitForLoads() {
        // Passes when no dialog Robolectric recorded as shown is still showing; if none was ever
        // shown, it passes at once.
        waitUntil("the loads", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Taps the field that opens a search dialog, searches for this title and picks its entry. */
    private static void pick(Activity a, int field, String title) {
        click(a, field);
        // Assumes the newest dialog is the one this tap opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Setting the search text filters the list first, so only the remaining rows are scanned.
        find(dialog, EditText.class).setText(title);
        ListView list = find(dialog, ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // The row's item must equal the title exactly as a String; a partial match is not
            // picked.
            if (title.equals(list.getItemAtPosition(i))) {
                // Clicks row i with no view and i as its id, as a user tap would, so the dialog's
                // item listener fills the field.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached when the filter leaves no row equal to the title, including an empty list.
        fail("no " + title + " to pick");
    }

    private static Calendar nextDay(int dayOfWeek) {
        Calendar c = Calendar.getInstance();
        // Always moves at least one day, so today is never returned; called on a Monday with
        // MONDAY, it gives the Monday seven days on. The loop runs at most seven times.
        do c.add(Calendar.DATE, 1); while (c.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
        return c;
    }

    /** Taps the submit button with no network: the screen tells so in a snackbar and stays open. */
    private static void submitOffline(Activity a, int submit) {
        offline();
        click(a, submit);
        // The snackbar text is searched for through the whole window's view tree.
        assertTrue(shows(a.getWindow().getDecorView(), "No internet connection. Please check your internet connection."));
        // A form that stays open shows that the offline submit did not close it.
        assertFalse(a.isFinishing());
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        // The loop condition rechecks the ViewGroup test, so plain views skip the loop and fall
        // through to false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    // ---- leave ---------------------------------------------------------------------------------------

    @Test
    public void leaveApplicationIsSentAndReachesTheLeaveNotifications() throws Exception {
        LeaveForm form = open(LeaveForm.class, extras(LeaveForm.class, "1001").putExtra("InstituteName", SCHOOL));
        waitForLoads();
        assertEquals("Aarav Mehta", text(form, R.id.studentNameEt));
        pick(form, R.id.leaveTypeSpinner, "Sick Leave");
        Calendar from = nextDay(Calendar.MONDAY), to = (Calendar) from.clone();
        to.add(Calendar.DATE, 8);                                   // Monday to the Tuesday after next: 9 days, one Sunday
        pickDate(form, R.id.fromDate, from);
        pickDate(form, R.id.toDate, to);
        // Nine calendar days minus the one Sunday gives 8.
        assertEquals("8", text(form, R.id.totalDays));
        type(form, R.id.remarksET, "Cousin's wedding out of town");
        click(form, R.id.leaveAppSubmit);
        // Submitting is asynchronous, so the test waits for the form to finish instead of checking
        // it at once.
        waitUntil("the form to close", form::isFinishing);
        assertEquals("Leave request submitted successfully.", lastToast());

        // Leave notifications are fetched by the parent's mobile number, FMobNo, not by student
        // id.
        JSONArray leaves = new JSONObject(post("API_AllNotificationLeave.aspx", "FMobNo", "9000000001")).getJSONArray("result");
        JSONObject leave = null;
        for (int i = 0; i < leaves.length(); i++) {
            // The entry is matched by its remarks text; if several matched, the last one would be
            // kept.
            if (leaves.getJSONObject(i).getString("Remarks").equals("Cousin's wedding out of town")) leave = leaves.getJSONObject(i);
        }
        // If no remark matched, leave is still null and this line fails.
        assertEquals("Sick Leave", leave.getString("LeaveType"));
        assertEquals("8", leave.getString("TotalDays"));
        // A newly sent request starts as Pending.
        assertEquals("Pending", leave.getString("LeaveStatus"));
    }

    @Test
    public void leaveDatesAreTodayOrLaterWithoutSundaysAndNothingIsSentOffline() {
        LeaveForm form = open(LeaveForm.class, extras(LeaveForm.class, "1002").putExtra("InstituteName", SCHOOL));
        waitForLoads();
        DatePickerDialog picker = picker(form, R.id.fromDate);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Past days are out of range, so the earliest allowed date is today.
        assertTrue(picker.isOutOfRange(yesterday));
        // Any Sunday is disabled, even a future one.
        assertTrue(picker.isOutOfRange(nextDay(Calendar.SUNDAY)));
        assertFalse(picker.isOutOfRange(nextDay(Calendar.MONDAY)));
        picker.dismiss();

        submitOffline(form, R.id.leaveAppSubmit);
    }

    // ---- iCard ---------------------------------------------------------------------------------------

    @Test
    public void icardChangesAreKeptAndShownOnTheNextLoad() {
        IcardActivity card = open(IcardActivity.class, extras(IcardActivity.class, "1008"));
        waitForLoads();
        assertEquals("Arjun Nair", text(card, R.id.cardName));
        assertEquals("5 Garden Road", text(card, R.id.cardAddress));
        assertEquals("O+", text(card, R.id.cardBloodgroup));
        // The blood group field opens a search dialog like the other spinner-like fields.
        pick(card, R.id.cardBloodgroup, "AB-");
        type(card, R.id.cardAddress, "6 Garden Road");
        // Twelve digits are accepted here; the next test shows that eleven are refused.
        type(card, R.id.studentAdharCardNoEt, "987654321098");
        click(card, R.id.submitIcard);
        waitUntil("the card to close", card::isFinishing);
        assertEquals("iCard details saved successfully.", lastToast());

        // Reopening the same student loads from the server again, so these values show the save
        // went through end to end.
        IcardActivity again = open(IcardActivity.class, extras(IcardActivity.class, "1008"));
        waitForLoads();
        assertEquals("6 Garden Road", text(again, R.id.cardAddress));
        assertEquals("AB-", text(again, R.id.cardBloodgroup));
        assertEquals("987654321098", text(again, R.id.studentAdharCardNoEt));
    }

    @Test
    public void icardRefusesAShortAadhaarAndShowsItsNoRecord() {
        IcardActivity card = open(IcardActivity.class, extras(IcardActivity.class, "1009"));
        waitForLoads();
        type(card, R.id.studentAdharCardNoEt, "98765432109");          // 11 digits: refused before sending
        click(card, R.id.submitIcard);
        assertEquals("Please Enter Valid Student Aadhar Card No.", lastToast());
        // Besides the toast, the field itself carries an error.
        assertNotNull(((TextView) card.findViewById(R.id.studentAdharCardNoEt)).getError());

        // Student 9999 has no record; the toast comes only after the load, so the test waits for
        // it instead of asserting at once.
        open(IcardActivity.class, extras(IcardActivity.class, "9999"));
        waitUntil("the no-record toast", () -> "No record found.".equals(lastToast()));
    }

    // ---- SHIVAM --------------------------------------------------------------------------------------

    private static ShivamRegistration shivam(String studentId, String school, String isValid) {
        // IsValid "Yes" shows the form; the not-eligible test passes the server's reason text as
        // IsValid instead.
        Intent intent = extras(ShivamRegistration.class, studentId).putExtra("InstituteName", school).putExtra("IsValid", isValid);
        ShivamRegistration form = open(ShivamRegistration.class, intent);
        waitForLoads();
        return form;
    }

    @Test
    public void shivamFormFilledFromTheChosenParentIsKept() {
        ShivamRegistration form = shivam("1009", SCHOOL, "Yes");
        assertEquals("Tara Iyer", text(form, R.id.studentNameEt));
        assertEquals(SCHOOL, text(form, R.id.instituteSpinner));
        pick(form, R.id.parentNameSpinner, "Ravi Iyer");
        // Picking a parent fills the relation, mobile, occupation and division fields from that
        // parent's data.
        assertEquals("Father", text(form, R.id.relationWithChildEt));
        assertEquals("9000000017", text(form, R.id.parentMobileNoEt));
        assertEquals("Professional", text(form, R.id.occupationEt));
        assertEquals("B", text(form, R.id.divEt));
        pick(form, R.id.shivamDesignationSpinner, "Volunteer");
        click(form, R.id.shivamSubmit);
        waitUntil("the form to close", form::isFinishing);
        assertEquals("Shivam Form Submitted Successfully.", lastToast());

        // The stored row holds ids, not shown text: the school as I1, Volunteer as SD-VOLUNTEER,
        // Professional as OCC-PROF. get() throws if no row exists for 1009.
        Map<String, Object> kept = server.table("shivam").stream().filter(r -> "1009".equals(r.get("StudentId"))).findFirst().get();
        assertEquals("I1", kept.get("InstituteId"));
        assertEquals("SD-VOLUNTEER", kept.get("SivamDesignationTextListId"));
        assertEquals("Ravi Iyer", kept.get("ParentName"));
        assertEquals("9000000017", kept.get("ParentMobNo"));
        assertEquals("OCC-PROF", kept.get("ParentOccupationTextListId"));
    }

    @Test
    public void shivamChecksItsPicksAndTheParentsMobile() throws Exception {
        post("API_ParentProfileUpdate.aspx", "StudentId", "1007", "MName", "Lata Rao");   // a mother with no mobile
        ShivamRegistration form = shivam("1007", "Vidyalaya", "Yes");             // a name the server's list does not hold
        // Each submit stops at the first failed check: institute, then designation, then parent
        // name, then parent mobile.
        click(form, R.id.shivamSubmit);
        assertEquals("Please Select Institute", lastToast());
        pick(form, R.id.instituteSpinner, "Sample Vidyalaya");
        click(form, R.id.shivamSubmit);
        assertEquals("Please Select Shivam Designation", lastToast());
        pick(form, R.id.shivamDesignationSpinner, "Member");
        click(form, R.id.shivamSubmit);
        assertEquals("Please Select Parent Name", lastToast());
        pick(form, R.id.parentNameSpinner, "Lata Rao");               // second of the list, first of the search
        assertEquals("Mother", text(form, R.id.relationWithChildEt));
        click(form, R.id.shivamSubmit);
        assertEquals("Please Enter Parent Mobile No.", lastToast());
        // All the refusals left the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void shivamHidesTheFormWhenNotEligible() throws Exception {
        // The eligibility message the server gives for this parent's mobile becomes the IsValid
        // extra, so the form must show it as the reason.
        String reason = new JSONObject(post("API_ShivamApply.aspx", "FMobNo", "9000000014")).getString("message");
        ShivamRegistration form = shivam("1006", SCHOOL, reason);
        // When not eligible, the form is hidden and the notice takes its place.
        assertEquals(View.GONE, form.findViewById(R.id.scrollViewShivamReg).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.linearNotEligible).getVisibility());
        assertEquals("You have already applied for SHIVAM.", text(form, R.id.lblNotApplyable));
    }

    // ---- parents' profile ----------------------------------------------------------------------------

    private static ParentsDetails parents(String studentId) {
        // The photo URL points at files/photo.png on the test server, built by swapping the API
        // path of its base URL. Both parents get the same photo.
        String photo = server.apiUrl().replace("ExampleApp/API/", "files/photo.png");
        ParentsDetails form = open(ParentsDetails.class, extras(ParentsDetails.class, studentId)
                .putExtra("FatherPhoto", photo).putExtra("MotherPhoto", photo));
        waitForLoads();
        return form;
    }

    @Test
    public void parentsDetailsAreSavedAndShownOnTheNextLoad() throws Exception {
        ParentsDetails form = parents("1002");
        assertEquals("Rajesh Mehta", text(form, R.id.fathersNameEt));
        assertEquals("Graduate", text(form, R.id.FqualificationSpinner));
        assertEquals("10-Mar-1982", text(form, R.id.fathersDateOfBirthEt));
        assertEquals("Neha Mehta", text(form, R.id.mothersNameEt));
        assertEquals("Professional", text(form, R.id.motherOccupationSpineer));
        assertEquals("2 to 5 Lakh", text(form, R.id.MothersYearlyIncomeEt));

        type(form, R.id.fathersCompanyNameEt, "Mehta & Sons");
        pick(form, R.id.FqualificationSpinner, "Post Graduate");
        pick(form, R.id.motherOccupationSpineer, "Other");
        // Choosing Other reveals the row for the mother's other occupation.
        assertEquals(View.VISIBLE, form.findViewById(R.id.mOtherOccupationLn).getVisibility());
        type(form, R.id.mothersOtherOccupation, "Tailoring");
        Calendar dob = Calendar.getInstance();
        dob.set(1986, Calendar.JANUARY, 5);
        pickDate(form, R.id.MothersDateOfBirthEt, dob);
        // The picked date is shown in dd-MMM-yyyy form.
        assertEquals("05-Jan-1986", text(form, R.id.MothersDateOfBirthEt));
        click(form, R.id.fatherProfileIMage);
        // Tapping the father's image starts an activity for result; the test answers that exact
        // intent with RESULT_OK and a gallery picture URI, as a picker would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        click(form, R.id.parentDetailsSubmit);
        waitUntil("the form to close", form::isFinishing);
        assertEquals("Parent details updated successfully.", lastToast());

        ParentsDetails again = parents("1002");
        assertEquals("Mehta & Sons", text(again, R.id.fathersCompanyNameEt));
        assertEquals("Post Graduate", text(again, R.id.FqualificationSpinner));
        assertEquals("Other", text(again, R.id.motherOccupationSpineer));
        assertEquals("Tailoring", text(again, R.id.mothersOtherOccupation));
        assertEquals("05-Jan-1986", text(again, R.id.MothersDateOfBirthEt));
        // Fields left untouched keep their loaded values after the save.
        assertEquals("Rajesh Mehta", text(again, R.id.fathersNameEt));
        // The stored file name comes from student 1001's row in the server's students table.
        Object saved = server.table("students").stream().filter(r -> "1001".equals(r.get("StudentId"))).findFirst().get().get("FatherPhoto");
        // Loading student 1001 must make Glide request that stored file under files/ on the same
        // server.
        assertEquals(server.apiUrl().replace("ExampleApp/API/", "files/" + saved), shownPhoto(parents("1001").findViewById(R.id.fatherProfileIMage)));
    }

    /** The address Glide was last asked to load into this image view (its request's model). */
    private static Object shownPhoto(View image) throws Exception {
        // The image view's tag is the Glide request; its private "model" field is read by
        // reflection. This throws if the tag is null or has no such field.
        Field model = image.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }

    @Test
    public void parentsDetailsRefuseAShortAadhaarAndSendNothingOffline() {
        ParentsDetails form = parents("1003");
        // Eleven digits, one short of the twelve that the next step uses.
        type(form, R.id.fathersAdharCardNoEt, "12345678901");
        click(form, R.id.parentDetailsSubmit);
        assertEquals("Please Enter Valid Father Aadhar Card No.", lastToast());
        // With a valid number the validation passes, so the offline check is the one reached.
        type(form, R.id.fathersAdharCardNoEt, "123456789012");
        submitOffline(form, R.id.parentDetailsSubmit);
    }
}
