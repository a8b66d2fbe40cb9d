// Replacement for the school's server, in stubs/: what the app submits and reads back (activity photos,
// documents, leave and its approval, appointments, Pathdarshini tasks with comments and period remarks,
// SHIVAM, parent profile, Aadhaar), stored in the tables of seed.json.
package schoolserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static schoolserver.Data.*;

/**
 * Maps each endpoint name to a handler that checks the request's fields against the tables held in
 * Data, appends or updates rows there, and answers with an ok message, a list of formatted rows,
 * or a fail result with code "209" naming the first check that failed.
 */
final class WorkApi {
    private WorkApi() { }

    static void register(Map<String, Function<SchoolServer.Req, Object>> m, Data d, SchoolServer srv) {
        m.put("API_InsertActivityTransactions.aspx", r -> insertPhoto(d, r, srv));
        m.put("API_InsertMyDocument.aspx", r -> insertDocument(d, r, srv));
        m.put("API_LeaveRequest.aspx", r -> leaveRequest(d, r));
        m.put("API_AllNotificationLeave.aspx", r -> leaveNotifications(d, r));
        m.put("API_GetLeaveStatus.aspx", r -> leaveDecision(d, r));
        m.put("API_CheckAppointment.aspx", r -> checkAppointment(d, r));
        m.put("API_InsertAppointment.aspx", r -> insertAppointment(d, r));
        m.put("API_ListOfAppointment.aspx", r -> appointments(d, r));
        m.put("API_PDTeacherList.aspx", r -> teacherTasks(d, r));
        m.put("API_CommentList.aspx", r -> comments(d, r));
        m.put("API_TaskComment.aspx", r -> taskComment(d, r));
        m.put("API_TaskDone.aspx", r -> taskStatus(d, r, "4C0E251D-98AD-4128-8C2C-DDA8228E184D", "Task marked as done."));
        m.put("API_TaskSkip.aspx", r -> taskStatus(d, r, SKIPPED, "Task skipped."));
        m.put("API_InsertTaskComplaints.aspx", r -> complaint(d, r));
        m.put("API_PathdarshiniSubjectCount.aspx", r -> subjectCounts(d, r));
        m.put("API_SubejctWiseList.aspx", r -> subjectTasks(d, r));
        m.put("API_ShivamApply.aspx", r -> shivamApply(d, r));
        m.put("API_Shivam_Validation.aspx", r -> list(shivamOf(d, r.get("FMobNo")), "200", "No SHIVAM application found."));
        m.put("API_SHIVAM.aspx", r -> shivam(d, r));
        m.put("API_ParentProfileUpdate.aspx", r -> parentProfile(d, r, srv));
        m.put("API_InsertStudentAadharDetails.aspx", r -> aadhaar(d, r));
    }

    private static Map<String, Object> row(SchoolServer.Req r, String... keys) {
        Map<String, Object> m = blank(keys);
        for (String k : keys) m.put(k, r.get(k));
        return m;
    }

    // ---- activity photos and documents -------------------------------------------------------------

    private static Object insertPhoto(Data d, SchoolServer.Req r, SchoolServer srv) {
        if (d.student(r.get("StudentId")) == null) return fail("209", "Please select a student.");
        if (d.find("subjects", "SubjectId", r.get("SubjectId")) == null) return fail("209", "Please select a subject.");
        if (d.find("activities", "ActivityId", r.get("ActivityId")) == null) return fail("209", "Please select an activity.");
        Map<String, Object> t = row(r, "StudentId", "SubjectId", "ActivityId", "ExaminationTypeId", "Remarks", "InsertedByUserId", "FMobNo");
        if (d.find("examinationTypes", "ExaminationTypeId", r.get("ExaminationTypeId")) == null) t.put("ExaminationTypeId", "");
        t.put("Id", d.newId("AT"));
        t.put("Dt", submittedAt(d, r.get("Dt")));
        t.put("Photo", srv.saveUpload(r, "fuPhoto"));
        d.t("activityTransactions").add(t);
        return ok("Submit Success");
    }

