/*
 * Wraps the login fragment so that view lookup, button wiring and auth results are handled for it.
 * During onCreate it registers itself with its own notifier. When onViewCreated fires that
 * notifier, onViewChanged attaches click listeners to the two third-party login buttons.
 * findViewById reads contentView_, which onCreateView sets and onDestroyView clears. onAuthResult
 * is posted to a main-looper handler. The posted runnable calls back through
 * callSuperOnAuthResult, so the superclass handling always runs on the UI thread, whatever thread
 * delivered the result.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BaseAccount;
import unnamed.LoginResultRunnable;
import unnamed.ThirdPartyLoginClickListener;
import unnamed.ThirdPartyLoginFragment;
import unnamed.ThirdPartyLoginTapListener;

public final class ThirdPartyLoginFragment_
    extends ThirdPartyLoginFragment
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    public static void callSuperOnAuthResult(ThirdPartyLoginFragment_ fragment_, BaseAccount account) {
        fragment_.superOnAuthResult(account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call adds listeners to whichever notifier is current, so this swap
        // routes the registration into this fragment's notifier. Restoring the previous notifier
        // afterwards leaves any enclosing notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null, which is why
        // onViewChanged null-checks each view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The default layout is inflated only when the superclass supplies no view. Passing false
        // leaves attaching the view to the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_third_party_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so later lookups return null instead of reaching
        // a dead hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so the onViewChanged lookups can find the buttons.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_xml3;
        view_xml3 = hasViews.findViewById(R.id.btn_third_party_weixin);
        // A button missing from the layout is skipped with no error.
        if (view_xml3 != null) {
            view_xml3.setOnClickListener(new ThirdPartyLoginClickListener(this));
        }
        view_xml3 = hasViews.findViewById(R.id.btn_third_party_sina_weibo);
        if (view_xml3 != null) {
            view_xml3.setOnClickListener(new ThirdPartyLoginTapListener(this));
        }
    }

    @Override
    public void onAuthResult(BaseAccount account) {
        // Returns at once; the superclass result handling runs later on the main thread.
        handler_.post(new LoginResultRunnable(ThirdPartyLoginFragment_.this, account));
    }

    private void superOnAuthResult(BaseAccount account) {
        super.onAuthResult(account);
    }
}
