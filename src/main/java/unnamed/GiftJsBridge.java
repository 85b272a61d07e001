/*
 * Methods exposed to page JavaScript in the gift web view; the two close overloads act on
 * different activity references.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.jalvotra.moneymgr.app.act.GiftActivity;

public class GiftJsBridge {
    final GiftActivity activity;
    private GiftActivity gift;

    public GiftJsBridge(GiftActivity activity, GiftActivity gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @JavascriptInterface
    public void close() {
        // The no-argument close goes back through gift, which may be a different instance from
        // activity.
        if (this.gift != null) {
            this.gift.onBackPressed();
        }
    }

    @JavascriptInterface
    public void close(String param) {
        // True only for "a" in either case; any other value, including null, sets false.
        this.activity.setIsCloseHome("a".equalsIgnoreCase(param));
    }
}
