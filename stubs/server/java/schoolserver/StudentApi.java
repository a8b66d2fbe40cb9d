// Replacement for the school's server, in stubs/: what a student's screens read (details, iCard,
// dashboard counts, notes, subjects, activity photos, documents, house/club/sport, transport, holidays,
// day specials, notifications, parents), computed from seed.json and what the app submitted.
package schoolserver;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static schoolserver.Data.*;

final class StudentApi {
    private StudentApi() { }

    static void register(Map<String, Function<SchoolServer.Req, Object>> m, Data d) {
        m.put("API_GetStudentDetail.aspx", r -> details(d, r));
        m.put("API_StudentIDCard.aspx", r -> icard(d, r));
        m.put("API_StudentIDCardUpdate.aspx", r -> icardUpdate(d, r));
        m.put("API_ParentDashboardCount.aspx", r -> dashboardCounts(d, r));
        m.put("API_NotesList.aspx", r -> notesList(d, r));
        m.put("API_AllNotification.aspx", r -> notifications(d, r));
        m.put("API_SubjectList.aspx", r -> subjects(d, r));
        m.put("API_Activity.aspx", r -> activities(d, r));
        m.put("API_ExaminationTypeList.aspx", r -> examTypes(d, r));
        m.put("API_DashboardActivity.aspx", r -> activityCounts(d, r));
        m.put("API_ShowActivity.aspx", r -> photos(d, r, false));
        m.put("API_DocumentActivity.aspx", r -> photos(d, r, true));
        m.put("API_HouseClubSport.aspx", r -> houseClubSport(d, r));
        m.put("API_StudentToSchoolTransportationDetails.aspx", r -> transport(d, r));
        m.put("API_GetHolidayList.aspx", r -> holidays(d));
        m.put("API_GetAllDayList.aspx", r -> holidays(d));
        m.put("API_GetDaySpecialList.aspx", r -> daySpecials(d, r));
        m.put("API_GetParent.aspx", r -> parents(d, r));
    }

    private static final String[] DETAIL_KEYS = ("StudentId RollNo ExamNo GRNo FirstName MiddleName LastName StreetAddress CourseLnId "
            + "DivisionTextListId InstituteId PhoneNo FMobNo MMobNo Sex BirthDt BirthPlace CategoryTextListId CasteTextListId BG AdmissionDt "
            + "PhotoName PhotoPath City Taluka District Pincode Weight Height DisAbltTextListId NoOfFamilyMember FAdharCardNo FName "
            + "FQualificationTextListId FQualificationNotes FOccupationTextListId FCompanyName FCompanyAddress FYITextListId FBirthDt FPanCardNo "
            + "FEmailId FIsPastStudnet FIsStaff FEmpNo FAchivements MAdharCardNo MName MQualificationTextListId MQualificationNotes "
            + "MOccupationTextListId MCompanyName MCompanyAddress MYITextListId MBirthDt MPanCardNo MEmailId MIsPastStudnet MIsStaff MEmpNo "
            + "MAchivements GName GAddress GRelationWithChild GContactNo InsertedOn LastUpdatedOn InsertedByUserId LastUpdatedByUserId "
            + "InsertedByMACAddr LastUpdatedByMACAddr InsertedByIPAddr LastUpdatedByIPAddr CourseId OTP IsSingleParent SingleParentType "
            + "LeavingDt IsActive CourseName MediumName Standard Division InstituteName Category Caste Disability FatherQualification "
            + "FatherOccupation FatherIncome MotherQualification MotherOccupation MotherIncome StudentFullName StandardTextListId AdharCardNo "
            + "SiblingStudentId ReligionTextListId Religion SubCaste SubCastName LastSchoolName LastStandard StudentEmailId StudyStatus "
            + "Behaviour Remarks SpecialAchivements ReasonOfLeaving BirthMark FCMId MediumId StudentPhoto FatherPhoto MotherPhoto StudentUId "
            + "FatherPhotoName MotherPhotoName BankName AccountNo IFSCCode FOccupation MOccupation StudentPhotoShow FatherPhotoShow "
            + "MotherPhotoShow FBirthDtFormatted MBirthDtFormatted").split(" ");

