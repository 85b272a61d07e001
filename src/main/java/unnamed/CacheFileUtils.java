package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files of the app's own cache, kept under files/cache of the application (cleared on a version
 * change and on logout), and per-user files under files/user (kept until logout).
 * The file helpers never throw: a failed read returns null and a failed write returns false.
 */
public final class CacheFileUtils {

    private static final String CACHE_DIR = "cache";
    private static final String USER_DIR = "user";

    private CacheFileUtils() {
    }

    private static Context context() {
        return AppGlobals.getContext();
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The root of the cache files: files/cache. */
    public static File getCacheDir() {
        return dir(context().getFilesDir(), CACHE_DIR);
    }

    public static File getCacheDirectory() {
        return getCacheDir();
    }

    public static String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }

    /** A named subdirectory of the cache root, created when missing. */
    public static File getCacheDir(String name) {
        return dir(getCacheDir(), name);
    }

    public static File getDirectory(String name) {
        return getCacheDir(name);
    }

    /** The disc cache of the image loader. */
    public static File getImageCacheDir() {
        return getCacheDir("images");
    }

    public static File getDownloadDir() {
        return getCacheDir("download");
    }

    /**
     * Where camera photos are written. The camera app must be able to write there, so the app's
     * external pictures dir is used when mounted.
     */
    public static File getPhotoDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (external != null && (external.isDirectory() || external.mkdirs())) {
                return external;
            }
        }
        return getCacheDir("photo");
    }

    /** A file directly in the cache root. */
    public static File getCacheFile(String name) {
        return new File(getCacheDir(), name);
    }

    public static File getFile(String name) {
        return getCacheFile(name);
    }

    public static File fileFor(String name) {
        return getCacheFile(name);
    }

    public static File path(String name) {
        return getCacheFile(name);
    }

    public static File filePath(String name) {
        return getCacheFile(name);
    }

    /** A per-user file under files/user, outside the cache root. */
    public static File getUserFile(String name) {
        return new File(dir(context().getFilesDir(), USER_DIR), name);
    }

    /** The server's public key, downloaded by PublicKeyManager. */
    public static File getPublicKeyFile() {
        return getCacheFile("publickey");
    }

    /** The whole file, or null when it is missing or unreadable. */
    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return readBytes(in);
        } catch (IOException e) {
            Logger.error("CacheFile", "can't read " + file, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Reads the stream to its end; the caller closes it. */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] read(File file) {
        return readBytes(file);
    }

    public static byte[] readFile(File file) {
        return readBytes(file);
    }

    /**
     * Replaces the file with the data, through a temporary file so a failed write leaves the old
     * content. Returns whether it was written.
     */
    public static boolean writeBytes(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            out.write(data);
            out.flush();
            out.close();
            out = null;
            if (file.exists() && !file.delete()) {
                return false;
            }
            return temp.renameTo(file);
        } catch (IOException e) {
            Logger.error("CacheFile", "can't write " + file, e);
            return false;
        } finally {
            closeQuietly(out);
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    public static boolean write(byte[] data, File file) {
        return writeBytes(data, file);
    }

    public static boolean writeFile(byte[] data, File file) {
        return writeBytes(data, file);
    }

    public static boolean save(byte[] data, File file) {
        return writeBytes(data, file);
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDir(file);
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    /** Deletes everything inside the directory and keeps the directory. */
    public static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignore) {
            }
        }
    }
}
