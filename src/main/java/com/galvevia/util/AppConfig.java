/*
 * Central string and integer constants: server base addresses, endpoint file names, key names for
 * passing or storing values, user-facing messages, and request codes for image picking. The class
 * holds no methods or logic. BASE_URL is the only value built from another constant. Every other
 * entry is a literal. Several endpoint names share the same literal under different constants, so
 * editing one leaves its twin unchanged.
 */
package com.galvevia.util;

/**
 * All members are static, so callers read them through the class name without creating an
 * instance.
 */
public class AppConfig {
    /**
     * Stored as a full address, not a relative path; no other constant here is built from it.
     */
    public static final String SMS_BASE_URL = "http://ui.netsms.co.in/";
    public static final String DOMAIN_URL = "http://203.0.113.20/";
    public static final String DOMAIN_URL2 = "http://203.0.113.10/CampusApp/";
    /**
     * The local-network bases, like DOMAIN_URL, take part in no expression in this class. Only
     * DOMAIN_URL2 feeds BASE_URL, so switching servers means changing that reference on the
     * next-but-three line.
     */
    public static final String LOCAL_DOMAIN_URL = "http://192.168.1.101/VVM/API/";
    public static final String LOCAL_DOMAIN_URL_PRATIK = "http://192.168.0.208/vvm1/API/";
    public static final String LOCAL_DOMAIN_URL_KISHAN = "http://192.168.0.100:90/vvm/api/";
    public static final String LOCAL_DOMAIN_URL_KUNAL = "http://192.168.0.107/VVMIERP/API/";
    /**
     * DOMAIN_URL2 already ends in a slash, so adding "API/" gives a base ending in CampusApp/API/.
     * Appending LOGIN_API then yields CampusApp/API/API_Login.aspx with no doubled or missing
     * separator.
     */
    public static final String BASE_URL = DOMAIN_URL2 + "API/";
    /**
     * Unlike the other endpoint names, this one carries its own "API/" prefix. Appended to
     * BASE_URL, which already ends in API/, it would repeat that segment, so it fits a base that
     * stops at the site root.
     */
    public static final String SENDSMS_API = "API/SendSMS.aspx";
    /**
     * Endpoint names from here on are bare file names with no leading slash, relying on the base
     * to end in one.
     */
    public static final String LOGIN_API = "API_Login.aspx";
    public static final String LOGIN_WITH_FCMID_API = "API_LoginWithFCMId.aspx";
    public static final String GET_SEARCHSTUDENTS_LIST = ".aspx";
    public static final String SUBJECT_API = "API_SubjectList.aspx";
    public static final String PARENT_LIST = "API_GetParent.aspx";
    public static final String GET_STUDENTSLIST_API = "API_StudentList.aspx";
    /**
     * Same literal as GET_STUDENTSLIST_API; the two are separate constants, so renaming the
     * endpoint needs both updated.
     */
    public static final String GET_STUDENTSLIST_API2 = "API_StudentList.aspx";
    public static final String STUDENTDETAILS_API = "API_GetStudentDetail.aspx";
    public static final String SITELIST_API = "API_SiteList.aspx";
    public static final String STUDENTSNAME_API = "API_Students.aspx";
    public static final String SUBMIT_COMMENT_REMARKS = "API_TaskComment.aspx";
    public static final String GET_ATTENDANCE_STUDENTSLIST_API = "API_StudentListForAttendance.aspx";
    public static final String SBMIITT_ATTENDANCE_STUDENTSLIST_API = "API_InsertAttendance.aspx";
    public static final String GET_ATTENDANC_DETAILS = "API_StudentAttendance.aspx";
    public static final String API_TEACHER_TASKLIST = "API_PDTeacherList.aspx";
    /**
     * Duplicates SUBJECT_API's value; the same holds for the institute, OTP and text-list pairs
     * further down.
     */
    public static final String SUBJECTS_LIST = "API_SubjectList.aspx";
    public static final String TASKLIST_GET_DIVISION_LIST = "API_TextList.aspx";
    public static final String DETAILS_LIST = "API_NotesList.aspx";
    public static final String COUNT_MAINSTATUS_API = "API_DashboardActivity.aspx";
    public static final String PATHDARSHINI_COUNT_MAINSTATUS_API = "API_PathdarshiniSubjectCount.aspx";
    public static final String SHIVAMCOUNTS_API = "API_Shivam_Validation.aspx";
    public static final String API_VALIDATE_SHIVAM = "API_ShivamApply.aspx";
    public static final String SUBMIT_SHIVAM_FORM = "API_SHIVAM.aspx";
    public static final String SUBMIT_PERIOD_REMARKS = "API_InsertTaskComplaints.aspx";
    /**
     * Message strings such as this one are plain display text, with no format placeholders to
     * fill.
     */
    public static final String SUBMIT_FAIL_MESSAGE = "Submit Fail. Something Wrong.";
    public static final String SUBMIT_SUCESS_MESSAGE = "Submit Success.";
    public static final String SUBMIT_TASK_REMARKS = "API_TaskDone.aspx";
    public static final String SUBMIT_SKIP_TASK_REMARKS = "API_TaskSkip.aspx";
    public static final String SUBMIT_LEAVE_API = "API_LeaveRequest.aspx";
    public static final String TASKLIST_GET_STANDARD_LIST = "API_DeptWR.aspx";
    public static final String TASKLIST_GET_SUBJECT_LIST = "API_DeptProject.aspx";
    public static final String TASKLIST_GET_STATUS_LIST = "API_TextListWR.aspx";
    /**
     * Same file name as TASKLIST_GET_DIVISION_LIST, while GETTEXTLISTWR_API repeats
     * TASKLIST_GET_STATUS_LIST's value.
     */
    public static final String TEXTLIST_LIST = "API_TextList.aspx";
    public static final String TASKLIST_GET_USER_LIST = "API_UserList.aspx";
    public static final String TASKLIST_GET_PRIORITY = "API_Priority.aspx";
    public static final String GET_INSTITUTES_LIST = "API_Institute.aspx";
    public static final String GET_COURSE_LIST = "API_Course.aspx";
    public static final String INSTITUTE_LIST = "API_Institute.aspx";
    public static final String GET_MEDIUMS_LIST = "API_Medium.aspx";
    public static final String SUBMIT_ICARD_FORM = "API_StudentIDCardUpdate.aspx";
    public static final String STUDENTDETAILS_APIFORICARD = "API_StudentIDCard.aspx";
    public static final String GET_STANDARDS_LIST = "API_CourseLn.aspx";
    public static final String EXAMINATIONTYPE_API = "API_ExaminationTypeList.aspx";
    public static final String TIMELINE_PHOTOES_API = "API_ShowActivity.aspx";
    public static final String TIMELINE_DOCUMENT_API = "API_DocumentActivity.aspx";
    public static final String PARENTPROFILE_UPDATE_API = "API_ParentProfileUpdate.aspx";
    public static final String API_GET_ALLNOTIFICATION = "API_AllNotification.aspx";
    public static final String API_LEAVE_STAUS = "API_GetLeaveStatus.aspx";
    public static final String API_TRANSPORT_DETAILS = "API_StudentToSchoolTransportationDetails.aspx";
    public static final String API_GET_ALLNOTIFICATION_LEAVE = "API_AllNotificationLeave.aspx";
    public static final String GETOTP_SAVEOTP_API = "API_GetOTP.aspx";
    public static final String SUBSTATUS_API = "API_Sub_Status.aspx";
    public static final String GETTEXTLISTWR_API = "API_TextListWR.aspx";
    public static final String GETSMSSTRING_API = "API_Facets.aspx";
    public static final String GETOTP_API = "API_GetOTP.aspx";
    public static final String VERIFYMOBILE_NUMBER = "API_CheckMobileNumber.aspx";
    public static final String INSERTACTIVITYTRANSACTION_API = "API_InsertActivityTransactions.aspx";
    public static final String API_INSERTDOC = "API_InsertMyDocument.aspx";
    public static final String ACTIVITY_API = "API_Activity.aspx";
    public static final String API_COMMENT_LIST = "API_CommentList.aspx";
    public static final String CHECK_APPOINTMENT_API = "API_CheckAppointment.aspx";
    public static final String INSERT_APPOINTMENT_API = "API_InsertAppointment.aspx";
    public static final String GET_APPOINTMENTS_LIST = "API_ListOfAppointment.aspx";
    /**
     * Short lowercase names like these, and STUDENT_ID below, are key names rather than endpoints;
     * their values are what gets written, so two keys sharing text would collide.
     */
    public static final String SUBJECT_ID = "subjectId";
    public static final String COLORCODE = "colorcode";
    public static final String COUNT = "count";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String LOGINMSG = "Please check username & Password.";
    public static final String INTERNETFAILED_MESSAGE = "No internet connection. Please check your internet connection.";
    public static final String ERROR_MESSAGE = "Something Wrong. Please Try Again.";
    public static final String SERVER = "Unable to connect server. Please try again.";
    public static final String STUDENT_ID = "studentId";
    /**
     * These seven are not final, so code anywhere can reassign them at run time and every later
     * reader sees the new text.
     */
    public static String DIVID = "DIVID";
    public static String DIVNAME = "DIVNAME";
    public static String STAUSRG = "STAUSRG";
    public static String SUBNAME = "SUBNAME";
    public static String SUBID = "SUBID";
    public static String STDID = "STDID";
    public static String STDNAME = "STDNAME";
    /**
     * A separate name from MY_PREF further down. Values written under one store name are not
     * visible when reading under the other.
     */
    public static final String SHAREDPREFERENCE_STRING = "OrionRo";
    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String STUDENT_NAME = "STUDENT_NAME";
    public static final String THANKYOU = "Thank You";
    public static final String FORGET_PASSSWORD_SUCCESS = "Thanx for Submit. You will get SMS of your password.";

