/*
 * Hosts the asset detail screen. onCreate runs initTitle first because it reads the launch intent
 * and sets productId and positionType. The AssetDetailFragment placed in flContent is built from
 * those two values. It then sets up the reservation button and logs an entry event chosen by
 * positionType. onDestroy logs the matching back event. Types 1 and 2 have their own branches, and
 * any other value, including the -1 default, takes the third.
 */
package com.finance.asset.presentation.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import unnamed.Analytics;
import unnamed.ConfigStore;
import unnamed.Navigator;
import unnamed.NumberUtils;

public class AssetDetailActivity extends FragmentActivity {

    private int productId;
    private String title;
    private int positionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_asset_detail);
        initTitle();
        // replace removes any fragment already in flContent, so a restored fragment does not end
        // up stacked under the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, AssetDetailFragment.newInstance(productId, positionType))
                .commitAllowingStateLoss();
        setupReserveButton();

        if (1 == positionType) {
            Analytics.trackEvent("FixedPositionEntry");
        } else if (2 == positionType) {
            Analytics.trackEvent("client_position_enter_fund_position_screen");
        } else {
            Analytics.trackEvent("client_position_enter_licaijin_list");
            // Only the third branch logs two events.
            Analytics.trackEvent("FinancialGoldPositionEntry");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (1 == positionType) {
            Analytics.trackEvent("client_position_click_period_product_detail_back");
        } else if (2 == positionType) {
            Analytics.trackEvent("client_position_click_fund_position_detail_back");
        } else {
            Analytics.trackEvent("client_position_click_licaijin_list_back");
        }
    }

    /**
     * The button is set up only for position type 1 with a non-empty cached URL; otherwise the
     * view keeps whatever state the layout gives it.
     */
    private void setupReserveButton() {
        TextView textView = (TextView) findViewById(R.id.vRight);
        final String reserveUrl = ConfigStore.getString("CACHE_RESERVE_PRODUCT_URL", null);
        if (textView != null && positionType == 1 && !TextUtils.isEmpty(reserveUrl)) {
            textView.setText(R.string.sdk_finance_asset_view_reservation);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Analytics.trackEvent("FixedPositionReservationRecordClick");
                                                Navigator.navigate(AssetDetailActivity.this, reserveUrl);
                                            }
                                        }
            );
        }
    }

    private void initTitle() {
        // This local shadows the field and is copied to it once below; it stays -1 when there is
        // no intent, no type parameter or a parse failure.
        int positionType = -1;
        String urlTitle = "";
        String s = "";
        Intent intent = getIntent();
        if (intent != null) {
            s = intent.getStringExtra("extra_title");
            String uri = intent.getStringExtra("from_url");
            // A missing from_url makes Uri.parse or contains throw; the catch leaves productId at
            // 0 and positionType at -1.
            try {
                Uri routeUri = Uri.parse(uri);
                if (routeUri != null) {

                    // For "...?id=17&title=Fund&type=2" this gives productId 17, urlTitle "Fund"
                    // and positionType 2; a missing or unparsable id gives 0.
                    productId = NumberUtils.parseInt(routeUri.getQueryParameter("id"), 0);
                    urlTitle = routeUri.getQueryParameter("title");
                    positionType = NumberUtils.parseInt(routeUri.getQueryParameter("type"), -1);
                }
                // A URL containing gotolicaijin with no usable id gets the fixed product id 203.
                if (productId == 0 && uri.contains("gotolicaijin")) {
                    productId = 203;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.positionType = positionType;

        // The URL's title wins; when it is missing or empty, extra_title is used, and that may be
        // null.
        title = !TextUtils.isEmpty(urlTitle) ? urlTitle : s;
        TextView tvTitle = (TextView) findViewById(R.id.vTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        TextView tvLeft = (TextView) findViewById(R.id.vLeft);
        if (tvLeft != null) {
            // The left title view closes the screen, which then triggers the back event in
            // onDestroy.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              finish();
                                          }
                                      }
            );
        }
    }
}
