package unnamed;

/** A web engine's cookies. */
public interface WebCookieManager {
    void setCookie(String url, String cookie);

    String getCookie(String url);

    void flush();
}