    public static final String SUBMENU = "submenu";
    public static final String USERTOKEN = "USERTOKEN";
    public static final String DATASAVED_LOCALLY = "Data saved locally.";
    public static final String GET_ALL_HOLIDAY_LIST = "API_GetAllDayList.aspx";
    public static final String GET_HOLIDAY_API = "API_GetHolidayList.aspx";
    public static final String GET_FACILITY_LIST = "API_HouseClubSport.aspx";
    public static final String GET_DAY_SPECIAL = "API_GetDaySpecialList.aspx";
    public static final String PATHDARSHINI_SUBJECT_WISE_LIST = "API_SubejctWiseList.aspx";

    // App versioning api
    public static final String GET_APPVERSION = "API_Version.aspx";
    /**
     * Pairs with LOGIN_WITH_FCMID_API above: one registers the device identifier at login, this
     * one at logout.
     */
    public static final String LOGOUTWITH_FCMID = "API_LogoutWithFCMId.aspx";
    public static final String QR_DETIALS ="API_InsertStudentAadharDetails.aspx";

    public static final String GETUSERS_LIST = "API_UserGet.aspx";

    /**
     * Second preference store name; see SHAREDPREFERENCE_STRING for why the two must not be mixed
     * up.
     */
    public static final String MY_PREF = "MyPreferences";

