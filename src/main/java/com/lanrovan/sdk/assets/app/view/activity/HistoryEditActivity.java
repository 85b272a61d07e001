/*
 * Shows one position history record taken from the launching Intent, with its profit and capital
 * amounts, and lets the user edit either value or delete the record. The base class calls
 * initContentViews to fill the views. Clicks go through onClick either to a number input or to a
 * swipe delete helper that works with the presenter built on the history repository.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.PositionHistory;

import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.HistoryEditPresenter;
import unnamed.ProfitColorResolver;
import unnamed.SwipeDeleteHelper;
import unnamed.SwipeListeners;

/**
 * 历史数据保存
 *
 */

public class HistoryEditActivity extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {

    /**
     * Read from the Intent in initContentViews; null closes the screen before any view is bound or
     * listener set.
     */
    private PositionHistory history;

    private TextView earningsText;
    private TextView capitalText;

    @NonNull
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_history_edit_layout;
    }

    @Override
    public void onSaveClicked() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.earningsLayout) {
            bindDefaultNumberInput(earningsText);
        } else if (id == R.id.capitalLayout) {
            bindDefaultNumberInput(capitalText);
        } else if (id == R.id.delete_iv) {
            // A new helper is made on each delete click. It runs the deletion through this
            // screen's presenter and reports completion to the listener built for this activity.
            SwipeDeleteHelper helper = new SwipeDeleteHelper(this, (HistoryEditPresenter) getPresenter());
            helper.setOnDeletedListener(SwipeListeners.forActivity(this));
            helper.delete(history);
        }
    }

    public static void finishEditing(HistoryEditActivity activity) {
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void initContentViews() {
        history = CacheUtils.getObject(getIntent(), PositionHistory.class, "extra-key-history");
        if (history == null) {
            finish();
            return;
        }

        //收益和本金
        earningsText = (TextView) findViewById(R.id.tvEarnings);
        // Both amounts are formatted with ProfitColorResolver.formatAmount, taken directly from
        // the record's profit and capital fields.
        earningsText.setText(ProfitColorResolver.formatAmount(history.profit));

        capitalText = (TextView) findViewById(R.id.tvCapital);
        capitalText.setText(ProfitColorResolver.formatAmount(history.capital));

        //设置监听器
        findViewById(R.id.delete_iv).setOnClickListener(this);
        findViewById(R.id.earningsLayout).setOnClickListener(this);
        findViewById(R.id.capitalLayout).setOnClickListener(this);
    }

    @NonNull
    public HistoryEditPresenter createPresenter() {
        return new HistoryEditPresenter(this, AssetsManager.getInstance().getHistoryRepository());
    }
}
