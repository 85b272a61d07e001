package unnamed;

import android.support.v4.app.FragmentManager;

import java.util.List;

/** The screen hosting a web page: shows the buttons the page asks for in its bar. */
public interface ButtonCallback {
    void showButtons(List<WebButtonData> buttons, JsBridge jsBridge);

    default void setNavButtons(List<WebButtonData> buttons, JsBridge jsBridge) {
        showButtons(buttons, jsBridge);
    }

    FragmentManager getSupportFragmentManager();
}
