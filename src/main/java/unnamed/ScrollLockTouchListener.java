/*
 * Keeps a scrolling parent from taking over drags on the annual budget chart.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ScrollLockTouchListener implements View.OnTouchListener {
    final AnnualBudgetPanel panel;

    ScrollLockTouchListener(AnnualBudgetPanel annualBudgetPanel) {
        this.panel = annualBudgetPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On action 0 the parent is told not to intercept touches, and on action 1 interception is
        // allowed again. Every event still reaches the view's own handler and is reported as
        // handled.
        switch (event.getAction()) {
            case 0:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case 1:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        v.onTouchEvent(event);
        return true;
    }
}
