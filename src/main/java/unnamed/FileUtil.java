package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** A file of that name in the app's cache folder (not made yet). */
    public static File createTempFile(String name) {
        return new File(AppGlobals.getContext().getCacheDir(), name);
    }

    /** Copies what the content link holds into the file; false when it cannot be read. */
    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        if (uri == null || file == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
