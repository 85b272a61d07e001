package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a picture as JPEG, lowering the quality until it fits the size. */
public class ImageCompressor {
    /** Makes sure the file's folder exists. */
    public static void prepareImage(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    /** false when there is no picture or the file cannot be written. */
    public static boolean compress(Bitmap bitmap, String path, int maxBytes) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 10);
        try (FileOutputStream f = new FileOutputStream(path)) {
            out.writeTo(f);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
