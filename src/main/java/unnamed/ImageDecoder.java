package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes picture files, halving big ones to at most about 2048 px a side when asked. */
public class ImageDecoder {
    private static final ImageDecoder INSTANCE = new ImageDecoder();

    public static ImageDecoder getInstance() {
        return INSTANCE;
    }

    public Bitmap decode(String path, boolean downSample) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (downSample) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > 2048) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, o);
    }
}
