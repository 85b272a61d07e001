package unnamed;

/** Whether a link is a page a web view can load again (http, https or file). */
public class UrlUtils {
    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
}
