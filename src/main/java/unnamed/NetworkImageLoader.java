package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.lib.wacvolley.VolleyTools;

/** Loads pictures into Volley's NetworkImageView on the shared queue, with a small memory cache. */
public class NetworkImageLoader {
    private static NetworkImageLoader instance;
    private final ImageLoader loader;

    private NetworkImageLoader() {
        final LruCache<String, Bitmap> cache = new LruCache<>(32);
        loader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), new ImageLoader.ImageCache() {
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized NetworkImageLoader getInstance() {
        if (instance == null) {
            instance = new NetworkImageLoader();
        }
        return instance;
    }

    public void load(NetworkImageView view, String url) {
        view.setImageUrl(url, loader);
    }
}
