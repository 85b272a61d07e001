/*
 * Click listener that starts the add-account flow from the clicked view, choosing the arguments by
 * the view id. It logs an analytics event only when the start reports success. The four TextView
 * fields are filled by its ViewInjector and are not read here.
 */
package com.jalvotra.moneymgr.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalvotra.moneymgr.R;

import java.lang.ref.WeakReference;

import unnamed.AddAccountHelper;
import unnamed.Analytics;

/**
 * 新增账户 或者 绑定银行卡 行为定义
 */
public class AddAccountAwardHolder implements View.OnClickListener {
    /**
     * Set from the first clicked view's context and reused for later clicks; it is held weakly so
     * that the holder does not keep that context alive.
     */
    private WeakReference<Context> contextRef;

    @InjectView(R.id.tvBindCardText1)
    TextView mTvBindCardText1;

    @InjectView(R.id.tvBindCardText2)
    TextView mTvBindCardText2;

    @InjectView(R.id.tvBindBrokerText1)
    TextView mTvBindBrokerText1;

    @InjectView(R.id.tvBindBrokerText2)
    TextView mTvBindBrokerText2;


    @Override
    public void onClick(View v) {
        Context context = null;
        if (contextRef == null) {
            contextRef = new WeakReference<Context>(v.getContext());
        }
        // The context can still come back null once it has been collected, and then the click does
        // nothing.
        if (contextRef != null) {
            context = contextRef.get();
        }
        if (context != null) {
            // tvBindBroker passes 2 and logs event 2252, and tvBindCard passes 1 and logs 2253.
            // Any other view passes 1 without logging.
            if (v.getId() == R.id.tvBindBroker) {
                if (AddAccountHelper.startAddAccount(context, true, 2, true)) {
                    Analytics.onEvent(2252);
                }
            } else if (v.getId() == R.id.tvBindCard) {
                if (AddAccountHelper.startAddAccount(context, true, 1, true)) {
                    Analytics.onEvent(2253);
                }
            } else {
                AddAccountHelper.startAddAccount(context, true, 1, true);
            }
        }
    }
}
