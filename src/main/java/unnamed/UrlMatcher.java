package unnamed;

/** Whether a link is one of the app's own (lanrovan://), which the URL router opens. */
public class UrlMatcher {
    public static boolean matches(String url) {
        return url != null && url.startsWith("lanrovan://");
    }
}
