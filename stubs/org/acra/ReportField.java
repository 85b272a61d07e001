// Stand-in for the crash reporter's ReportField (the fields the app's @ReportsCrashes annotation names).
package org.acra;

/** The fields a crash report can carry. ErrorReporter fills the ones that are cheap to read. */
public enum ReportField {
    REPORT_ID,
    DEVICE_ID,
    INSTALLATION_ID,
    APP_VERSION_NAME,
    PACKAGE_NAME,
    PHONE_MODEL,
    TOTAL_MEM_SIZE,
    AVAILABLE_MEM_SIZE,
    CUSTOM_DATA,
    STACK_TRACE,
    CRASH_CONFIGURATION,
    DISPLAY,
    USER_COMMENT,
    USER_APP_START_DATE,
    USER_CRASH_DATE,
    USER_EMAIL,
    DUMPSYS_MEMINFO,
    LOGCAT,
    EVENTSLOG,
    IS_SILENT,
    THREAD_DETAILS
}
