package unnamed;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

/**
 * Receives a finished gesture: pattern holds the digits 1-9 of the touched dots in order.
 */
public interface GesturePwdListener {
    void onPatternInput(GesturesPwdView view, String pattern);
}
