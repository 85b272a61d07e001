/*
 * An access-ordered LinkedHashMap from string keys to bitmaps. It tracks their total byte size in
 * currentSize, using BitmapSizeCalc.sizeOf, and drops least recently used entries once that total
 * passes BitmapCache.maxMemory. Each insertion adds the new bitmap's size and subtracts the size
 * of any bitmap it replaces. clear registers every bitmap as a SoftBitmapRef in the owner's table
 * before emptying the map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class LruBitmapMap extends LinkedHashMap {

	private static final long serialVersionUID = 877587823304246314L;
	long currentSize;
    final BitmapCache owner;
	@Override
	public Object put(Object key1, Object value) {
		return this.putBitmap((String)key1,(Bitmap) value);
	}
	LruBitmapMap(BitmapCache owner) {
        // The final true selects access order, so a lookup moves its entry to the tail and the
        // head is always the least recently used entry.
        super(5, 0.75f, true);
        this.owner = owner;
    }


	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		boolean removeMark = false;
		if (this.currentSize > BitmapCache.maxMemory
				&& eldest != null) {
            Bitmap oldestBitmap = (Bitmap) eldest.getValue();
            if (oldestBitmap == null) {
                removeMark = true;
            } else {
                this.currentSize -= BitmapSizeCalc.sizeOf(oldestBitmap);
                removeMark = true;
            }

        } else {
            Log.i("BitmapCache", "Cache file size:" + this.size());
		}
		return removeMark;
	}

	public Bitmap putBitmap(String key1, Bitmap value) {
		// A null key or value is not stored, and the value is returned.
		if (key1 == null || value == null) {
			return value;
		}
		// The size is added before super.put because removeEldestEntry runs inside that call and
		// must see the new total. Example: with 90 bytes held, a limit of 100 and a 20-byte put,
		// it sees 110 and evicts the head.
		currentSize += BitmapSizeCalc.sizeOf(value);
		Bitmap previous = (Bitmap)super.put(key1, value);
		if (previous != null) {
			currentSize -= BitmapSizeCalc.sizeOf(previous);
		}
		return previous;
	}
	
	@Override
	public void clear(){
		 Iterator<Map.Entry<String, Bitmap>> iterator =
	                 this.entrySet().iterator();

	     while (iterator.hasNext()) {
	         Map.Entry<String, Bitmap> entry = iterator.next();
	         String key = entry.getKey();
	         Bitmap value = entry.getValue();
	         if (value != null) {
	             SoftBitmapRef ref =
	                 new SoftBitmapRef(owner, key, value, owner.refQueue);
	             owner.softRefs.put(key, ref);
	         }
	     }
	     currentSize = 0;
		super.clear();
	}
	
	/**
	 * Makes room for removeBytes more bytes. Starting at the least recently used entry, it
	 * subtracts sizes until the projected total fits. Example: limit 100, currentSize 90 and a
	 * request of 30 give 120. Dropping entries of 15 and 10 bytes leaves 95, and the walk stops
	 * there.
	 */
	public void evictBytes(long removeBytes){
		if ((this.currentSize + removeBytes) > BitmapCache.maxMemory ) {
            Set<Map.Entry<String, Bitmap>> entrySet = owner.lruMap.entrySet();

            ArrayList<String> keysToRemove = new ArrayList<String>();

            long newSize = this.currentSize + removeBytes;
            Iterator<Map.Entry<String, Bitmap>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                Bitmap value = entry.getValue();
                long bitmapSize = BitmapSizeCalc.sizeOf(value);
                this.currentSize -= bitmapSize;
                newSize -= bitmapSize;
                keysToRemove.add(entry.getKey());
                if (newSize <= BitmapCache.maxMemory) {
                    break;
                }
            }
            // Keys are collected first and removed afterwards, because removing through the map
            // during the iteration would break the iterator.
            for (String key : keysToRemove) {
                owner.lruMap.remove(key);
            }
            System.gc();
            System.runFinalization();
        }
	}
}
