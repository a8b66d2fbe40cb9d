package com.galvevia.EventCallback;

import android.graphics.Color;

import com.alamkanak.weekview.WeekViewEvent;

import java.util.Calendar;
import java.util.Date;

/**
 * One appointment of the appointments calendar, as the server lists it. toWeekViewEvent puts it on
 * the WeekView; the screens find the appointment again by the event's location, which holds the
 * appointment id.
 */
public class EmployeeEvent {

    private String appointmentId;
    private String eventName;
    private int dayOfMonth;
    /**
     * "HH:mm", 24-hour, e.g. "09:30".
     */
    private String startTime;
    private String endTime;
    private String studentId;
    /**
     * "#RRGGBB"; empty for the calendar's default colour.
     */
    private String color;
    private String studentName;
    private String studentParentMobileNumber;
    private String subjectName;
    private String comment;
    private String meetingwith;
    private String meetingOf;
    /**
     * Any day of the month the server listed, that is of the date the screen asked for.
     */
    private Date month = new Date();

    public EmployeeEvent() {
    }

    /**
     * The event falls on dayOfMonth of month, from startTime to endTime.
     * A time that is not "HH:mm" throws NumberFormatException, and a colour that is not a colour
     * string IllegalArgumentException.
     */
    public WeekViewEvent toWeekViewEvent() {
        WeekViewEvent event = new WeekViewEvent();
        event.setName(eventName);
        event.setLocation(appointmentId);
        event.setStartTime(timeOfDay(startTime));
        event.setEndTime(timeOfDay(endTime));
        if (color != null && !color.isEmpty()) {
            event.setColor(Color.parseColor(color));
        }
        return event;
    }

    private Calendar timeOfDay(String time) {
        String[] hourMinute = time.trim().split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public void setMonth(Date month) {
        this.month = month;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentParentMobileNumber() {
        return studentParentMobileNumber;
    }

    public void setStudentParentMobileNumber(String studentParentMobileNumber) {
        this.studentParentMobileNumber = studentParentMobileNumber;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getmeetingwith() {
        return meetingwith;
    }

    public void setmeetingwith(String meetingwith) {
        this.meetingwith = meetingwith;
    }

    public void setMeetingOf(String meetingOf) {
        this.meetingOf = meetingOf;
    }
}
