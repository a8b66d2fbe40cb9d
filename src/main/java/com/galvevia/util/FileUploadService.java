/*
 * Declares the server endpoints as a Retrofit service interface, for which Retrofit generates the
 * implementation; each method returns an unexecuted Call that the caller runs with execute or
 * enqueue. Most methods post multipart/form-data, sending each PartMap entry as a form part named
 * by its map key, plus an optional file part. Methods typed Call<ResponseBody> hand back the raw
 * body for the caller to read and close. The rest are converted into the response model classes by
 * the converter of whichever Retrofit instance creates the service. Paths without a scheme resolve
 * against that instance's base URL.
 */
package com.galvevia.util;

import com.galvevia.responsemodels.CommentListMainObject;
import com.galvevia.responsemodels.DashboardApiResponseObj;
import com.galvevia.responsemodels.DaySpecialResponse;
import com.galvevia.responsemodels.DetailsListApiResponse;
import com.galvevia.responsemodels.HolidayResponse;
import com.galvevia.responsemodels.InstituteListApiresponseObj;
import com.galvevia.responsemodels.ParentListApiresponseObj;
import com.galvevia.responsemodels.SMSStringApiResponseObj;
import com.galvevia.responsemodels.ShivamCountsAPIResponseObj;
import com.galvevia.responsemodels.StudentDetailsApiResponseObj;
import com.galvevia.responsemodels.StudentIcardDetailsApiResponseObj;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.galvevia.responsemodels.SubjectsListApiResponseObj;
import com.galvevia.responsemodels.TaskListMainObject;
import com.galvevia.responsemodels.TextListApiResponseObj;
import com.galvevia.responsemodels.TextsListApiResponseObj;
import com.galvevia.responsemodels.UsersListApiResponseObj;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Obtained through Retrofit.create(FileUploadService.class); the interface keeps no state of its
 * own, so every value a request needs arrives through the method arguments.
 */
public interface FileUploadService {

