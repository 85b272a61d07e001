// Stand-in for the crash reporter's configuration annotation (@ReportsCrashes on the app's
// Application class). ACRA.init reads it at run time.
package org.acra.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportsCrashes {

    /** String resource id of the text shown to the user when a crash is reported. */
    int resToastText();

    /** How the user is told about a crash. */
    ReportingInteractionMode mode();

    /** The fields a crash report carries. */
    ReportField[] customReportContent();

    /** A string setting the app leaves empty; this stand-in does not use it. */
    String formKey();
}
