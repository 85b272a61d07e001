/*
 * Binds ForumWebFragment's views. During onCreate it registers with its own notifier and keeps the
 * root view for findViewById. After onViewCreated it looks up the error page, progress bar, web
 * view and refresh button, attaches the refresh listener, and then runs initWebView. The lookups
 * must come before initWebView, which uses webView straight away.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumWebFragmentGenerated extends ForumWebFragment implements HasViews, OnViewChangedListener {
    
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This instance's notifier is active only during super.onCreate, and the previous one is
        // restored after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public View findViewById(final int id) {
        // Null before the view exists and after onDestroyView.
        return rootView == null? null : rootView.findViewById(id);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }
    
    private void registerViewListener(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void onViewChanged(final HasViews hasViews) {
        errorView = hasViews.findViewById(R.id.error_page);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.loading);
        webView = (WebView) hasViews.findViewById(R.id.web);
        final View refreshView = hasViews.findViewById(R.id.refresh);
        // If the layout has no refresh view, no listener is set.
        if (refreshView != null) {
            refreshView.setOnClickListener(new ForumRefreshClickListener(this));
        }
        initWebView();
    }
}
