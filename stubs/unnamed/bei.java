// Stand-in for the crash reporter's configuration annotation, kept under the obfuscated name the
// app uses (@bei on its Application class). ACRA.init reads it at run time.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface bei {

    /** String resource id of the text shown to the user when a crash is reported. */
    int C();

    /** How the user is told about a crash. */
    ReportingInteractionMode r();

    /** The fields a crash report carries. */
    ReportField[] e();

    /** A string setting the app leaves empty; this stand-in does not use it. */
    String j();
}
