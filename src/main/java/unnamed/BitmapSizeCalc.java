package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap sizes for the in-memory cache, and shrinking of photos before upload.
 */
public final class BitmapSizeCalc {

	/** Longest side a decoded photo keeps; larger files are sampled down. */
	private static final int MAX_SIDE = 1280;

	private BitmapSizeCalc() {
	}

	/** Bytes the bitmap's pixels take; 0 for null. */
	public static long sizeOf(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		return (long) bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Decodes an image file, sampled down by powers of two so that its longer side is at most
	 * MAX_SIDE. Returns null when the file is not a readable image.
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Writes the bitmap to path as JPEG, lowering the quality step by step until the data fits
	 * in maxBytes (or the lowest quality is reached). Returns false when the file can't be
	 * written.
	 */
	public static boolean compressToFile(Bitmap bitmap, String path, int maxBytes) {
		if (bitmap == null || path == null) {
			return false;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (maxBytes > 0 && out.size() > maxBytes && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		FileOutputStream file = null;
		try {
			file = new FileOutputStream(path);
			out.writeTo(file);
			file.flush();
			return true;
		} catch (IOException e) {
			Logger.error("BitmapSizeCalc", "can't write " + path, e);
			return false;
		} finally {
			CollectionUtils.closeQuietly(file);
		}
	}
}
