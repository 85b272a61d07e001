package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import unnamed.WindowChangeListener;

/**
 * The support FragmentTabHost plus what the main screens ask of it: the fragment of the current
 * tab, and a listener told when the host is attached to or detached from its window.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    /** Told when the tab host joins or leaves its window. */
    public interface WindowListener {
        void onTabWindowReady();

        void onTabWindowHidden();
    }

    private FragmentManager fragmentManager;
    private WindowListener windowListener;
    private WindowChangeListener windowChangeListener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.fragmentManager = manager;
    }

    /**
     * The support host always keeps tab fragments: leaving a tab detaches its fragment, which
     * keeps the instance and its saved view state for the next visit. Callers ask for exactly
     * that (true); other values change nothing.
     */
    public void setKeepFragmentStatus(boolean keep) {
    }

    /** The fragment the host added for the current tab (its tag is the tab tag), or null. */
    public Fragment getCurrentTabFragment() {
        String tag = getCurrentTabTag();
        if (fragmentManager == null || tag == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    public void setOnWindowChangedListener(WindowListener listener) {
        this.windowListener = listener;
    }

    public void setOnWindowChangedListener(WindowChangeListener listener) {
        this.windowChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        // The support host attaches the current tab's fragment here, so listeners run after it.
        super.onAttachedToWindow();
        if (windowListener != null) {
            windowListener.onTabWindowReady();
        }
        if (windowChangeListener != null) {
            windowChangeListener.onWindowAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (windowListener != null) {
            windowListener.onTabWindowHidden();
        }
        if (windowChangeListener != null) {
            windowChangeListener.onWindowDetached();
        }
    }
}
