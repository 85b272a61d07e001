package com.jalvotra.financessdk.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The fund SDK's buy (extra "type" 1, a FundData) and redeem (type 2, a FundTradeData) screen.
 * Trading goes through the fund company's own trade service, which this build does not carry, so
 * the screen says so and closes with RESULT_CANCELED: the caller sees the trade as not done.
 */
public class FundTradingActivity extends Activity {

    static final String NOT_AVAILABLE = "Fund trading is not available";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        Toast.makeText(this, NOT_AVAILABLE, Toast.LENGTH_LONG).show();
        finish();
    }
}
