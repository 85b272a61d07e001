/*
 * A settings screen that shows a title bar and four tappable rows, and opens a web page through
 * UrlRouter for each row. onCreate sets the layout and then calls initViews, which wires the rows
 * to this activity's onClick. initViews also hides the payment-related rows when the feature
 * config does not support payment, and shows the coupon red dot from a stored boolean.
 * openCouponPage clears that same boolean, so the two methods share one preference key.
 */
package com.finance.asset.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import unnamed.Analytics;
import unnamed.AssetApi;
import unnamed.ProfilePreferences;
import unnamed.AppInfo;
import unnamed.UrlRouter;

/**
 * 设置
 */
public class SettingsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_setting);

        initViews();
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.vTitle);
        if (tvTitle != null) {
            String title = tvTitle.getText().toString();
            // The activity title is used only when the layout leaves the title text empty, so a
            // title set in the layout wins.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setText(getTitle());
            }
        }
        // The back control simply finishes the activity; it is not routed through onClick.
        TextView tvLeft = (TextView) findViewById(R.id.vLeft);
        if (tvLeft != null) {
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // All four rows share this activity as listener, and onClick tells them apart by view id.
        findViewById(R.id.itemBankManage).setOnClickListener(this);
        findViewById(R.id.itemCoupon).setOnClickListener(this);
        findViewById(R.id.itemWacaibao).setOnClickListener(this);
        findViewById(R.id.itemInvestStyle).setOnClickListener(this);

        // Both payment-dependent rows, this one and the one below, read the same flag, so they are
        // always shown or hidden together.
        findViewById(R.id.llItemBankManage).setVisibility(AppInfo.getInstance().getFeatureConfig().isPaymentSupported() ? View.VISIBLE : View.GONE);

        ProfilePreferences mProfileUser = new ProfilePreferences(getApplicationContext());
        findViewById(R.id.lanrovanBaoAndPassword).setVisibility(AppInfo.getInstance().getFeatureConfig().isPaymentSupported() ? View.VISIBLE : View.GONE);
        // The dot shows only when the stored flag is true; a missing key reads as false and hides
        // it.
        findViewById(R.id.ivGroupRedDot).setVisibility(!mProfileUser.getBoolean("key_red_dot_coupon_result", false) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.itemBankManage) {
            openBankCardPage();

        } else if (i == R.id.itemCoupon) {
            openCouponPage();

        } else if (i == R.id.itemWacaibao) {
            openPasswordPage();

        } else if (i == R.id.itemInvestStyle) {
            openRiskPage();

        }
    }

    /**
     * 投资风格
     */
    private void openRiskPage() {
        UrlRouter.open(this, AssetApi.buildUrl("/fcactive/term/risk/app/index.html"));
    }

    private void openPasswordPage() {
        Analytics.trackEvent("client_wacaibao_token");
        UrlRouter.open(this, AssetApi.buildUrl("/m/wacpay/pwd/index.htm?lanrovanClientNav=1"));
    }

    /**
     * 银行卡
     */
    private void openBankCardPage() {
        Analytics.trackEvent("client_my_bank_card");
        UrlRouter.open(this, AssetApi.buildUrl("/m/wacpay/card/index.htm?lanrovanClientNav=1"));
    }

    /**
     * 优惠券
     */
    private void openCouponPage() {
        UrlRouter.open(this, AssetApi.buildUrl("/finance/h5/my-coupons.action?need_login=1"));
        // The dot is hidden on screen at once, and the flag is written false so that the next
        // initViews also keeps it hidden.
        findViewById(R.id.ivGroupRedDot).setVisibility(View.GONE);
        ProfilePreferences mProfileUser = new ProfilePreferences(getApplicationContext());
        mProfileUser.edit().putBoolean("key_red_dot_coupon_result", false).apply();
        Analytics.trackEvent("client_my_coupon");
    }
}
