package unnamed;

import android.webkit.ValueCallback;

/**
 * The SDK's web view as its JavaScript bridge sees it: the bridge that carries the page's messages,
 * and running a script in the page. (The web container's other members come with its controller.)
 */
public interface SdkWebView {
    JsBridge getJsBridge();

    void evaluateScript(String js, ValueCallback<String> valueCallback);
}
