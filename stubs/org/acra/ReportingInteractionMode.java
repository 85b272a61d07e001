// Stand-in for the crash reporter's ReportingInteractionMode (only the mode the app uses).
package org.acra;

/** How the user is told that a crash report was made. */
public enum ReportingInteractionMode {
    /** A toast with the configured text resource is shown while the report is handed on. */
    TOAST
}
