/*
 * A soft bitmap reference that carries its cache key, so BitmapCache can drop the matching table
 * entry once the collector enqueues it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class SoftBitmapRef extends SoftReference<Bitmap>
{
	final BitmapCache owner;
    String key = "";

    public SoftBitmapRef(BitmapCache owner, String key, Bitmap bmp,
                         ReferenceQueue<Bitmap> q) {
        super(bmp, q);
        this.owner = owner;
        this.key = key;
    }
}
