/*
 * Keeps one process-wide set of bitmaps in two tiers. The first is an access-ordered LruBitmapMap
 * that holds strong references and is bounded by maxMemory. The second is a Hashtable of soft
 * references under the same keys. put records each bitmap in both. cleanUpRefs runs before each
 * put and in clearAll, and drops table entries whose soft references the garbage collector has
 * queued.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class BitmapCache {
	private static BitmapCache instance;
	private final String cacheName = "BitmapCache";
	// a quarter of the maximum heap
	public static final long maxMemory = Runtime.getRuntime().maxMemory()>>2;
	
	LruBitmapMap lruMap = new LruBitmapMap(BitmapCache.this);
	public static synchronized BitmapCache getInstance(){
		if ( instance == null ) {
			instance = new BitmapCache( );
		}
		return instance;
	}

	private BitmapCache() {
	}

    Hashtable<String, SoftBitmapRef> softRefs = new Hashtable<String, SoftBitmapRef>();
    ReferenceQueue<Bitmap> refQueue = new ReferenceQueue<Bitmap>();

	public void put(String key, Bitmap bm) {
		if (key == null || bm == null) {
			return;
		}
		cleanUpRefs();
		SoftBitmapRef ref = new SoftBitmapRef(BitmapCache.this, key, bm,
				refQueue);
		softRefs.put(key, ref);
		// The LRU map is guarded by its own monitor, while softRefs relies on Hashtable's own
		// synchronization.
		synchronized (lruMap) {
			lruMap.putBitmap(key, bm);
		}
	}
	
	public void evictToSize(long size){
		synchronized (lruMap) {
			lruMap.evictBytes(size);
		}
	}
	
	private void cleanUpRefs() {
		SoftBitmapRef ref;
		while ((ref = (SoftBitmapRef) refQueue.poll()) != null) {
			Log.i("BitmapCache","Remove "+ref.key);
			softRefs.remove(ref.key);
		}
	}

	public void clearAll() {
		synchronized (lruMap) {
			lruMap.clear();
			lruMap.currentSize = 0;
		}
		cleanUpRefs();
		softRefs.clear();
		System.gc();
		System.runFinalization();
	}
}
