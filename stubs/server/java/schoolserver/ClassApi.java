// Replacement for the school's server, in stubs/: class and people lists (medium, institute, course,
// standard, division and other text lists, staff, students of a class) and attendance, computed from
// seed.json and the attendance the teachers submit.
package schoolserver;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static schoolserver.Data.*;

final class ClassApi {
    private ClassApi() { }

    static void register(Map<String, Function<SchoolServer.Req, Object>> m, Data d) {
        m.put("API_Medium.aspx", r -> mediums(d, r));
        m.put("API_Institute.aspx", r -> institutes(d, r));
        m.put("API_Course.aspx", r -> courses(d, r));
        m.put("API_CourseLn.aspx", r -> standards(d, r));
        m.put("API_TextList.aspx", r -> textList(d, r, true));
        m.put("API_TextListWR.aspx", r -> textList(d, r, false));
        m.put("API_DeptWR.aspx", r -> deptStandards(d, r));
        m.put("API_DeptProject.aspx", r -> deptSubjects(d, r));
        m.put("API_UserList.aspx", r -> staff(d, r));
        m.put("API_UserGet.aspx", r -> meetable(d, r));
        m.put("API_StudentList.aspx", r -> studentList(d, r));
        m.put(".aspx", r -> studentList(d, r));
        m.put("API_Students.aspx", r -> studentsOf(d, r));
        m.put("API_StudentListForAttendance.aspx", r -> attendanceList(d, r));
        m.put("API_InsertAttendance.aspx", r -> insertAttendance(d, r));
        m.put("API_StudentAttendance.aspx", r -> studentAttendance(d, r));
    }

