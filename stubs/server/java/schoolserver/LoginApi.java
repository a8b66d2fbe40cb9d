// Replacement for the school's server, in stubs/: sign-in endpoints (mobile check, SMS template, OTP,
// login with FCM id, logout, app version), computed from seed.json's people and the stored OTPs.
package schoolserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static schoolserver.Data.*;

final class LoginApi {
    private LoginApi() { }

    static void register(Map<String, Function<SchoolServer.Req, Object>> m, Data d) {
        m.put("API_CheckMobileNumber.aspx", r -> checkMobile(d, r));
        m.put("API_Facets.aspx", r -> facets(d, r));
        m.put("API_GetOTP.aspx", r -> getOtp(d, r));
        m.put("API_LoginWithFCMId.aspx", r -> login(d, r));
        m.put("API_LogoutWithFCMId.aspx", r -> logout(d, r));
        m.put("API_Version.aspx", r -> version(d, r));
    }

    static boolean registered(Data d, String mobile) {
        return !mobile.isEmpty() && (d.employeeByMobile(mobile) != null || !d.childrenOf(mobile, true, true).isEmpty());
    }

    private static Object checkMobile(Data d, SchoolServer.Req r) {
        String mobile = r.get("MobileNo");
        if (mobile.isEmpty()) return fail("209", "Please enter mobile number.");
        if (!registered(d, mobile)) return fail("209", "This mobile number is not registered with the school.");
        return ok("Mobile number found.");
    }

    private static Object facets(Data d, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : d.t("facets")) {
            if (!s(f, "Type").equalsIgnoreCase(r.get("Type"))) continue;
            Map<String, Object> row = blank("FacetText");
            row.put("FacetText", s(f, "FacetText").replace("{gateway}", r.base() + "/SMSGateway"));
            rows.add(row);
        }
        return list(rows, "209", "No facet of type " + r.get("Type") + ".");
    }

    private static Object getOtp(Data d, SchoolServer.Req r) {
        String mobile = r.get("UserName"), otp = r.get("OTP");
        if (mobile.isEmpty() || otp.isEmpty()) return fail("209", "UserName and OTP are required.");
        if (!otp.matches("\\d{4}")) return fail("209", "OTP must be 4 digits.");
        if (!registered(d, mobile)) return fail("209", "This mobile number is not registered with the school.");
        d.t("otps").removeIf(o -> s(o, "UserName").equals(mobile));
        Map<String, Object> row = blank("UserName", "OTP", "ModelName", "InsertedOn");
        row.put("UserName", mobile);
        row.put("OTP", otp);
        row.put("ModelName", r.get("ModelName"));
        row.put("InsertedOn", d.nowIso());
        d.t("otps").add(row);
        return fail("201", "OTP saved.");
    }

    private static Object login(Data d, SchoolServer.Req r) {
        String mobile = r.get("UserName"), otp = r.get("Password");
        if (mobile.isEmpty() || otp.isEmpty()) return fail("210", "Please enter mobile number and OTP.");
        if (!registered(d, mobile)) return fail("210", "This mobile number is not registered with the school.");
        Map<String, Object> stored = d.find("otps", "UserName", mobile);
        if (stored == null || !s(stored, "OTP").equals(otp)) return fail("210", "Invalid OTP. Please enter the OTP sent to your mobile.");

        Map<String, Object> dev = d.find("devices", "UserName", mobile);
        if (dev == null) {
            dev = blank("UserName", "FCMId", "IMEI", "LastLogin");
            dev.put("UserName", mobile);
            d.t("devices").add(dev);
        }
        dev.put("FCMId", r.get("FCMId"));
        dev.put("IMEI", r.get("IMEI"));
        dev.put("LastLogin", d.nowIso());

        Map<String, Object> answer = ok("Login Success");
        answer.put("result", loginRows(d, mobile, r));
        return answer;
    }

    /** One row per role: the Employee row first, then a Parent row per child, then the Guardian row. */
    static List<Map<String, Object>> loginRows(Data d, String mobile, SchoolServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> emp = d.employeeByMobile(mobile);
        if (emp != null) {
            Map<String, Object> row = card("Employee", mobile);
            row.put("StudentId", s(emp, "UserId"));
            row.put("StudentFullName", s(emp, "EmployeeName"));
            row.put("UserName", s(emp, "EmployeeName"));
            row.put("InstituteName", s(d.find("institutes", "InstituteId", s(emp, "InstituteId")), "Name"));
            rows.add(row);
        }
        for (Map<String, Object> st : d.childrenOf(mobile, true, false)) {
            Map<String, Object> row = card("Parent", mobile);
            Map<String, Object> c = d.classOf(s(st, "CourseLnId"));
            row.put("StudentId", s(st, "StudentId"));
            row.put("StudentFullName", fullName(st));
            row.put("UserName", mobile.equals(s(st, "MMobNo")) ? s(st, "MName") : s(st, "FName"));
            row.put("Gender", s(st, "Gender"));
            row.put("StudentPhoto", r.url(s(st, "StudentPhoto")));
            row.put("FatherPhoto", r.url(s(st, "FatherPhoto")));
            row.put("MotherPhoto", r.url(s(st, "MotherPhoto")));
            row.put("InstituteName", s(c, "InstituteName"));
            row.put("Standard", s(c, "Standard"));
            row.put("Division", d.text("Division", s(st, "DivisionTextListId")));
            row.put("RollNo", s(st, "RollNo"));
            row.put("GRNo", s(st, "GRNo"));
            rows.add(row);
        }
        Map<String, Object> g = d.guardianByMobile(mobile);
        if (g != null) {
            Map<String, Object> row = card("Guardian", mobile);
            row.put("StudentId", s(g, "GuardianId"));
            row.put("StudentFullName", s(g, "GName"));
            row.put("UserName", s(g, "GName"));
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> card(String type, String mobile) {
        Map<String, Object> row = blank("UserType", "FMobNo", "StudentId", "StudentFullName", "UserName", "Gender", "StudentPhoto",
                "FatherPhoto", "MotherPhoto", "InstituteName", "Standard", "Division", "RollNo", "GRNo");
        row.put("UserType", type);
        row.put("FMobNo", mobile);
        return row;
    }

    private static Object logout(Data d, SchoolServer.Req r) {
        String mobile = r.get("UserName");
        Map<String, Object> dev = d.find("devices", "UserName", mobile);
        if (mobile.isEmpty() || dev == null) return fail("209", "No login found for this mobile number.");
        dev.put("FCMId", "");
        dev.put("LogoutOn", d.nowIso());
        return ok("Logout success.");
    }

    /** A top-level array, as the app reads it. */
    private static Object version(Data d, SchoolServer.Req r) {
        Map<String, Object> row = blank("ModelName", "BatchName");
        row.put("ModelName", String.valueOf(d.settings.get("appVersion")));
        row.put("BatchName", r.base() + "/store/galvevia.html");
        List<Object> out = new ArrayList<>();
        out.add(row);
        return out;
    }
}