    @Multipart
    @POST("API_LoginWithFCMId.aspx")
    Call<ResponseBody> loginwithfcmid(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_CheckMobileNumber.aspx")
    Call<ResponseBody> verifyMobileNumber(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_GetOTP.aspx")
    Call<ResponseBody> getOTPApi(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_Login.aspx")
    Call<ResponseBody> loginwithmultipart(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_Institute.aspx")
    Call<ResponseBody> getInstitutesList(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_Medium.aspx")
    Call<ResponseBody> getMediumsList(@PartMap() Map<String, RequestBody> partMap);

    @Multipart
    @POST("API_CourseLn.aspx")
    Call<ResponseBody> getStandardList(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_ParentProfileUpdate.aspx")
    Call<ResponseBody> parentprofileUpdate(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part studfile, @Part MultipartBody.Part parentfile);

    /**
     * The body is deserialised into DashboardApiResponseObj by the converter. Fields missing from
     * the JSON stay null, while a value of the wrong type makes the call fail instead of returning
     * a result.
     */
    @Multipart
    @POST("API_ParentDashboardCount.aspx")
    Call<DashboardApiResponseObj> getCounterdetailsAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_NotesList.aspx")
    Call<DetailsListApiResponse> getDetailsAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_ListOfAppointment.aspx")
    Call<ResponseBody> getAppointmentsList(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_InsertAppointment.aspx")
    Call<ResponseBody> insertAppointmentAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_AllNotification.aspx")
    Call<ResponseBody> getAllNotification(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_Shivam_Validation.aspx")
    Call<ShivamCountsAPIResponseObj> getShivamDetails(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_StudentToSchoolTransportationDetails.aspx")
    Call<ResponseBody> getTransportDetails(@PartMap() Map<String, RequestBody> partMap);

    @Multipart
    @POST("API_StudentAttendance.aspx")
    Call<ResponseBody> getAttendanceDetails(@PartMap() Map<String, RequestBody> partMap);

    @Multipart
    @POST("API_InsertMyDocument.aspx")
    Call<ResponseBody> submitBtnDocumentEntry(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_InsertActivityTransactions.aspx")
    Call<ResponseBody> submitBtnInsertEntry(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_LogoutWithFCMId.aspx")
    Call<ResponseBody> logoutapi(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_HouseClubSport.aspx")
    Call<ResponseBody> getHCSDetails(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_SHIVAM.aspx")
    Call<ResponseBody> submitShivamForm(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    /**
     * This and the next two methods post to the same endpoint; they differ only in how the
     * response is returned.
     */
    @Multipart
    @POST("API_GetDaySpecialList.aspx")
    Call<DaySpecialResponse> getDaySpecialApi(@PartMap() Map<String, RequestBody>partMap);

    /**
     * Sends the same request as getDaySpecialApi but returns the unconverted body, for callers
     * that parse the text themselves.
     */
    @Multipart
    @POST("API_GetDaySpecialList.aspx")
    Call<ResponseBody> getDaySpecialApi2(@PartMap() Map<String, RequestBody>partMap);

    /**
     * Matches getDaySpecialApi in path, parameters and return type, so the two produce identical
     * requests.
     */
    @Multipart
    @POST("API_GetDaySpecialList.aspx")
    Call<DaySpecialResponse> getDaySpecialApi3(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_AllNotificationLeave.aspx")
    Call<ResponseBody> getAllNotificationLeave(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_GetLeaveStatus.aspx")
    Call<ResponseBody> submitLeaveApproval(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_CheckAppointment.aspx")
    Call<ResponseBody> checkappointment(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_StudentList.aspx")
    Call<StudentlistApiResponseObj> getStudentsList(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);
    /**
     * Same request as getStudentsList, but it yields the raw body instead of a
     * StudentlistApiResponseObj.
     */
    @Multipart
    @POST("API_StudentList.aspx")
    Call<ResponseBody> getStudentsList2(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST(".aspx")
    Call<ResponseBody> getSeacrhStudentsList(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_PDTeacherList.aspx")
    Call<TaskListMainObject> getTaskListForTeacher(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_CommentList.aspx")
    Call<CommentListMainObject> getCommentListForTeacher(@PartMap() Map<String, RequestBody>partMap);

    /**
     * The task remark endpoints from here to submitPeriodRemarks send form fields only, so any
     * attachment must go through a method that takes a file part.
     */
    @Multipart
    @POST("API_TaskComment.aspx")
    Call<ResponseBody> submitCommentRemarks(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_TaskSkip.aspx")
    Call<ResponseBody> submitSkipTaskRemarks(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_TaskDone.aspx")
    Call<ResponseBody> submitTaskRemarks(@PartMap() Map<String, RequestBody>partMap);

    @Multipart
    @POST("API_InsertTaskComplaints.aspx")
    Call<ResponseBody> submitPeriodRemarks(@PartMap() Map<String, RequestBody>partMap);

    /**
     * Posts to the same endpoint with the same parameters as getOTPApi, so the two calls build
     * identical requests.
     */
    @Multipart
    @POST("API_GetOTP.aspx")
    Call<ResponseBody> sendOTPtoDBServer(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_SubjectList.aspx")
    Call<SubjectsListApiResponseObj> getSubjectsListAPI(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_InsertAttendance.aspx")
    Call<ResponseBody> getSubmitAtendanceStudentsList(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    /**
     * Converts into the same StudentlistApiResponseObj model as getStudentsList, though it posts
     * to a different endpoint.
     */
    @Multipart
    @POST("API_StudentListForAttendance.aspx")
    Call<StudentlistApiResponseObj> getAtendanceStudentsList(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    /**
     * Same endpoint and parameters as getInstitutesList, but the response is converted into
     * InstituteListApiresponseObj instead of being left raw.
     */
    @Multipart
    @POST("API_Institute.aspx")
    Call<InstituteListApiresponseObj> getinstituteListAPI(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_UserGet.aspx")
    Call<UsersListApiResponseObj> getUsersListAPI(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_GetParent.aspx")
    Call<ParentListApiresponseObj> getParentsListAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_GetStudentDetail.aspx")
    Call<StudentDetailsApiResponseObj> getstudentDetailsAPI(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_StudentIDCard.aspx")
    Call<StudentIcardDetailsApiResponseObj> getstudentDetailsAPIForIcard(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_StudentIDCardUpdate.aspx")
    Call<ResponseBody> submitIcardForm(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_LeaveRequest.aspx")
    Call<ResponseBody> submitLEAVEForm(@PartMap() Map<String, RequestBody>partMap, @Part MultipartBody.Part file);

    /**
     * A plain GET with no body: each argument becomes a URL-encoded query parameter under the
     * given name. smstype is sent as its decimal text, and a null String argument drops that
     * parameter from the URL.
     */
    @GET("API/SendSMS.aspx")
    Call<ResponseBody> sendSMS(@Query("UserID") String userid,
                               @Query("Password") String password,
                               @Query("SenderID") String senderid,
                               @Query("SMSType") int smstype,
                               @Query("Mobile") String mobilenumber,
                               @Query("MsgText") String message);

    @Multipart
    @POST("API_Facets.aspx")
    Call<SMSStringApiResponseObj> getSMSStringAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_TextListWR.aspx")
    Call<TextListApiResponseObj> gettextListWRAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_TextList.aspx")
    Call<TextsListApiResponseObj> getTextsListAPI(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_Version.aspx")
    Call<ResponseBody> getAppVersionforDashboard(@PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    @Multipart
    @POST("API_Course.aspx")
    Call<ResponseBody> getCourseList(@PartMap()Map<String,RequestBody>partMap,@Part MultipartBody.Part file);

    /**
     * Takes no arguments: a bare GET whose response is converted into HolidayResponse. The next
     * method uses the same model for a different endpoint.
     */
    @GET("API_GetHolidayList.aspx")
    Call<HolidayResponse> getHolidayList();

    @GET("API_GetAllDayList.aspx")
    Call<HolidayResponse> getAllHolidayList();

    @GET
    Call<ResponseBody> sendSMSNewAPI(@Url String URL);

    /**
     * Sends form fields only; any file part must go through another endpoint.
     */
    @Multipart
    @POST("API_InsertStudentAadharDetails.aspx")
    Call<ResponseBody> insertQRDetail(@PartMap() Map<String, RequestBody>partMap);
}