    private static Object insertDocument(Data d, SchoolServer.Req r, SchoolServer srv) {
        String err = d.student(r.get("StudentId")) == null ? "Please select a student."
                : d.text("DocumentType", r.get("DocumentTypeTextlistId")).isEmpty() ? "Please select a document type."
                : !r.files.containsKey("fuPhoto") ? "Please attach the document." : null;
        if (err != null) {
            Map<String, Object> m = fail("209", err);
            m.put("result", err);
            return m;
        }
        Map<String, Object> t = row(r, "StudentId", "DocumentTypeTextlistId", "Remarks", "InsertedByUserId", "FMobNo");
        t.put("Id", d.newId("DOC"));
        t.put("Dt", submittedAt(d, r.get("Dt")));
        t.put("File", srv.saveUpload(r, "fuPhoto"));
        d.t("documents").add(t);
        Map<String, Object> m = ok("Submit Success");
        m.put("result", "Submit Success");
        return m;
    }

    private static String submittedAt(Data d, String dt) {
        LocalDateTime t = parseDateTime(dt);
        return t == null ? d.nowIso() : iso(t);
    }

    // ---- leave -----------------------------------------------------------------------------------

    private static Object leaveRequest(Data d, SchoolServer.Req r) {
        if (d.student(r.get("StudentId")) == null) return fail("209", "Student not found.");
        LocalDate from = parseDate(r.get("FromDt")), to = parseDate(r.get("ToDt"));
        if (from == null || to == null) return fail("209", "Please select the from and to dates.");
        if (to.isBefore(from)) return fail("209", "To date must not be before from date.");
        Map<String, Object> l = row(r, "StudentId", "TotalDays", "LeaveTypeTextListId", "Remarks");
        l.put("LeaveRequestId", d.newId("LR"));
        l.put("FromDt", from.toString());
        l.put("ToDt", to.toString());
        l.put("Status", "P");
        l.put("InsertedOn", d.nowIso());
        d.t("leaveRequests").add(l);
        return ok("Leave request submitted successfully.");
    }

