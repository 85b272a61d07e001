package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a page's picture: the body of a POST (image/jpeg) to the link's uploadUrl (on the app's
 * web site when relative), signed-in with the app's token. A file over the size limit is first
 * handed to onNeedCompress. The answer's body goes to onUploadSuccess, on the main thread.
 */
public class PhotoUploader {
    public interface PhotoUploadListener {
        void onNeedCompress();

        void onUploadSuccess(byte[] body);

        void onUploadError(Exception e);
    }

    /** lanrovan://takephoto?source=0|1|2&prompt=..&imageId=..&maxSize=(KB)&uploadUrl=.. */
    public static class PicParameter implements Serializable {
        private final int source;
        private final String prompt;
        private final String imageId;
        private final int maxSizeKb;
        private final String uploadUrl;

        public PicParameter(Uri uri) {
            source = parse(uri.getQueryParameter("source"), 0);
            prompt = uri.getQueryParameter("prompt");
            imageId = uri.getQueryParameter("imageId");
            maxSizeKb = parse(uri.getQueryParameter("maxSize"), 500);
            uploadUrl = uri.getQueryParameter("uploadUrl");
        }

        private static int parse(String s, int def) {
            try {
                return s == null ? def : Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 1 the gallery, 2 the camera, else the user chooses. */
        public int getSource() {
            return source;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getImageId() {
            return imageId;
        }

        public int getMaxSizeKb() {
            return maxSizeKb;
        }
    }

    private PhotoUploadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setListener(PhotoUploadListener listener) {
        this.listener = listener;
    }

    public void upload(final PicParameter param, final String path) {
        if (new File(path).length() > param.getMaxSizeKb() * 1024L) {
            listener.onNeedCompress();
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    final byte[] body = post(param, path);
                    main.post(new Runnable() {
                        public void run() {
                            listener.onUploadSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            listener.onUploadError(e);
                        }
                    });
                }
            }
        }, "photo-upload").start();
    }

    private static byte[] post(PicParameter param, String path) throws IOException {
        if (StringHelper.isEmpty(param.uploadUrl)) {
            throw new IOException("no upload link");
        }
        String url = param.uploadUrl.startsWith("/") ? AppGlobals.getWebSite() + param.uploadUrl : param.uploadUrl;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "image/jpeg");
        AuthSession session = AppInfo.getInstance().getAuthSession();
        if (session.isLoggedIn() && isAppSite(url)) {
            c.setRequestProperty("X-ACCESS-TOKEN", session.getToken());
        }
        try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(path)) {
            copy(in, out);
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("upload answered " + c.getResponseCode() + " " + c.getHeaderField("X-RESULT-MESSAGE"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            copy(in, body);
        }
        return body.toByteArray();
    }

    private static boolean isAppSite(String url) throws IOException {
        URL site = new URL(AppGlobals.getWebSite());
        URL target = new URL(url);
        return site.getProtocol().equalsIgnoreCase(target.getProtocol())
                && site.getHost().equalsIgnoreCase(target.getHost());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
