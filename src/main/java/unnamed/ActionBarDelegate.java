package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Builds an assets screen's window: the custom action bar on top of a content frame that takes the
 * screen's own layout.
 */
public class ActionBarDelegate {
    private final Activity activity;
    private final ActionBarContract.Listener listener;
    private LinearLayout root;
    private FrameLayout content;
    private ActionBarView actionBarView;

    public ActionBarDelegate(Activity activity, ActionBarContract.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void init() {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xfff5f5f5);
        actionBarView = new ActionBarView(activity, listener);
        root.addView(actionBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(activity);
        content.setId(com.lanrovan.sdk.assets.R.id.as_bar_content);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getRootView() {
        return root;
    }

    public ActionBarView getActionBarView() {
        return actionBarView;
    }

    public void setContentLayout(int layoutResID) {
        content.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutResID, content, true);
    }

    public void setContentView(View view) {
        setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        content.removeAllViews();
        content.addView(view, params);
    }
}