    /** Type "Teacher": pending requests of the teacher's classes; otherwise the requests of the caller's children. */
    private static Object leaveNotifications(Data d, SchoolServer.Req r) {
        String mobile = r.get("FMobNo");
        boolean teacher = r.get("Type").equalsIgnoreCase("Teacher");
        Set<String> classes = teacher && d.employeeByMobile(mobile) != null ? d.employeeScope(d.employeeByMobile(mobile)) : null;
        List<Map<String, Object>> mine = teacher ? new ArrayList<>() : d.childrenOf(mobile, true, true);
        List<Map<String, Object>> src = new ArrayList<>(d.t("leaveRequests"));
        src.sort(Comparator.comparing((Map<String, Object> l) -> s(l, "InsertedOn")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : src) {
            Map<String, Object> st = d.student(s(l, "StudentId"));
            if (st == null) continue;
            if (teacher && (classes == null || !classes.contains(classKey(st)) || !s(l, "Status").equals("P"))) continue;
            if (!teacher && !mine.contains(st)) continue;
            Map<String, Object> row = blank("StudentId", "LeaveType", "StudentFullName", "FromDt", "ToDt", "Remarks", "TotalDays", "Type",
                    "LeaveStatus", "ApprovedDisapproved", "InsertedOn", "LeaveRequestId");
            row.put("StudentId", s(st, "StudentId"));
            row.put("LeaveType", d.text("Leave Type", s(l, "LeaveTypeTextListId")));
            row.put("StudentFullName", fullName(st));
            row.put("FromDt", fmt(s(l, "FromDt"), US));
            row.put("ToDt", fmt(s(l, "ToDt"), US));
            row.put("Remarks", s(l, "Remarks"));
            row.put("TotalDays", s(l, "TotalDays"));
            row.put("Type", teacher ? "LeaveRequestApproval" : "LeaveRequestApprovalStatus");
            String status = s(l, "Status");
            row.put("LeaveStatus", status.equals("A") ? "Approved" : status.equals("D") ? "Disapproved" : "Pending");
            row.put("ApprovedDisapproved", status.equals("P") ? "" : status);
            row.put("InsertedOn", fmt(s(l, "InsertedOn"), US));
            row.put("LeaveRequestId", s(l, "LeaveRequestId"));
            rows.add(row);
        }
        return list(rows, "209", "No leave request found.");
    }

    private static Object leaveDecision(Data d, SchoolServer.Req r) {
        String status = r.get("Status").toUpperCase();
        if (r.get("LeaveRequestId").isEmpty()) return fail("209", "LeaveRequestId is required.");
        Map<String, Object> l = d.find("leaveRequests", "LeaveRequestId", r.get("LeaveRequestId"));
        if (l == null) return fail("209", "Leave request not found.");
        if (!status.equals("A") && !status.equals("D")) return fail("209", "Status must be A or D.");
        l.put("Status", status);
        l.put("DecidedOn", d.nowIso());
        return ok(status.equals("A") ? "Leave request approved." : "Leave request disapproved.");
    }

    // ---- appointments ----------------------------------------------------------------------------

    private static int sameSlot(Data d, String withUserId, LocalDateTime at) {
        int n = 0;
        for (Map<String, Object> a : d.where("appointments", "AppointmentWithUserId", withUserId)) {
            LocalDateTime b = Data.at(s(a, "AppointmentDateTime"));
            if (Math.abs(java.time.Duration.between(b, at).toMinutes()) < 30) n++;
        }
        return n;
    }

    private static Object checkAppointment(Data d, SchoolServer.Req r) {
        LocalDateTime at = parseDateTime(r.get("AppointmentDateTime"));
        if (r.get("UserId").isEmpty() || at == null) return fail("209", "Please select whom to meet and the date and time.");
        Map<String, Object> c = blank("AppointmentCount");
        c.put("AppointmentCount", String.valueOf(sameSlot(d, r.get("UserId"), at)));
        return list(new ArrayList<>(Arrays.asList(c)));
    }

    private static Object insertAppointment(Data d, SchoolServer.Req r) {
        LocalDateTime at = parseDateTime(r.get("AppointmentDatetime"));
        if (at == null) at = parseDateTime(r.get("AppointmentDateTime"));
        if (d.find("employees", "UserId", r.get("AppointmentWithUserId")) == null) return fail("209", "Please select whom to meet.");
        if (r.get("AppointmentByUserId").isEmpty()) return fail("209", "AppointmentByUserId is required.");
        if (at == null) return fail("209", "Please select the appointment date and time.");
        if (sameSlot(d, r.get("AppointmentWithUserId"), at) > 0) return fail("209", "This time is already booked, please choose another time.");
        Map<String, Object> a = row(r, "AppointmentForId", "Comment", "AppointmentWithUserId", "AppointmentByUserId", "Type", "SubType");
        a.put("AppointmentId", d.newId("APT"));
        a.put("AppointmentDateTime", iso(at));
        d.t("appointments").add(a);
        return ok("Your appointment is booked for " + at.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", java.util.Locale.US)) + ".");
    }

    /** The appointments of the month of AppointmentDateTime where UserId is either side (all when UserId is empty). */
    private static Object appointments(Data d, SchoolServer.Req r) {
        LocalDate day = parseDate(r.get("AppointmentDateTime"));
        YearMonth month = YearMonth.from(day == null ? d.today : day);
        String user = r.id("UserId");
        List<Map<String, Object>> src = new ArrayList<>(d.t("appointments"));
        src.sort(Comparator.comparing(a -> s(a, "AppointmentDateTime")));
        List<Map<String, Object>> rows = new ArrayList<>();
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        for (Map<String, Object> a : src) {
            LocalDateTime at = Data.at(s(a, "AppointmentDateTime"));
            if (!YearMonth.from(at).equals(month)) continue;
            if (!user.isEmpty() && !user.equals(s(a, "AppointmentWithUserId")) && !user.equals(s(a, "AppointmentByUserId"))) continue;
            Map<String, Object> by = d.student(s(a, "AppointmentByUserId"));
            Map<String, Object> byEmp = d.find("employees", "UserId", s(a, "AppointmentByUserId"));
            String subject = d.text("Projects", s(a, "AppointmentForId"));
            String with = s(d.find("employees", "UserId", s(a, "AppointmentWithUserId")), "EmployeeName");
            Map<String, Object> row = blank("appointmentId", "eventName", "DayOfMonth", "startTime", "EndTime", "studentId", "color",
                    "studentName", "studentParentMobileNumber", "subjectName", "comment", "meetingwith", "MeetingOf");
            row.put("appointmentId", s(a, "AppointmentId"));
            row.put("eventName", (subject.isEmpty() ? "Appointment" : subject) + " with " + with);
            row.put("DayOfMonth", String.valueOf(at.getDayOfMonth()));
            row.put("startTime", at.format(hm));
            row.put("EndTime", at.plusMinutes(30).format(hm));
            row.put("studentId", by == null ? "" : s(by, "StudentId"));
            row.put("color", by == null ? "#009688" : "#3F51B5");
            row.put("studentName", by == null ? "" : fullName(by));
            row.put("studentParentMobileNumber", by == null ? s(byEmp, "MobNo") : s(by, "FMobNo"));
            row.put("subjectName", subject);
            row.put("comment", s(a, "Comment"));
            row.put("meetingwith", with);
            row.put("MeetingOf", by != null ? fullName(by) : s(byEmp, "EmployeeName"));
            rows.add(row);
        }
        return list(rows, "200", "No appointment found.");
    }

    // ---- Pathdarshini tasks ----------------------------------------------------------------------

    static Map<String, Object> taskRow(Data d, Map<String, Object> t) {
        Map<String, Object> row = blank("PeriodNo", "InsertedOn", "TargetDt", "StatusTextListId", "PokeByUserName", "PokeText", "StatusName",
                "InsertedByFirstLast", "ActivityByFirstLast", "HomeworkText", "HomeworkFile", "DDId", "No", "Standard", "Subject", "Unit",
                "MainPoint", "PriorKnowledge", "TLM", "TeachingMethod", "ReferenceMaterial");
        for (String k : new String[]{"PeriodNo", "DDId", "No", "Unit", "MainPoint", "PriorKnowledge", "TLM", "TeachingMethod",
                "ReferenceMaterial", "HomeworkText", "HomeworkFile"}) row.put(k, s(t, k));
        row.put("InsertedOn", fmt(s(t, "InsertedOn"), US));
        row.put("TargetDt", fmt(s(t, "TargetDt"), US));
        row.put("StatusTextListId", s(t, "StatusTextListId").toLowerCase());
        row.put("StatusName", d.text("Status", s(t, "StatusTextListId")));
        row.put("InsertedByFirstLast", s(d.find("employees", "UserId", s(t, "InsertedByUserId")), "EmployeeName"));
        row.put("ActivityByFirstLast", s(d.find("employees", "UserId", s(t, "ActivityByUserId")), "EmployeeName"));
        row.put("Standard", s(d.classOf(s(t, "CourseLnId")), "Standard") + "-" + d.text("Division", s(t, "DivisionId")));
        row.put("Subject", s(d.find("subjects", "SubjectId", s(t, "SubjectId")), "Name"));
        List<Map<String, Object>> cs = d.where("taskComments", "DDId", s(t, "DDId"));
        if (!cs.isEmpty()) {
            Map<String, Object> last = cs.get(cs.size() - 1);
            row.put("PokeByUserName", s(last, "PokeByUserName"));
            row.put("PokeText", s(last, "PokeText"));
        }
        return row;
    }

    private static List<Map<String, Object>> sortedTasks(List<Map<String, Object>> ts) {
        List<Map<String, Object>> out = new ArrayList<>(ts);
        out.sort(Comparator.comparing((Map<String, Object> t) -> s(t, "TargetDt")).thenComparingInt(t -> ClassApi.num(s(t, "No"))));
        return out;
    }

    /** The tasks of a teacher (MobileNo), standard, subject and division with one of the requested statuses (a skipped task counts as done). */
    private static Object teacherTasks(Data d, SchoolServer.Req r) {
        Map<String, Object> emp = d.employeeByMobile(r.get("MobileNo"));
        List<String> wanted = new ArrayList<>();
        for (String s : r.get("StatusTextListId").toLowerCase().split(",")) if (!s.trim().isEmpty()) wanted.add(s.trim());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : sortedTasks(d.t("tasks"))) {
            if (!r.get("MobileNo").isEmpty() && (emp == null || !s(emp, "UserId").equals(s(t, "AssignedToUserId")))) continue;
            if (!r.id("DeptTextListId").isEmpty() && !r.id("DeptTextListId").equals(s(t, "CourseLnId"))) continue;
            if (!r.id("ProjectTextListId").isEmpty() && !r.id("ProjectTextListId").equals(s(t, "SubjectId"))) continue;
            if (!r.id("DivisionTextListId").isEmpty() && !r.id("DivisionTextListId").equals(s(t, "DivisionId"))) continue;
            String st = s(t, "StatusTextListId").toLowerCase();
            if (!wanted.isEmpty() && !wanted.contains(st) && !(st.equals(SKIPPED) && wanted.contains(DONE))) continue;
            rows.add(taskRow(d, t));
        }
        return list(rows, "209", "No task found.");
    }

    private static Object comments(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> cs = new ArrayList<>(d.where("taskComments", "DDId", r.get("DDId")));
        cs.sort(Comparator.comparing(c -> s(c, "InsertedOn")));
        Map<String, Object> task = d.find("tasks", "DDId", r.get("DDId"));
        for (Map<String, Object> c : cs) {
            Map<String, Object> row = taskRow(d, task == null ? new LinkedHashMap<>() : task);
            row.put("PokeByUserName", s(c, "PokeByUserName"));
            row.put("PokeText", s(c, "PokeText"));
            row.put("InsertedOn", fmt(s(c, "InsertedOn"), US));
            rows.add(row);
        }
        return list(rows, "209", "No comment found.");
    }

    private static void addComment(Data d, String ddId, String mobile, String text) {
        Map<String, Object> emp = d.employeeByMobile(mobile);
        Map<String, Object> c = blank("DDId", "PokeByUserName", "PokeText", "InsertedOn", "MobileNo");
        c.put("DDId", ddId);
        c.put("PokeByUserName", emp == null ? mobile : s(emp, "EmployeeName"));
        c.put("PokeText", text);
        c.put("InsertedOn", d.nowIso());
        c.put("MobileNo", mobile);
        d.t("taskComments").add(c);
    }

    private static Object taskComment(Data d, SchoolServer.Req r) {
        if (d.find("tasks", "DDId", r.get("DDId")) == null) return fail("209", "Task not found.");
        if (r.get("Remarks").isEmpty()) return fail("209", "Please enter a comment.");
        addComment(d, r.get("DDId"), r.get("MobileNo"), r.get("Remarks"));
        return ok("Comment saved successfully.");
    }

    private static Object taskStatus(Data d, SchoolServer.Req r, String status, String message) {
        Map<String, Object> t = d.find("tasks", "DDId", r.get("DDId"));
        if (t == null) return fail("209", "Task not found.");
        if (status.equals(SKIPPED) && r.get("Remarks").isEmpty()) return fail("209", "Please enter the reason to skip.");
        Map<String, Object> emp = d.employeeByMobile(r.get("MobileNo"));
        t.put("StatusTextListId", status);
        t.put("ActivityByUserId", emp == null ? "" : s(emp, "UserId"));
        t.put("ActivityOn", d.nowIso());
        t.put("StatusRemarks", r.get("Remarks"));
        if (!r.get("Remarks").isEmpty()) addComment(d, r.get("DDId"), r.get("MobileNo"), r.get("Remarks"));
        return ok(message);
    }

    private static Object complaint(Data d, SchoolServer.Req r) {
        if (d.find("tasks", "DDId", r.get("DDId")) == null) return fail("209", "Task not found.");
        if (d.student(r.get("StudentId")) == null) return fail("209", "Student not found.");
        if (r.get("Complaint").isEmpty()) return fail("209", "Please enter the remarks.");
        Map<String, Object> c = row(r, "DDId", "StudentId", "Complaint");
        c.put("InsertedOn", d.nowIso());
        d.t("taskComplaints").add(c);
        return ok("Remarks saved successfully.");
    }

    private static List<Map<String, Object>> classTasks(Data d, Map<String, Object> st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : sortedTasks(d.t("tasks"))) {
            if (!s(t, "CourseLnId").equals(s(st, "CourseLnId"))) continue;
            if (!s(t, "DivisionId").isEmpty() && !s(t, "DivisionId").equals(s(st, "DivisionTextListId"))) continue;
            out.add(t);
        }
        return out;
    }