    /** Every key of the student-detail model, "" where the seed has nothing. */
    static Map<String, Object> detailRow(Data d, Map<String, Object> st, SchoolServer.Req r) {
        Map<String, Object> row = blank(DETAIL_KEYS);
        for (String k : DETAIL_KEYS) if (st.get(k) instanceof String) row.put(k, st.get(k));
        row.putAll(d.classOf(s(st, "CourseLnId")));
        row.put("StandardTextListId", s(st, "CourseLnId"));
        row.put("Division", d.text("Division", s(st, "DivisionTextListId")));
        row.put("StudentFullName", fullName(st));
        row.put("Sex", s(st, "Gender"));
        row.put("IsActive", "True");
        row.put("BirthDt", fmt(s(st, "BirthDt"), US));
        for (String p : new String[]{"F", "M"}) {
            row.put(p + "BirthDt", fmt(s(st, p + "BirthDt"), US));
            row.put(p + "BirthDtFormatted", fmt(s(st, p + "BirthDt"), DMY));
        }
        row.put("FatherQualification", d.text("Qualification", s(st, "FQualificationTextListId")));
        row.put("MotherQualification", d.text("Qualification", s(st, "MQualificationTextListId")));
        row.put("FatherOccupation", d.text("Occupation", s(st, "FOccupationTextListId")));
        row.put("MotherOccupation", d.text("Occupation", s(st, "MOccupationTextListId")));
        row.put("FatherIncome", d.text("Income", s(st, "FYITextListId")));
        row.put("MotherIncome", d.text("Income", s(st, "MYITextListId")));
        Map<String, Object> g = d.find("guardians", "GuardianId", s(st, "GuardianId"));
        for (String k : new String[]{"GName", "GAddress", "GRelationWithChild", "GContactNo"}) row.put(k, s(g, k));
        for (String k : new String[]{"Student", "Father", "Mother"}) {
            String file = s(st, k + "Photo");
            row.put(k + "Photo", r.url(file));
            row.put(k + "PhotoShow", r.url(file));
            if (!k.equals("Student")) row.put(k + "PhotoName", file);
        }
        row.put("PhotoName", s(st, "StudentPhoto"));
        row.put("PhotoPath", r.url(s(st, "StudentPhoto")));
        return row;
    }

    private static Object details(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        List<Object> rows = new ArrayList<>();
        if (st != null) rows.add(detailRow(d, st, r));
        return list(rows, "209", "No record found for student details.");
    }

