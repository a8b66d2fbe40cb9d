// Replacement for the school's server, in stubs/: the data it serves (seed.json at start, then what the
// app submits), relative seed dates, lookups shared by the endpoint classes, and the date formats.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {
    static final String DONE = "4c0e251d-98ad-4128-8c2c-dda8228e184d";
    static final String SKIPPED = "9d0dc026-d351-4c2c-9471-36efe9eafeba";

    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<String, Object> settings = new LinkedHashMap<>();
    final LocalDate today = LocalDate.now();
    private int nextId = 1;

    @SuppressWarnings("unchecked")
    Data(Path seed) throws IOException {
        String json = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        Map<String, Object> root = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object o : (List<Object>) e.getValue()) rows.add((Map<String, Object>) resolve(o));
                tables.put(e.getKey(), rows);
            } else {
                settings.put(e.getKey(), e.getValue());
            }
        }
        for (Map<String, Object> h : t("holidays")) {   // never a holiday today
            if (s(h, "Date").equals(today.toString())) {
                LocalDate d = today.plusDays(1);
                h.put("Date", (d.getMonth() == today.getMonth() ? d : today.minusDays(1)).toString());
            }
        }
    }

    // ---- relative dates -------------------------------------------------------------------------

    private static final Pattern TOKEN = Pattern.compile(
            "^(today(?:([+-])(\\d+))?|recent-(\\d+)|later-(\\d+)|month([+-]\\d+)day(\\d+))( \\d{1,2}:\\d{2})?$");

    @SuppressWarnings("unchecked")
    private Object resolve(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), resolve(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(resolve(x));
            return l;
        }
        if (o instanceof String) {
            Matcher m = TOKEN.matcher((String) o);
            if (m.matches()) {
                LocalDate d = relativeDay(m);
                return m.group(8) == null ? d.toString() : d + " " + LocalTime.parse(m.group(8).trim(), DateTimeFormatter.ofPattern("H:mm"));
            }
        }
        return o;
    }

    private LocalDate relativeDay(Matcher m) {
        if (m.group(1).startsWith("today")) {
            if (m.group(2) == null) return today;
            long n = Long.parseLong(m.group(3));
            return m.group(2).equals("+") ? today.plusDays(n) : today.minusDays(n);
        }
        if (m.group(6) != null) {
            YearMonth ym = YearMonth.from(today).plusMonths(Long.parseLong(m.group(6)));
            return ym.atDay(Math.min(Integer.parseInt(m.group(7)), ym.lengthOfMonth()));
        }
        boolean back = m.group(4) != null;
        int n = Integer.parseInt(back ? m.group(4) : m.group(5));
        List<LocalDate> order = new ArrayList<>();     // the other days of this month, nearest first
        int len = today.lengthOfMonth(), day = today.getDayOfMonth();
        if (back) {
            for (int i = day - 1; i >= 1; i--) order.add(today.withDayOfMonth(i));
            for (int i = day + 1; i <= len; i++) order.add(today.withDayOfMonth(i));
        } else {
            for (int i = day + 1; i <= len; i++) order.add(today.withDayOfMonth(i));
            for (int i = day - 1; i >= 1; i--) order.add(today.withDayOfMonth(i));
        }
        return order.get(Math.min(n, order.size()) - 1);
    }

    // ---- date formats ---------------------------------------------------------------------------

    static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    static final DateTimeFormatter NET = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US);
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    /** ISO "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" as stored, to a date-time (midnight for a plain date). */
    static LocalDateTime at(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        return iso.length() > 10 ? LocalDateTime.parse(iso.replace(' ', 'T')) : LocalDate.parse(iso).atStartOfDay();
    }

    static String fmt(String iso, DateTimeFormatter f) {
        LocalDateTime t = at(iso);
        return t == null ? "" : t.format(f);
    }

    private static final DateTimeFormatter[] DATE_IN = {
            ci("dd-MMM-yyyy"), ci("d-MMM-yyyy"), ci("yyyy-MM-dd"), ci("dd-MM-yyyy"), ci("MM/dd/yyyy"), ci("M/d/yyyy"), ci("dd MMM yyyy")};
    private static final DateTimeFormatter[] DATE_TIME_IN = {
            ci("dd-MMM-yyyy HH:mm"), ci("yyyy-MM-dd HH:mm:ss.SSS"), ci("yyyy-MM-dd HH:mm:ss"), ci("yyyy-MM-dd HH:mm"),
            ci("dd-MM-yyyy HH:mm:ss"), ci("MM/dd/yyyy hh:mm:ss a"), ci("dd-MMM-yyyy hh:mm a")};

    private static DateTimeFormatter ci(String p) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p).toFormatter(Locale.US);
    }

    /** A date as the app sends it (dd-MMM-yyyy mostly); only the leading date part is read. */
    static LocalDate parseDate(String s) {
        if (s == null) return null;
        s = s.trim();
        for (DateTimeFormatter f : DATE_TIME_IN) {
            try { return LocalDateTime.parse(s, f).toLocalDate(); } catch (RuntimeException ignored) { }
        }
        for (DateTimeFormatter f : DATE_IN) {
            try { return LocalDate.parse(s, f); } catch (RuntimeException ignored) { }
        }
        return null;
    }

    static LocalDateTime parseDateTime(String s) {
        if (s == null) return null;
        for (DateTimeFormatter f : DATE_TIME_IN) {
            try { return LocalDateTime.parse(s.trim(), f); } catch (RuntimeException ignored) { }
        }
        return null;
    }

    static String iso(LocalDateTime t) {
        return t.toLocalDate() + " " + t.toLocalTime().withSecond(0).withNano(0);
    }

    String nowIso() {
        return iso(LocalDateTime.now());
    }

    synchronized String newId(String prefix) {
        return prefix + "-" + System.currentTimeMillis() % 100000 + "-" + nextId++;
    }

    // ---- tables and rows ------------------------------------------------------------------------

    List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    Map<String, Object> find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map<String, Object> r : t(table)) if (value.equalsIgnoreCase(s(r, key))) return r;
        return null;
    }

    List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (value != null && value.equalsIgnoreCase(s(r, key))) out.add(r);
        return out;
    }

    String text(String type, String id) {
        for (Map<String, Object> r : t("textLists")) {
            if (s(r, "Type").equalsIgnoreCase(type) && s(r, "TextListId").equalsIgnoreCase(id)) return s(r, "Text");
        }
        return "";
    }

    String textId(String type, String text) {
        for (Map<String, Object> r : t("textLists")) {
            if (s(r, "Type").equalsIgnoreCase(type) && s(r, "Text").equalsIgnoreCase(text)) return s(r, "TextListId");
        }
        return "";
    }

    Map<String, Object> student(String id) {
        return find("students", "StudentId", id);
    }

    Map<String, Object> employeeByMobile(String mobile) {
        return find("employees", "MobNo", mobile);
    }

    Map<String, Object> guardianByMobile(String mobile) {
        return find("guardians", "GContactNo", mobile);
    }

    static String fullName(Map<String, Object> st) {
        return (s(st, "FirstName") + " " + s(st, "LastName")).trim();
    }

    /** Students whose father, mother or guardian has this mobile. */
    List<Map<String, Object>> childrenOf(String mobile, boolean parents, boolean guardian) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (mobile == null || mobile.isEmpty()) return out;
        Map<String, Object> g = guardianByMobile(mobile);
        for (Map<String, Object> st : t("students")) {
            boolean p = mobile.equals(s(st, "FMobNo")) || mobile.equals(s(st, "MMobNo"));
            boolean gu = g != null && s(g, "GuardianId").equals(s(st, "GuardianId"));
            if ((parents && p) || (guardian && gu)) out.add(st);
        }
        return out;
    }

    /** The class of a standard: standard, course, institute and medium ids and names. */
    Map<String, Object> classOf(String courseLnId) {
        Map<String, Object> c = new LinkedHashMap<>();
        Map<String, Object> std = find("standards", "CourseLnId", courseLnId);
        Map<String, Object> course = find("courses", "CourseId", s(std, "CourseId"));
        Map<String, Object> inst = find("institutes", "InstituteId", s(course, "InstituteId"));
        Map<String, Object> med = find("mediums", "MediumId", s(inst, "MediumId"));
        c.put("CourseLnId", s(std, "CourseLnId"));
        c.put("Standard", s(std, "Text"));
        c.put("CourseId", s(course, "CourseId"));
        c.put("CourseName", s(course, "Name"));
        c.put("InstituteId", s(inst, "InstituteId"));
        c.put("InstituteName", s(inst, "Name"));
        c.put("MediumId", s(med, "MediumId"));
        c.put("MediumName", s(med, "Name"));
        return c;
    }

    /** "CourseLnId/DivisionId" of a student. */
    static String classKey(Map<String, Object> st) {
        return s(st, "CourseLnId") + "/" + s(st, "DivisionTextListId");
    }

    @SuppressWarnings("unchecked")
    static Set<String> classesOfEmployee(Map<String, Object> emp) {
        Set<String> out = new LinkedHashSet<>();
        Object cl = emp == null ? null : emp.get("Classes");
        if (cl instanceof List) {
            for (Object o : (List<Object>) cl) {
                Map<String, Object> c = (Map<String, Object>) o;
                out.add(s(c, "CourseLnId") + "/" + s(c, "DivisionId"));
            }
        }
        return out;
    }

    /**
     * The classes ("CourseLnId/DivisionId") a mobile may see under a user type the app sends (EMP,
     * EMPLOYEE, Guardian, GuardianOnly, GuardianOrEmployee, PARENT, NO ...); null = every class.
     */
    Set<String> scope(String mobile, String type) {
        String ty = type == null ? "" : type.toLowerCase(Locale.ROOT);
        boolean g = ty.contains("guardian"), e = ty.contains("emp") || ty.equals("no") || ty.contains("teacher"), p = ty.contains("parent");
        Set<String> out = new LinkedHashSet<>();
        Map<String, Object> emp = employeeByMobile(mobile);
        if (e && emp != null) out.addAll(employeeScope(emp));
        if (g) for (Map<String, Object> st : childrenOf(mobile, false, true)) out.add(classKey(st));
        if (p) for (Map<String, Object> st : childrenOf(mobile, true, false)) out.add(classKey(st));
        if (out.isEmpty()) {
            if (emp != null) out.addAll(employeeScope(emp));
            for (Map<String, Object> st : childrenOf(mobile, true, true)) out.add(classKey(st));
        }
        return out.isEmpty() ? null : out;
    }

    /** A teacher's own classes; a head with no classes sees every class of the institute. */
    Set<String> employeeScope(Map<String, Object> emp) {
        Set<String> out = classesOfEmployee(emp);
        if (out.isEmpty()) {
            for (Map<String, Object> st : t("students")) {
                if (s(classOf(s(st, "CourseLnId")), "InstituteId").equals(s(emp, "InstituteId"))) out.add(classKey(st));
            }
        }
        return out;
    }

    /** Every class that has students, filtered by a scope (null = all). */
    Set<String> allClasses(Set<String> scope) {
        Set<String> out = new LinkedHashSet<>();
        for (Map<String, Object> st : t("students")) {
            if (scope == null || scope.contains(classKey(st))) out.add(classKey(st));
        }
        if (scope != null) out.addAll(scope);
        return out;
    }

    // ---- answer envelopes -----------------------------------------------------------------------

    static Map<String, Object> ok(String message) {
        return fail("200", message);
    }

    static Map<String, Object> fail(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    /** {"status","message","result":[...]}: "200" with the rows, or emptyStatus (e.g. "200" or "209") with []. */
    static Map<String, Object> list(List<?> rows, String emptyStatus, String emptyMessage) {
        Map<String, Object> m = rows.isEmpty() ? fail(emptyStatus, emptyMessage) : ok("Record found.");
        m.put("result", rows);
        return m;
    }

    static Map<String, Object> list(List<?> rows) {
        return list(rows, "200", "No record found.");
    }

    /** A row of the given keys, each "" unless set later. */
    static Map<String, Object> blank(String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, "");
        return m;
    }
}