    private static Object subjectCounts(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) return list(new ArrayList<>(), "209", "Student not found.");
        Map<String, int[]> by = new LinkedHashMap<>();
        for (Map<String, Object> t : classTasks(d, st)) {
            String subject = s(d.find("subjects", "SubjectId", s(t, "SubjectId")), "Name");
            int[] n = by.computeIfAbsent(subject, k -> new int[4]);
            String status = s(t, "StatusTextListId").toLowerCase();
            n[0]++;
            if (status.equals(DONE)) {
                n[1]++;
                String day = s(t, "TargetDt").split(" ")[0];         // Ab: done tasks on days the student was absent
                for (Map<String, Object> a : d.where("attendance", "StudentId", s(st, "StudentId"))) {
                    if (s(a, "Date").equals(day) && s(a, "Status").equalsIgnoreCase("A")) n[3]++;
                }
            } else if (!status.equals(SKIPPED)) n[2]++;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : by.entrySet()) {
            Map<String, Object> row = blank("Subject", "Total", "Done", "Pending", "Ab");
            row.put("Subject", e.getKey());
            row.put("Total", String.valueOf(e.getValue()[0]));
            row.put("Done", String.valueOf(e.getValue()[1]));
            row.put("Pending", String.valueOf(e.getValue()[2]));
            row.put("Ab", String.valueOf(e.getValue()[3]));
            rows.add(row);
        }
        return list(rows, "209", "No Pathdarshini task found.");
    }

    private static Object subjectTasks(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (st != null) {
            for (Map<String, Object> t : classTasks(d, st)) {
                String subject = s(d.find("subjects", "SubjectId", s(t, "SubjectId")), "Name");
                if (subject.equalsIgnoreCase(r.get("SubjectName"))) rows.add(taskRow(d, t));
            }
        }
        return list(rows, "209", "No task found for " + r.get("SubjectName") + ".");
    }

    // ---- SHIVAM, parent profile, Aadhaar --------------------------------------------------------------

    private static List<Map<String, Object>> shivamOf(Data d, String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> kids = d.childrenOf(mobile, true, true);
        for (Map<String, Object> a : d.t("shivam")) {
            if ((!mobile.isEmpty() && mobile.equals(s(a, "ParentMobNo"))) || kids.contains(d.student(s(a, "StudentId")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : a.entrySet()) row.put(e.getKey(), s(a, e.getKey()));
                row.put("Name", s(a, "StudentName"));
                row.put("FMobNo", s(a, "ParentMobNo"));
                row.put("InsertedOn", fmt(s(a, "InsertedOn"), US));
                out.add(row);
            }
        }
        return out;
    }

    private static Object shivamApply(Data d, SchoolServer.Req r) {
        String mobile = r.get("FMobNo");
        if (!LoginApi.registered(d, mobile)) {
            Map<String, Object> m = fail("209", "This mobile number is not registered with the school.");
            m.put("result", new ArrayList<>());
            return m;
        }
        List<Map<String, Object>> mine = shivamOf(d, mobile);
        Map<String, Object> m = ok(mine.isEmpty() ? "You can apply for SHIVAM." : "You have already applied for SHIVAM.");
        m.put("result", mine);
        return m;
    }

    private static Object shivam(Data d, SchoolServer.Req r) {
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) return fail("209", "Student not found.");
        if (r.get("ParentName").isEmpty() || !r.get("ParentMobNo").matches("\\d{10}")) return fail("209", "Please select a parent with a 10-digit mobile number.");
        if (r.get("SivamDesignationTextListId").isEmpty()) return fail("209", "Please select a designation.");
        if (d.find("shivam", "StudentId", r.get("StudentId")) != null) return fail("209", "A SHIVAM form was already submitted for this student.");
        Map<String, Object> a = row(r, "InstituteId", "SivamDesignationTextListId", "StudentName", "StudentId", "ParentType", "ParentName",
                "RelationWithChild", "PresentStdTextListId", "PresentDiv", "RollNo", "GRNo", "ParentMobNo", "ParentOccupationTextListId", "ParentOccupation");
        a.put("ApplicationId", d.newId("SH"));
        a.put("InsertedOn", d.nowIso());
        d.t("shivam").add(a);
        return ok("Shivam Form Submitted Successfully.");
    }

    private static final String[] PARENT_KEYS = {"AdharCardNo", "Name", "QualificationTextListId", "OccupationTextListId", "Occupation",
            "CompanyName", "CompanyAddress", "YITextListId", "BirthDt", "PanCardNo", "EmailId", "EmpNo"};

    private static Object parentProfile(Data d, SchoolServer.Req r, SchoolServer srv) {
        if (r.get("StudentId").isEmpty()) return fail("209", "StudentId is required.");
        Map<String, Object> st = d.student(r.get("StudentId"));
        if (st == null) return fail("209", "Student not found.");
        for (String p : new String[]{"F", "M"}) {
            String dob = r.get(p + "BirthDt");
            if (!dob.isEmpty() && parseDate(dob) == null) return fail("209", "Birth date must be dd-MMM-yyyy.");
        }
        List<Map<String, Object>> family = new ArrayList<>();      // the student and the siblings of the same father's number
        for (Map<String, Object> x : d.t("students")) {
            if (x == st || (!s(st, "FMobNo").isEmpty() && s(x, "FMobNo").equals(s(st, "FMobNo")))) family.add(x);
        }
        Map<String, String> photos = new LinkedHashMap<>();
        for (String part : new String[]{"FatherPhoto", "MotherPhoto"}) {
            String name = srv.saveUpload(r, part);
            if (!name.isEmpty()) photos.put(part, name);
        }
        for (Map<String, Object> x : family) {
            for (String p : new String[]{"F", "M"}) {
                for (String k : PARENT_KEYS) {
                    if (!r.f.containsKey(p + k)) continue;
                    String v = r.get(p + k);
                    x.put(p + k, k.equals("BirthDt") && !v.isEmpty() ? parseDate(v).toString() : v);
                }
            }
            x.putAll(photos);
            x.put("LastUpdatedOn", d.nowIso());
        }
        return ok("Parent details updated successfully.");
    }

    private static Object aadhaar(Data d, SchoolServer.Req r) {
        String no = r.get("AdharCardNo");
        if (no.isEmpty()) return fail("209", "AdharCardNo is required.");
        if (d.find("aadhaar", "AdharCardNo", no) != null || d.find("students", "AdharCardNo", no) != null) {
            return fail("209", "This Aadhaar card is already registered.");
        }
        Map<String, Object> a = row(r, "AdharCardNo", "Name", "Gender", "DOB", "Address", "PinCode", "FMobNo");
        a.put("InsertedOn", d.nowIso());
        d.t("aadhaar").add(a);
        return ok("Aadhaar details saved successfully.");
    }
}
