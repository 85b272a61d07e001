package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The app's one in-memory cache of decoded images for Volley's ImageLoader, sized by bytes (an
 * eighth of the heap the process may use).
 */
public final class ImageMemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    private static ImageMemoryCache instance;

    private ImageMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    public static synchronized ImageMemoryCache getInstance() {
        if (instance == null) {
            instance = new ImageMemoryCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
        }
        return instance;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
