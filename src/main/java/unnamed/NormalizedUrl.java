package unnamed;

import android.net.Uri;

/** A link as a cookie store keys it: scheme (http when none) and host, lower case, and the path. */
public class NormalizedUrl {
    private final String url;

    public NormalizedUrl(String raw) {
        String s = raw == null ? "" : raw.trim();
        if (!s.contains("://")) {
            s = "http://" + s;
        }
        Uri uri = Uri.parse(s);
        String scheme = uri.getScheme() == null ? "http" : uri.getScheme().toLowerCase();
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        url = scheme + "://" + host + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + path;
    }

    @Override
    public String toString() {
        return url;
    }
}
