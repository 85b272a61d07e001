package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers for sharing.
 */
public class FileUtils {

    /**
     * Draws the activity's current window into a bitmap and writes it as PNG to path (parent
     * folders are created). Returns whether the file exists afterwards.
     */
    public static boolean ensureFile(Activity activity, String path) {
        if (activity == null || path == null || activity.getWindow() == null) {
            return false;
        }
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        Bitmap bitmap = null;
        OutputStream out = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.close();
                out = null;
                file.delete();
            }
        } catch (IOException | OutOfMemoryError e) {
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    file.delete();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return file.exists();
    }
}