    // AadharCard
    public static final String AADHARCARDNUMBER_VALIDATION_MESAGE = "Aadhar Card Number Should be Unique.";
    public static final String NORECORDFOUND_MESAAGE = "No Records Found.";
    public static final String PARENTDASHBOARD_COUNT = "API_ParentDashboardCount.aspx";


    // Camera & Gallary
    public static final int PICK_FATHER_IMAGE_REQUEST = 1;
    public static final int PICK_MOTHER_IMAGE_REQUEST = 2;
    public static final int CAMERA_FATHER_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int CAMERA_MOTHER_CAPTURE_IMAGE_REQUEST_CODE = 200;

    // PDF bundle keys
    public static final String BUNDLE_PDF_KEY = "Key";
    public static final String BUNDLE_PDF_LINK = "PdfLink";
    public static final String BUNDLE_PDF_MONTH = "PdfMonth";

    /**
     * Mixed-case keys, distinct from STUDENT_ID's "studentId" and STUDENT_NAME. Values stored
     * under one spelling will not be found under another.
     */
    public static final String STUDENTID = "StudentID";
    public static final String STUDENTFULLNAME = "StudentFullName";

    /**
     * Relative path fragments that end in a slash, ready for an endpoint file name to be appended.
     */
    public static final String DOMAIN_WEB = "TrialSite/API/";
    public static final String DOMAIN_WEB2 = "API/";
}
