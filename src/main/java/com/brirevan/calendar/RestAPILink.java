/*
 * Collects the server endpoint URLs as string constants, each built by appending a service path to
 * MAIN_DOMAIN. Some are complete paths, some end in a slash for a value to be appended, and some
 * carry %s placeholders meant for String.format.
 */
package com.brirevan.calendar;

public class RestAPILink {

    /**
     * Every constant here is a compile-time constant, so Java inlines its value into callers;
     * after changing this domain, code using any endpoint must be recompiled.
     */
    public final static String MAIN_DOMAIN = "https://app-service.example";
    public final static String MARK_READ = MAIN_DOMAIN + "/calendar-management-service/reminders/reminder/mark-read";
    /**
     * Ends with a slash, so a value concatenated onto it becomes the last path segment.
     */
    public final static String DELETE_NOTE_BY_ID = MAIN_DOMAIN + "/calendar-management-service/notes/note/delete/";
    public final static String AGREEMENT_DATA = MAIN_DOMAIN + "/user-registration-service/metadata";
    public final static String POST_LOGIN = MAIN_DOMAIN + "/user-registration-service/login";
    public final static String GOOGLE_LOGIN = MAIN_DOMAIN + "/user-registration-service/login-register";
    public final static String POST_REGISTER = MAIN_DOMAIN + "/user-registration-service/register";
    /**
     * Two %s slots: the first follows "get/", the second follows "language/"; calling
     * String.format with fewer arguments throws a MissingFormatArgumentException.
     */
    public final static String GET_MONTHLY_CALENDER_DATA = MAIN_DOMAIN + "/calendar-event-management-service/calendar/month-data/get/%s/language/%s";
    /**
     * The second placeholder lands in the query string as the languageId value, not in the path.
     */
    public final static String GET_ADVERTISEMONDAY = MAIN_DOMAIN + "/calendar-event-management-service/calendar/advertisements-data/get/%s?languageId=%s";
    public final static String SYNC_REMINDERS = MAIN_DOMAIN + "/calendar-management-service/reminders/sync/";
    public final static String SYNC_NOTES = MAIN_DOMAIN + "/calendar-management-service/notes/sync/";
    public final static String VIEW_REMINDERS_BY_USER = MAIN_DOMAIN + "/calendar-management-service/reminders/";
    public final static String VIEW_IMP_NOTES_BY_USER = MAIN_DOMAIN + "/calendar-management-service/notes/";
    public final static String ADD_REMINDER = MAIN_DOMAIN + "/calendar-management-service/reminders/reminder";
    public final static String UPDATE_REMINDER = MAIN_DOMAIN + "/calendar-management-service/reminders/reminder/edit";
    public final static String DELETE_REMINDER_BY_ID = MAIN_DOMAIN + "/calendar-management-service/reminders/reminder/delete/";
    public final static String ADD_IMP_NOTES = MAIN_DOMAIN + "/calendar-management-service/notes/note";
    public final static String UPDATE_NOTE = MAIN_DOMAIN + "/calendar-management-service/notes/note/edit";
    public final static String GET_CALENDER_DATA = MAIN_DOMAIN + "/calendar-event-management-service/calendar/year-data/get/%s/language/%s";
    public  final static String GET_LOGOUT = MAIN_DOMAIN + "/calendar-management-service/logout/";
    public final static String GET_MONTH_REVESION_DATA = MAIN_DOMAIN + "/calendar-event-management-service/calendar/data-revision/get/";
    public final static String DELETE_ACCOUNT = MAIN_DOMAIN + "/calendar-management-service/delete-user-data/";
    public final static String GET_FESTIVALS_DATA = MAIN_DOMAIN + "/calendar-event-management-service/calendar/festivals/get/%s/language/";
    /**
     * The %s sits between "device/" and the action segment, so a formatted value containing a
     * slash would split the path.
     */
    public final static String TERMS_AND_CONDITIONS_FOR_DEVICE = MAIN_DOMAIN + "/user-registration-service/device/%s/accept-terms-conditions";
    public final static String TERMS_AND_CONDITIONS_FOR_USER = MAIN_DOMAIN + "/user-registration-service/user/%s/is-terms-cond-accepted";
}
