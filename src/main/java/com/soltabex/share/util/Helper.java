package com.soltabex.share.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the share SDK. */
public final class Helper {

    private Helper() {
    }

    /**
     * Copies an asset to the app's external files folder (the internal one when there is no
     * external storage) so that other apps can read it, and returns the copy's path, or null when
     * the asset cannot be read or written.
     */
    public static String moveAssetsFileToSDCard(Context context, String assetName, String fileName) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File target = new File(dir, fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