    private static Object icard(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) {
            Map<String, Object> m = fail("209", "No record found.");
            m.put("result", "");      // the screen shows its "no record" toast for a non-array result
            return m;
        }
        Map<String, Object> c = d.classOf(s(st, "CourseLnId"));
        Map<String, Object> row = blank("StudentId", "GRNo", "StreetAddress", "FMobNo", "BirthDt", "StudentPhotoName", "Standard",
                "StudentPhoto", "StudentFullName", "Remarks", "BG", "AdharCardNo");
        for (String k : new String[]{"StudentId", "GRNo", "StreetAddress", "FMobNo", "Remarks", "BG", "AdharCardNo"}) row.put(k, s(st, k));
        row.put("BirthDt", fmt(s(st, "BirthDt"), DMY));
        row.put("StudentPhotoName", s(st, "StudentPhoto"));
        row.put("StudentPhoto", r.url(s(st, "StudentPhoto")));
        row.put("Standard", s(c, "Standard") + "-" + d.text("Division", s(st, "DivisionTextListId")));
        row.put("StudentFullName", fullName(st));
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return list(rows);
    }

    private static Object icardUpdate(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) return fail("209", "Student not found.");
        String aadhaar = r.get("AdharCardNo");
        if (!aadhaar.isEmpty() && !aadhaar.matches("\\d{12}")) return fail("209", "Aadhaar card number must be 12 digits.");
        for (String k : new String[]{"StreetAddress", "Remarks", "AdharCardNo", "BG"}) st.put(k, r.get(k));
        return ok("iCard details saved successfully.");
    }

    // ---- notes (homework, notice, circular, innovations) ------------------------------------------

    /** The notes a student sees: those of the institute, for the student's standard and division or for all. */
    static List<Map<String, Object>> notesFor(Data d, Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        String inst = s(d.classOf(s(st, "CourseLnId")), "InstituteId");
        for (Map<String, Object> n : d.t("notes")) {
            if (!s(n, "InstituteId").isEmpty() && !s(n, "InstituteId").equals(inst)) continue;
            if (!s(n, "CourseLnId").isEmpty() && !s(n, "CourseLnId").equals(s(st, "CourseLnId"))) continue;
            if (!s(n, "DivisionId").isEmpty() && !s(n, "DivisionId").equals(s(st, "DivisionTextListId"))) continue;
            out.add(n);
        }
        out.sort(Comparator.comparing((Map<String, Object> n) -> s(n, "Insertedon")).reversed());
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> noteRow(Data d, Map<String, Object> n, Map<String, Object> st, SchoolServer.Req r) {
        Map<String, Object> row = blank("SendToAllId", "Insertedon", "Types", "StudentFullName", "RollNo", "GRNo", "InstituteName",
                "CourseName", "Standard", "Division", "TitleForMsg", "Remarks", "IsActive", "StudentID", "InsertedByName", "SubjectName", "FilePath");
        Map<String, Object> c = st == null ? d.classOf(s(n, "CourseLnId")) : d.classOf(s(st, "CourseLnId"));
        row.put("SendToAllId", s(n, "SendToAllId"));
        row.put("Insertedon", fmt(s(n, "Insertedon"), US));
        row.put("Types", d.text("SendToAllType", s(n, "TypeId")));
        row.put("TitleForMsg", s(n, "TitleForMsg"));
        row.put("Remarks", s(n, "Remarks"));
        row.put("IsActive", "True");
        row.put("SubjectName", s(d.find("subjects", "SubjectId", s(n, "SubjectId")), "Name"));
        row.put("InsertedByName", s(d.find("employees", "UserId", s(n, "InsertedByUserId")), "EmployeeName"));
        row.put("InstituteName", s(d.find("institutes", "InstituteId", s(n, "InstituteId")), "Name"));
        row.put("CourseName", s(c, "CourseName"));
        row.put("Standard", s(c, "Standard"));
        if (st != null) {
            row.put("StudentFullName", fullName(st));
            row.put("StudentID", s(st, "StudentId"));
            row.put("RollNo", s(st, "RollNo"));
            row.put("GRNo", s(st, "GRNo"));
            row.put("Division", d.text("Division", s(st, "DivisionTextListId")));
        } else {
            row.put("Division", d.text("Division", s(n, "DivisionId")));
        }
        List<String> urls = new ArrayList<>();
        Object files = n.get("Files");
        if (files instanceof List) for (Object f : (List<Object>) files) urls.add(r.url(String.valueOf(f)));
        row.put("FilePath", String.join(",", urls));
        return row;
    }

    private static Object notesList(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) return list(new ArrayList<>(), "209", "Student not found.");
        LocalDate from = parseDate(r.get("FromDate")), to = parseDate(r.get("ToDate"));
        String type = r.get("Type"), subject = r.id("SubjectId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : notesFor(d, st)) {
            LocalDate day = at(s(n, "Insertedon")).toLocalDate();
            if (!type.isEmpty() && !type.equalsIgnoreCase(s(n, "TypeId"))) continue;
            if (!subject.isEmpty() && !subject.equals(s(n, "SubjectId"))) continue;
            if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
            rows.add(noteRow(d, n, st, r));
        }
        return list(rows, "209", "No record found.");
    }

    /** General notifications of a mobile: the notes of its children and wards, or of a teacher's classes. */
    private static Object notifications(Data d, SchoolServer.Req r) {
        String mobile = r.get("FMobNo");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : d.childrenOf(mobile, true, true)) {
            for (Map<String, Object> n : notesFor(d, st)) rows.add(noteRow(d, n, st, r));
        }
        Map<String, Object> emp = d.employeeByMobile(mobile);
        if (emp != null) {
            Set<String> cls = d.employeeScope(emp);
            for (Map<String, Object> n : d.t("notes")) {
                if (!s(n, "InstituteId").equals(s(emp, "InstituteId"))) continue;
                boolean mine = s(n, "InsertedByUserId").equals(s(emp, "UserId")) || s(n, "CourseLnId").isEmpty();
                for (String c : cls) if (c.startsWith(s(n, "CourseLnId") + "/")) mine = true;
                if (mine) rows.add(noteRow(d, n, null, r));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> java.time.LocalDateTime.parse(s(x, "Insertedon"), US)).reversed());
        return list(rows, "209", "No notification found.");
    }

    /** Homework/Notice/Circular/Innovations as Today then Total rows, Fees, and Attendance Present/Absent/OnLeave. */
    private static Object dashboardCounts(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) return list(new ArrayList<>(), "209", "Student not found.");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> notes = notesFor(d, st);
        for (String when : new String[]{"Today", "Total"}) {
            for (String type : new String[]{"Homework", "Notice", "Circular", "Innovations"}) {
                String id = d.textId("SendToAllType", type);
                int n = 0;
                for (Map<String, Object> x : notes) {
                    if (!s(x, "TypeId").equals(id)) continue;
                    if (when.equals("Total") || at(s(x, "Insertedon")).toLocalDate().equals(d.today)) n++;
                }
                rows.add(count(type, when, String.valueOf(n)));
            }
        }
        rows.add(count("Fees", "Total", s(st, "FeesDue").isEmpty() ? "0" : s(st, "FeesDue")));
        int[] a = ClassApi.attendanceCounts(d, s(st, "StudentId"));
        rows.add(count("Attendance", "Present", a[0] + "/" + a[3]));
        rows.add(count("Attendance", "Absent", a[1] + "/" + a[3]));
        rows.add(count("Attendance", "OnLeave", a[2] + "/" + a[3]));
        return list(rows);
    }

    private static Map<String, Object> count(String text, String types, String count) {
        Map<String, Object> row = blank("Text", "Count", "Types");
        row.put("Text", text);
        row.put("Count", count);
        row.put("Types", types);
        return row;
    }

    // ---- subjects, activities, photos, documents --------------------------------------------------

    private static Object subjects(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (st != null) {
            Map<String, Object> c = d.classOf(s(st, "CourseLnId"));
            for (Map<String, Object> sub : d.where("subjects", "CourseLnId", s(st, "CourseLnId"))) {
                Map<String, Object> row = blank("SubjectId", "Name", "Subject", "SubjectCode", "CourseId", "CourseLnId", "MediumId",
                        "Medium", "Course", "Standard", "LnNo", "GradeId", "IsOptional", "InsertedOn", "LastUpdatedOn");
                row.put("SubjectId", s(sub, "SubjectId"));
                row.put("Name", s(sub, "Name"));
                row.put("Subject", s(sub, "Name"));
                row.put("SubjectCode", s(sub, "SubjectCode"));
                row.put("CourseId", s(c, "CourseId"));
                row.put("CourseLnId", s(c, "CourseLnId"));
                row.put("MediumId", s(c, "MediumId"));
                row.put("Medium", s(c, "MediumName"));
                row.put("Course", s(c, "CourseName"));
                row.put("Standard", s(c, "Standard"));
                row.put("LnNo", String.valueOf(rows.size() + 1));
                row.put("IsOptional", "False");
                rows.add(row);
            }
        }
        return list(rows, "209", "No record found of Subject.");
    }

    private static Object activities(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : d.where("activities", "SubjectId", r.id("SubjectId"))) {
            Map<String, Object> row = blank("ActivityId", "ActivityName");
            row.put("ActivityId", s(a, "ActivityId"));
            row.put("ActivityName", s(a, "ActivityName"));
            rows.add(row);
        }
        return list(rows, "209", "No activity found.");
    }

    private static Object examTypes(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : d.t("examinationTypes")) {
            Object only = e.get("ActivityIds");
            if (only instanceof List && !((List<?>) only).contains(r.get("ActivityId"))) continue;
            Map<String, Object> row = blank("ExaminationTypeId", "Name");
            row.put("ExaminationTypeId", s(e, "ExaminationTypeId"));
            row.put("Name", s(e, "Name"));
            rows.add(row);
        }
        return list(rows, "209", "No examination type found.");
    }

    /** One tile per activity of the subject, Counts = the student's photos. */
    private static Object activityCounts(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : d.where("activities", "SubjectId", r.id("SubjectId"))) {
            int n = 0;
            for (Map<String, Object> t : d.where("activityTransactions", "StudentId", r.get("StudentId"))) {
                if (s(t, "ActivityId").equals(s(a, "ActivityId"))) n++;
            }
            Map<String, Object> row = blank("Counts", "ActivityId", "ActivityName");
            row.put("Counts", String.valueOf(n));
            row.put("ActivityId", s(a, "ActivityId"));
            row.put("ActivityName", s(a, "ActivityName"));
            rows.add(row);
        }
        return list(rows, "209", "No activity found.");
    }

    /** Activity photos (API_ShowActivity) or documents (API_DocumentActivity) of a student, newest first. */
    private static Object photos(Data d, SchoolServer.Req r, boolean documents) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        List<Map<String, Object>> src = new ArrayList<>(d.where(documents ? "documents" : "activityTransactions", "StudentId", r.get("StudentId")));
        src.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "Dt")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : src) {
            if (documents && !r.id("DocumentTypeTextlistId").isEmpty() && !r.id("DocumentTypeTextlistId").equalsIgnoreCase(s(t, "DocumentTypeTextlistId"))) continue;
            if (!documents && !r.id("SubjectId").isEmpty() && !r.id("SubjectId").equals(s(t, "SubjectId"))) continue;
            if (!documents && !r.id("ActivityId").isEmpty() && !r.id("ActivityId").equals(s(t, "ActivityId"))) continue;
            Map<String, Object> row = blank("SiteWiseStatusId", "SiteName", "PhotoPath", "StudentFullName", "SubjectName", "ActivityName",
                    "TypeOfWork", "ExaminationTypeId", "ActivityId", "ExaminationTypeName", "Remarks");
            row.put("SiteWiseStatusId", s(t, "Id"));
            row.put("PhotoPath", r.url(s(t, documents ? "File" : "Photo")));
            row.put("StudentFullName", st == null ? "" : fullName(st));
            row.put("Remarks", s(t, "Remarks"));
            if (documents) {
                row.put("TypeOfWork", d.text("DocumentType", s(t, "DocumentTypeTextlistId")));
            } else {
                row.put("SubjectName", s(d.find("subjects", "SubjectId", s(t, "SubjectId")), "Name"));
                row.put("ActivityId", s(t, "ActivityId"));
                row.put("ActivityName", s(d.find("activities", "ActivityId", s(t, "ActivityId")), "ActivityName"));
                row.put("ExaminationTypeId", s(t, "ExaminationTypeId"));
                row.put("ExaminationTypeName", s(d.find("examinationTypes", "ExaminationTypeId", s(t, "ExaminationTypeId")), "Name"));
            }
            rows.add(row);
        }
        return list(rows, "209", documents ? "No document found." : "No record found.");
    }

    // ---- house/club/sport, transport, holidays, day specials, parents -----------------------------------

    private static Object houseClubSport(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String k : new String[]{"House", "Club", "Sport"}) {
            if (st == null || s(st, k).isEmpty()) continue;
            Map<String, Object> row = blank("Text", "Facility");
            row.put("Text", k);
            row.put("Facility", s(st, k));
            rows.add(row);
        }
        return list(rows, "209", "No house, club or sport found for this student.");
    }

    private static final String[] TRANSPORT_KEYS = ("TransportType PrivateDriverName PrivateDriverContactNo PrivateDriverLeavingAddress "
            + "PrivateDriverLicenseNo PrivateDriverVehicleName PrivateDriverVehicleNo PrivateDriverVehicleType Remarks RouteNo RouteName Stand "
            + "PickUpTime DropTime DriverName DriverName1 DriverMobileNo DriverMobileNo1 DriverAddress DriverAddress1 LicenceNo LicenceNo1 "
            + "SchoolBusRemark BusNo BusRegiNo").split(" ");

    private static Object transport(Data d, SchoolServer.Req r) {
        String id = r.get("StudentID").isEmpty() ? r.get("StudentId") : r.get("StudentID");
        Map<String, Object> t = d.find("transport", "StudentId", id);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (t != null) {
            Map<String, Object> row = blank(TRANSPORT_KEYS);
            for (String k : TRANSPORT_KEYS) row.put(k, s(t, k));
            rows.add(row);
        }
        return list(rows, "209", "No transport details found.");
    }

    private static Object holidays(Data d) {
        List<Map<String, Object>> src = new ArrayList<>(d.t("holidays"));
        src.sort(Comparator.comparing(h -> s(h, "Date")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : src) {
            Map<String, Object> row = blank("HolidayDate", "Remarks");
            row.put("HolidayDate", fmt(s(h, "Date"), US));
            row.put("Remarks", s(h, "Remarks"));
            rows.add(row);
        }
        return list(rows, "200", "No holiday found.");
    }

    /** Type "Single": the day of Date; "Month": its month; none: all. Only the institutes of FMobNo when it is known. */
    private static Object daySpecials(Data d, SchoolServer.Req r) {
        LocalDate day = parseDate(r.get("Date"));
        String type = r.get("Type");
        Set<String> scope = d.scope(r.get("FMobNo"), "");
        List<Map<String, Object>> src = new ArrayList<>(d.t("daySpecials"));
        src.sort(Comparator.comparing(x -> s(x, "Date")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : src) {
            LocalDate when = LocalDate.parse(s(x, "Date").substring(0, 10));
            if (type.equalsIgnoreCase("Single") && day != null && !when.equals(day)) continue;
            if (type.equalsIgnoreCase("Month") && day != null && !YearMonth.from(when).equals(YearMonth.from(day))) continue;
            if (scope != null && !s(x, "InstituteId").isEmpty()) {
                boolean mine = false;
                for (String c : scope) if (s(d.classOf(c.split("/")[0]), "InstituteId").equals(s(x, "InstituteId"))) mine = true;
                if (!mine) continue;
            }
            Map<String, Object> row = blank("Date", "Title", "Remarks", "PhotoPath", "InstituteId", "FilePath", "Color");
            row.put("Date", when.atStartOfDay().format(US));
            for (String k : new String[]{"Title", "Remarks", "InstituteId", "Color"}) row.put(k, s(x, k));
            row.put("PhotoPath", r.url(s(x, "PhotoPath")));
            row.put("FilePath", r.url(s(x, "FilePath")));
            rows.add(row);
        }
        return list(rows, "200", "No day special found.");
    }

    /** Father and mother of a student, as the SHIVAM form picks its parent. */
    private static Object parents(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (st != null) {
            for (String p : new String[]{"F", "M"}) {
                if (s(st, p + "Name").isEmpty()) continue;
                Map<String, Object> row = blank("StudentId", "ParentName", "Type", "MobNo", "Occupation", "OccupationID", "RollNo", "GRNo",
                        "Division", "Standard", "DivisionTextListId", "StandardTextListId", "InstituteId", "StudentFullName");
                Map<String, Object> c = d.classOf(s(st, "CourseLnId"));
                row.put("StudentId", s(st, "StudentId"));
                row.put("ParentName", s(st, p + "Name"));
                row.put("Type", p.equals("F") ? "Father" : "Mother");
                row.put("MobNo", s(st, p + "MobNo"));
                row.put("OccupationID", s(st, p + "OccupationTextListId"));
                row.put("Occupation", d.text("Occupation", s(st, p + "OccupationTextListId")));
                row.put("RollNo", s(st, "RollNo"));
                row.put("GRNo", s(st, "GRNo"));
                row.put("Division", d.text("Division", s(st, "DivisionTextListId")));
                row.put("Standard", s(c, "Standard"));
                row.put("DivisionTextListId", s(st, "DivisionTextListId"));
                row.put("StandardTextListId", s(st, "CourseLnId"));
                row.put("InstituteId", s(c, "InstituteId"));
                row.put("StudentFullName", fullName(st));
                rows.add(row);
            }
        }
        return list(rows, "209", "No parent found.");
    }
}