    /** Classes (of the caller's scope) as their class info, one per class key. */
    private static List<Map<String, Object>> classInfos(Data d, SchoolServer.Req r, String typeKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : d.allClasses(d.scope(r.get("GContactNo"), r.get(typeKey)))) {
            Map<String, Object> c = d.classOf(key.split("/")[0]);
            c.put("DivisionId", key.split("/", -1)[1]);
            out.add(c);
        }
        return out;
    }

    private static Object mediums(Data d, SchoolServer.Req r) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : classInfos(d, r, "Type")) ids.add(s(c, "MediumId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : d.t("mediums")) if (ids.contains(s(m, "MediumId"))) rows.add(m);
        return list(rows, "209", "No medium found.");
    }

    private static Object institutes(Data d, SchoolServer.Req r) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : classInfos(d, r, "Type")) ids.add(s(c, "InstituteId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        String medium = r.id("MediumId");
        for (Map<String, Object> i : d.t("institutes")) {
            if (ids.contains(s(i, "InstituteId")) && (medium.isEmpty() || medium.equals(s(i, "MediumId")))) rows.add(i);
        }
        return list(rows, "209", "No institute found.");
    }

    private static Object courses(Data d, SchoolServer.Req r) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : classInfos(d, r, "Type")) ids.add(s(c, "CourseId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        String inst = r.id("InstituteId");
        for (Map<String, Object> c : d.t("courses")) {
            if (ids.contains(s(c, "CourseId")) && (inst.isEmpty() || inst.equals(s(c, "InstituteId")))) rows.add(c);
        }
        return list(rows, "209", "No course found.");
    }

    private static Object standards(Data d, SchoolServer.Req r) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : classInfos(d, r, "Type")) ids.add(s(c, "CourseLnId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        String course = r.id("CourseId");
        for (Map<String, Object> c : d.t("standards")) {
            if (ids.contains(s(c, "CourseLnId")) && (course.isEmpty() || course.equals(s(c, "CourseId")))) rows.add(c);
        }
        return list(rows, "209", "No standard found.");
    }

    /** Text lists by Type; divisions are those of the caller's classes (and of the chosen standard). */
    private static Object textList(Data d, SchoolServer.Req r, boolean scoped) {
        String type = r.get("Type");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type.equalsIgnoreCase("Division") && scoped) {
            String std = r.id("SelectedStander");
            Map<String, Integer> count = new LinkedHashMap<>();
            Set<String> classes = new LinkedHashSet<>();
            for (Map<String, Object> c : classInfos(d, r, "UserType")) {
                if (!std.isEmpty() && !std.equals(s(c, "CourseLnId"))) continue;
                count.merge(s(c, "DivisionId"), 0, Integer::sum);
                classes.add(s(c, "CourseLnId") + "/" + s(c, "DivisionId"));
            }
            for (Map<String, Object> st : d.t("students")) {
                if (classes.contains(classKey(st))) count.merge(s(st, "DivisionTextListId"), 1, Integer::sum);
            }
            for (Map<String, Object> t : d.t("textLists")) {
                if (!s(t, "Type").equalsIgnoreCase("Division") || !count.containsKey(s(t, "TextListId"))) continue;
                Map<String, Object> row = textRow(t);
                row.put("cnt", String.valueOf(count.get(s(t, "TextListId"))));
                rows.add(row);
            }
        } else {
            for (Map<String, Object> t : d.t("textLists")) if (s(t, "Type").equalsIgnoreCase(type)) rows.add(textRow(t));
        }
        return list(rows, "209", "No record found for " + type + ".");
    }

    private static Map<String, Object> textRow(Map<String, Object> t) {
        Map<String, Object> row = blank("TextListId", "Text", "O1", "O2", "cnt");
        row.put("TextListId", s(t, "TextListId"));
        row.put("Text", s(t, "Text"));
        return row;
    }

    private static Object deptStandards(Data d, SchoolServer.Req r) {
        Map<String, Object> emp = d.employeeByMobile(r.get("MobileNo"));
        Set<String> ids = new LinkedHashSet<>();
        for (String k : emp == null ? d.allClasses(null) : d.employeeScope(emp)) ids.add(k.split("/")[0]);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : d.t("standards")) {
            if (!ids.contains(s(st, "CourseLnId"))) continue;
            Map<String, Object> row = blank("TextListId", "Text");
            row.put("TextListId", s(st, "CourseLnId"));
            row.put("Text", s(st, "Text"));
            rows.add(row);
        }
        return list(rows, "209", "No standard found.");
    }

    private static Object deptSubjects(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sub : d.where("subjects", "CourseLnId", r.id("DeptTextListId"))) {
            Map<String, Object> row = blank("TextListId", "Text");
            row.put("TextListId", s(sub, "SubjectId"));
            row.put("Text", s(sub, "Name"));
            rows.add(row);
        }
        return list(rows, "209", "No Subject Found");
    }

    /** Staff of the caller's institute (all staff for an unknown number). */
    private static Object staff(Data d, SchoolServer.Req r) {
        Map<String, Object> me = d.employeeByMobile(r.get("MobileNo"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : d.t("employees")) {
            if (me != null && !s(e, "InstituteId").equals(s(me, "InstituteId"))) continue;
            Map<String, Object> row = blank("EmpId", "EmployeeName", "MobNo");
            row.put("EmpId", s(e, "UserId"));
            row.put("EmployeeName", s(e, "EmployeeName"));
            row.put("MobNo", s(e, "MobNo"));
            rows.add(row);
        }
        return list(rows, "209", "No user found.");
    }

    /** Who a user may book an appointment with: a child's teachers and heads, or an employee's colleagues. */
    private static Object meetable(Data d, SchoolServer.Req r) {
        String id = r.id("UserId");
        Set<String> classes = new LinkedHashSet<>();
        Set<String> institutes = new LinkedHashSet<>();
        Map<String, Object> me = d.find("employees", "UserId", id);
        Map<String, Object> st = d.student(id);
        Map<String, Object> g = d.find("guardians", "GuardianId", id);
        if (st != null) classes.add(classKey(st));
        if (g != null) for (Map<String, Object> w : d.where("students", "GuardianId", id)) classes.add(classKey(w));
        for (String c : classes) institutes.add(s(d.classOf(c.split("/")[0]), "InstituteId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : d.t("employees")) {
            boolean colleague = me != null && e != me && s(e, "InstituteId").equals(s(me, "InstituteId"));
            Set<String> ec = classesOfEmployee(e);
            ec.retainAll(classes);
            boolean teacher = !ec.isEmpty() || (classesOfEmployee(e).isEmpty() && institutes.contains(s(e, "InstituteId")));
            if (!colleague && !teacher) continue;
            Map<String, Object> row = blank("UserId", "UserName");
            row.put("UserId", s(e, "UserId"));
            row.put("UserName", s(e, "EmployeeName"));
            rows.add(row);
        }
        return list(rows, "209", "No user found.");
    }

    // ---- students -------------------------------------------------------------------------------

    /** A student as the lists and cards read it. */
    static Map<String, Object> studentRow(Data d, Map<String, Object> st, SchoolServer.Req r) {
        Map<String, Object> row = blank("StudentId", "StudentId1", "FMobNo", "UserName", "Types", "StudentFullName", "RollNo", "GRNo",
                "InstituteName", "Division", "Gender", "StudentPhoto", "FatherPhoto", "MotherPhoto", "Standard", "UserType",
                "Presant", "Absent", "OnLeave", "Status", "AttendanceDate", "RequestStudentId", "AttendanceStatus");
        Map<String, Object> c = d.classOf(s(st, "CourseLnId"));
        row.put("StudentId", s(st, "StudentId"));
        row.put("StudentId1", s(st, "StudentId"));
        row.put("FMobNo", s(st, "FMobNo"));
        row.put("UserName", s(st, "FName"));
        row.put("StudentFullName", fullName(st));
        row.put("RollNo", s(st, "RollNo"));
        row.put("GRNo", s(st, "GRNo"));
        row.put("InstituteName", s(c, "InstituteName"));
        row.put("Division", d.text("Division", s(st, "DivisionTextListId")));
        row.put("Gender", s(st, "Gender"));
        row.put("StudentPhoto", r.url(s(st, "StudentPhoto")));
        row.put("FatherPhoto", r.url(s(st, "FatherPhoto")));
        row.put("MotherPhoto", r.url(s(st, "MotherPhoto")));
        row.put("Standard", s(c, "Standard"));
        row.put("UserType", "Student");
        int[] n = attendanceCounts(d, s(st, "StudentId"));
        row.put("Presant", String.valueOf(n[0]));
        row.put("Absent", String.valueOf(n[1]));
        row.put("OnLeave", String.valueOf(n[2]));
        return row;
    }

    /** Present, absent, on leave, all days. */
    static int[] attendanceCounts(Data d, String studentId) {
        int[] n = new int[4];
        for (Map<String, Object> a : d.where("attendance", "StudentId", studentId)) {
            String st = s(a, "Status").toUpperCase();
            if (st.equals("P") || st.equals("O")) n[0]++;
            else if (st.equals("A")) n[1]++;
            else if (st.equals("L")) n[2]++;
            n[3]++;
        }
        return n;
    }

    /** Students matching the class fields of the request that are set (MediumId ... DivisionId), within a scope. */
    private static List<Map<String, Object>> filter(Data d, SchoolServer.Req r, Set<String> scope) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : d.t("students")) {
            Map<String, Object> c = d.classOf(s(st, "CourseLnId"));
            if (scope != null && !scope.contains(classKey(st))) continue;
            if (!r.id("MediumId").isEmpty() && !r.id("MediumId").equals(s(c, "MediumId"))) continue;
            if (!r.id("InstituteId").isEmpty() && !r.id("InstituteId").equals(s(c, "InstituteId"))) continue;
            if (!r.id("CourseId").isEmpty() && !r.id("CourseId").equals(s(c, "CourseId"))) continue;
            if (!r.id("CourseLnId").isEmpty() && !r.id("CourseLnId").equals(s(st, "CourseLnId"))) continue;
            if (!r.id("DivisionId").isEmpty() && !r.id("DivisionId").equals(s(st, "DivisionTextListId"))) continue;
            out.add(st);
        }
        out.sort(Comparator.comparing((Map<String, Object> st) -> s(st, "CourseLnId"))
                .thenComparing(st -> s(st, "DivisionTextListId")).thenComparingInt(st -> num(s(st, "RollNo"))));
        return out;
    }

    static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return Integer.MAX_VALUE; }
    }

    private static Object studentList(Data d, SchoolServer.Req r) {
        String mobile = r.get("GContactNo"), type = r.get("Type");
        Set<String> scope = d.scope(mobile, type);
        List<Map<String, Object>> wards = type.toLowerCase().contains("guardian") ? d.childrenOf(mobile, false, true) : null;
        String name = r.get("SearchText").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : filter(d, r, scope)) {
            if (wards != null && !wards.isEmpty() && !wards.contains(st)) continue;
            if (r.get("DueFeesList").equalsIgnoreCase("true") && num(s(st, "FeesDue")) <= 0) continue;
            if (!name.isEmpty() && !fullName(st).toLowerCase().contains(name)) continue;
            rows.add(studentRow(d, st, r));
        }
        return list(rows, "209", "No student found.");
    }

    /** The students a mobile may see: children, wards, and a teacher's classes. */
    private static Object studentsOf(Data d, SchoolServer.Req r) {
        String mobile = r.get("FMobNo");
        List<Map<String, Object>> sts = new ArrayList<>(d.childrenOf(mobile, true, true));
        Map<String, Object> emp = d.employeeByMobile(mobile);
        if (emp != null) {
            Set<String> cls = d.employeeScope(emp);
            for (Map<String, Object> st : d.t("students")) if (cls.contains(classKey(st)) && !sts.contains(st)) sts.add(st);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : sts) {
            Map<String, Object> row = blank("StudentId", "StudentFullName");
            row.put("StudentId", s(st, "StudentId"));
            row.put("StudentFullName", fullName(st));
            rows.add(row);
        }
        return list(rows, "209", "No student found for this mobile number.");
    }

    private static Object attendanceList(Data d, SchoolServer.Req r) {
        LocalDate day = parseDate(r.get("DT"));
        if (day == null) day = d.today;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : filter(d, r, null)) {
            Map<String, Object> row = studentRow(d, st, r);
            row.put("AttendanceDate", day.format(DMY));
            for (Map<String, Object> a : d.where("attendance", "StudentId", s(st, "StudentId"))) {
                if (s(a, "Date").equals(day.toString())) row.put("AttendanceStatus", s(a, "Status"));
            }
            rows.add(row);
        }
        return list(rows, "209", "No student found for this class.");
    }

    /** AttendanceData = a JSON array of flat strings, three per student: "StudentId:…", "Attendance:P", "Date:dd-MMM-yyyy". */
    private static Object insertAttendance(Data d, SchoolServer.Req r) {
        List<?> items;
        try {
            items = new Gson().fromJson(r.get("AttendanceData"), List.class);
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.isEmpty()) return fail("209", "AttendanceData is required.");
        List<Map<String, Object>> entries = new ArrayList<>();
        Map<String, Object> cur = null;
        for (Object o : items) {
            String item = String.valueOf(o);
            int i = item.indexOf(':');
            if (i < 0) continue;
            String k = item.substring(0, i).trim(), v = item.substring(i + 1).trim();
            if (k.equalsIgnoreCase("StudentId")) {
                cur = blank("StudentId", "Date", "Status", "Remarks");
                cur.put("StudentId", v);
                entries.add(cur);
            } else if (cur != null && k.equalsIgnoreCase("Attendance")) {
                cur.put("Status", v.toUpperCase());
            } else if (cur != null && k.equalsIgnoreCase("Date")) {
                LocalDate day = parseDate(v);
                cur.put("Date", day == null ? "" : day.toString());
            }
        }
        for (Map<String, Object> e : entries) {
            if (d.student(s(e, "StudentId")) == null) return fail("209", "Unknown student " + s(e, "StudentId") + ".");
            if (s(e, "Date").isEmpty() || s(e, "Status").isEmpty()) return fail("209", "Each student needs Attendance and Date.");
        }
        for (Map<String, Object> e : entries) {
            d.t("attendance").removeIf(a -> s(a, "StudentId").equals(s(e, "StudentId")) && s(a, "Date").equals(s(e, "Date")));
            d.t("attendance").add(e);
        }
        return ok("Attendance saved for " + entries.size() + " students.");
    }

    private static Object studentAttendance(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> days = new ArrayList<>(d.where("attendance", "StudentId", r.get("StudentId")));
        days.sort(Comparator.comparing(a -> s(a, "Date")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : days) {
            Map<String, Object> row = blank("AttendanceDt", "AttendanceStatus", "Remarks");
            row.put("AttendanceDt", fmt(s(a, "Date"), NET));
            row.put("AttendanceStatus", s(a, "Status"));
            row.put("Remarks", s(a, "Remarks"));
            rows.add(row);
        }
        return list(rows, "209", "No attendance found for this student.");
    }
}
