/*
 * Declares the server's endpoints for Retrofit to implement, each returning a Call that the caller
 * must execute or enqueue. Nearly every method is a form-encoded POST to an .aspx page under the
 * base URL, sending its arguments as the named form fields and parsing the reply with the client's
 * Gson into the stated model. getPriority is a plain GET with no parameters, and
 * isValidToApplyShow returns the unparsed body.
 */
package com.galvevia.util;

import com.galvevia.Pojo.DivisionMain;
import com.galvevia.Pojo.PriorityMain;
import com.galvevia.Pojo.StandardMain;
import com.galvevia.Pojo.StatusMain;
import com.galvevia.Pojo.SubjectMain;
import com.galvevia.Pojo.UserMain;
import com.galvevia.responsemodels.ActivityResponse;
import com.galvevia.responsemodels.CountApiResponse;
import com.galvevia.responsemodels.ExaminationTypeResponse;
import com.galvevia.responsemodels.PathDarshiniCountApiResponse;
import com.galvevia.responsemodels.SiteListResponse;
import com.galvevia.responsemodels.StudentResponse;
import com.galvevia.responsemodels.SubStatusApiResponse;
import com.galvevia.responsemodels.SubjectResponse;
import com.galvevia.responsemodels.TaskListMainObject;
import com.galvevia.responsemodels.TimeLinePhotographApiResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("API_Students.aspx")
    Call<StudentResponse> getStudentsName(@Field("FMobNo") String mobileNo);

    /**
     * This is overloaded with the two-argument getSubjectList below, and the argument count alone
     * picks the endpoint and the response type.
     */
    @FormUrlEncoded
    @POST("API_SubjectList.aspx")
    Call<SubjectResponse> getSubjectList(@Field("StudentId") String StudentId);

    @FormUrlEncoded
    @POST("API_Activity.aspx")
    Call<ActivityResponse> getActivityList(@Field("StudentId") String StudentId,
                                           @Field("SubjectId") String SubjectId);

    /**
     * This and timelinePicsAPI post to different pages but share TimeLinePhotographApiResponse as
     * their response type.
     */
    @FormUrlEncoded
    @POST("API_DocumentActivity.aspx")
    Call<TimeLinePhotographApiResponse> timelineDocumentAPI(@Field("StudentId") String StudentId,
                                                            @Field("DocumentTypeTextlistId") String DocumentTypeTextlistId);

    @FormUrlEncoded
    @POST("API_ShowActivity.aspx")
    Call<TimeLinePhotographApiResponse> timelinePicsAPI(@Field("StudentId") String StudentId,
                                                        @Field("SubjectId") String SubjectId,
                                                        @Field("ActivityId") String activityId);


    @FormUrlEncoded
    @POST("API_ExaminationTypeList.aspx")
    Call<ExaminationTypeResponse> getExaminationTypeList(@Field("ActivityId") String activityId);

    @FormUrlEncoded
    @POST("API_SiteList.aspx")
    Call<SiteListResponse> sitesListOfflineAPI(@Field("ProjectId") String ProjectId,
                                               @Field("RegionId") String RegionId,
                                               @Field("TypeOfList") String TypeOfList);

    @FormUrlEncoded
    @POST("API_Sub_Status.aspx")
    Call<SubStatusApiResponse> substatusAPI(@Field("ProjectId") String ProjectId,
                                            @Field("RegionId") String RegionId);

    @FormUrlEncoded
    @POST("API_PathdarshiniSubjectCount.aspx")
    Call<PathDarshiniCountApiResponse> pathdarshinicounterAPI(@Field("StudentId") String StudentId);

    /**
     * The subject is sent by name in SubjectName, unlike counterAPI and getActivityList, which
     * send a SubjectId.
     */
    @FormUrlEncoded
    @POST("API_SubejctWiseList.aspx")
    Call<TaskListMainObject> getPathDarshiniSubjectWiseListAPI(@Field("StudentId") String StudentId,
                                                               @Field("SubjectName") String SubjectName);

    @FormUrlEncoded
    @POST("API_DashboardActivity.aspx")
    Call<CountApiResponse> counterAPI(@Field("StudentId") String StudentId,
                                      @Field("SubjectId") String subjectId);

    /**
     * This is the only GET, so it sends no form body, and the reply is parsed into PriorityMain.
     */
    @GET("API_Priority.aspx")
    Call<PriorityMain> getPriority();

    @FormUrlEncoded
    @POST("API_TextListWR.aspx")
    Call<StatusMain> getStatusList(@Field("Type") String Type);

    @FormUrlEncoded
    @POST("API_DeptProject.aspx")
    Call<SubjectMain> getSubjectList(@Field("DeptTextListId") String DeptTextListId,
                                     @Field("MobileNo") String MobileNo);

    @FormUrlEncoded
    @POST("API_UserList.aspx")
    Call<UserMain> getUserList(@Field("MobileNo") String MobileNo);

    @FormUrlEncoded
    @POST("API_TextList.aspx")
    Call<DivisionMain> getDivisionList(@Field("Type") String Type,
                                       @Field("GContactNo") String GContactNo);

    @FormUrlEncoded
    @POST("API_DeptWR.aspx")
    Call<StandardMain> getStandardList(@Field("MobileNo") String MobileNo);

    /**
     * The reply comes back as a raw ResponseBody, so no converter runs; the caller must read the
     * body and close it, as OkHttp requires for every ResponseBody.
     */
    @FormUrlEncoded
    @POST("API_ShivamApply.aspx")
    Call<ResponseBody> isValidToApplyShow(@Field("FMobNo") String FMobNo);
}
