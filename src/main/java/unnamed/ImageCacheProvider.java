package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** The platform logos' memory cache (a few MB of bitmaps). */
public final class ImageCacheProvider {
    private static final ImageLoader.ImageCache CACHE = new ImageLoader.ImageCache() {
        private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };

        @Override
        public Bitmap getBitmap(String url) {
            return bitmaps.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            bitmaps.put(url, bitmap);
        }
    };

    private ImageCacheProvider() {
    }

    public static ImageLoader.ImageCache getImageCache() {
        return CACHE;
    }
}
