package unnamed;

import android.net.Uri;

/**
 * The web container's link rules. App links: lanrovan://close, lanrovan://takephoto,
 * lanrovan://contactinfo, lanrovan://pickcontact (query "fields" names the contact fields). On a
 * page link: need_login=1 (sign-in first), openNew=1 (a new web screen), external=1 (the system's
 * browser), navStyle=red|white, navClose=1 (a close button).
 */
public class UrlHelper {
    private static boolean isApp(Uri uri, String host) {
        return uri != null && "lanrovan".equals(uri.getScheme()) && host.equalsIgnoreCase(uri.getHost());
    }

    private static String query(Uri uri, String name) {
        try {
            return uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isCloseUrl(Uri uri) {
        return isApp(uri, "close");
    }

    public boolean isTakePictureUrl(Uri uri) {
        return isApp(uri, "takephoto");
    }

    public boolean isContactInfoUrl(Uri uri) {
        return isApp(uri, "contactinfo");
    }

    public boolean isPickContactUrl(Uri uri) {
        return isApp(uri, "pickcontact");
    }

    public String getContactOptions(Uri uri) {
        String fields = query(uri, "fields");
        return fields == null ? "name,phone" : fields;
    }

    public boolean isWebUrl(Uri uri) {
        return Notifier.isWebUri(uri);
    }

    public boolean isLoginRequiredUrl(Uri uri) {
        return isWebUrl(uri) && "1".equals(query(uri, "need_login"));
    }

    public boolean isNewWebViewUrl(Uri uri) {
        return isWebUrl(uri) && "1".equals(query(uri, "openNew"));
    }

    /** tel:, mailto: and sms: links, and page links marked external=1. */
    public boolean isExternalUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return "tel".equals(scheme) || "mailto".equals(scheme) || "sms".equals(scheme)
                || (isWebUrl(uri) && "1".equals(query(uri, "external")));
    }

    /** The bar's style: "white" when the link asks for it, else "red". */
    public String getStyle(Uri uri) {
        return "white".equals(query(uri, "navStyle")) ? "white" : "red";
    }

    public boolean needShowClose(Uri uri) {
        return "1".equals(query(uri, "navClose"));
    }

    public boolean shouldShowClose(Uri uri) {
        return needShowClose(uri);
    }

    /** The link without the openNew marker (the new screen opens it as a plain page). */
    public String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        return url.replaceAll("([?&])openNew=1(&|$)", "$1").replaceAll("[?&]$", "");
    }
}
