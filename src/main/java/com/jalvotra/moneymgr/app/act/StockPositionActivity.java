/*
 * Shows one stock position passed in as MessagePack bytes in the launching intent. initViews
 * decodes the position, fills the title, total value, daily income and rate, a two-row detail
 * table and a quote web page, and then asks the server for position details. A position that is
 * missing or fails to decode finishes the activity at once. The static getPosition, setPosition
 * and showPositionFor let code outside the class read, replace and redraw the position. A new
 * detail request cancels the previous one.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.request.StockPositionDetailRequest;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.BankDisplayUtils;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.MessagePackFactory;
import unnamed.RequestNullException;
import unnamed.ResultFormatException;
import unnamed.ResultNullException;
import unnamed.StockPositionCallback;
import unnamed.SummaryRowView;
import unnamed.ValidationUtils;
import unnamed.ViewUtils;

@EActivity(R.layout.csw_stock_position_activity)
public class StockPositionActivity extends BaseFragmentActivity {
    @ViewById(R.id.positionTypeText)
    TextView typeText;
    @ViewById(R.id.positionBypeIcon)
    ImageView typeIcon;

    @ViewById(R.id.todayIncome)
    TextView dayIncomeText;
    @ViewById(R.id.todayIncomePercent)
    TextView dayRateText;
    @ViewById(R.id.positionTotalValueNumberText)
    TextView moneyText;
    @ViewById(R.id.brokerIcon)
    ImageView brokerIcon;
    @ViewById(R.id.funName)
    TextView orgNameText;
    @ViewById(R.id.productName)
    TextView showNameText;
    @ViewById(R.id.table)
    TableLayout detailTable;

    @ViewById(R.id.webview)
    WebView webView;

    /**
     * Handle of the latest detail request, kept so that a repeat call can cancel it.
     */
    private CancellableRequest positionRequest;
    private StockPosition position;

    public static StockPosition getPosition(StockPositionActivity activity) {
        return activity.position;
    }

    public static StockPosition setPosition(StockPositionActivity activity, StockPosition
            position) {
        activity.position = position;
        return position;
    }

    public static void showPositionFor(StockPositionActivity activity, StockPosition position) {
        activity.showPosition(position);
    }

    @AfterViews
    void initViews() {
        // The intent is read first because every later step uses the decoded position.
        readPositionFromIntent();
        if (position != null) {
            showPosition(position);
            requestPositionDetail();
        } else {
            // Without a decodable position there is nothing to show, so the page closes.
            finish();
        }
    }

    private void showBasisHeader(StockPosition position) {
        getTitleBar().setLeftItem(R.id.title_left_button,
                R.string.csw_back_button_text, true);
        getTitleBar().setRightVisible(false);
        // The titles are set only when the basis name and stock code are both present; otherwise
        // the title bar shows just its back button.
        if (position != null && position.getBasis() != null && position.getBasis().name != null &&
                position.code != null) {
            getTitleBar().setTitles(position.getBasis().name, 0, position.code, 0);
            getTitleBar().setSubtitleVisible(true);
        }
    }

    @Override
    public boolean isRootPage() {
        return false;
    }

    @Override
    public boolean onTitleBarButtonClick(int id) {
        boolean result = true;
        if (R.id.title_left_button == id) {
            onBackPressed();
        } else {
            result = super.onTitleBarButtonClick(id);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_enter,
                R.anim.finish_exit);
    }

    private void readPositionFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must hold a MessagePack-encoded StockPosition; a missing or empty array
            // leaves position null.
            byte[] data = intent.getByteArrayExtra("KEDetailData");
            if (data != null && data.length > 0) {
                try {
                    // Decoding failures are printed and swallowed, leaving position null so that
                    // initViews finishes the page.
                    position = MessagePackFactory.read(data, StockPosition.class);
                } catch (ResultNullException e) {
                    e.printStackTrace();
                } catch (ResultFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showPosition(StockPosition position) {
        if (position != null) {
            showBasisHeader(position);
            // Without a basis, the type bar, basic info and total value are left untouched, while
            // income, rate, table and web quote are still filled.
            if (position.getBasis() != null) {
                typeText.setText(ValidationUtils.nullToEmpty(position.getBasis().typeName));
                typeIcon.setBackgroundResource(R.drawable.csw_p_type_bkg);
                findViewById(R.id.positionTypeBar)
                        .setBackgroundColor(CollectionUtils.parseColor(position.getBasis().typeShowColor, Color.GRAY));
                showBasicInfo(position);

                if (position.getBasis().money != null) {
                    // Values of 10,000,000 or more are divided by 10000 and the unit label is
                    // shown; for example, -25,000,000 becomes "-" plus formatYuan(2500). The sign
                    // is always prefixed by hand, and formatYuan gets the absolute value.
                    if (Math.abs(position.getBasis().money) >= 10000000) {
                        moneyText.setText((position.getBasis()
                                .money < 0 ? "-" : "") + BankDisplayUtils.formatYuan
                                (Math.abs(position.getBasis().money) / 10000));
                        ViewUtils.setVisible(findViewById(R.id.positionTotalValueUnitText));
                    } else {
                        moneyText.setText((position.getBasis().money < 0 ? "-"
                                : "") + BankDisplayUtils.formatYuan(Math.abs(position.getBasis()
                                .money)));
                        ViewUtils.setGone(findViewById(R.id.positionTotalValueUnitText));
                    }
                } else {
                    // A null total value shows the empty-string resource and hides the unit label.
                    moneyText.setText(R.string.csw_empty_string);
                    ViewUtils.setGone(findViewById(R.id.positionTotalValueUnitText));
                }
            }
            if (position.dayIncomeBalance != null) {
                // Zero counts as positive and gets a "+" prefix.
                dayIncomeText.setText((position.dayIncomeBalance >= 0 ? "+" : "-")
                        + BankDisplayUtils.formatCompactAmount(new DecimalFormat
                        ("##0.00"), position.dayIncomeBalance));
            } else {
                dayIncomeText.setText(getString(R.string.csw_empty_string));
            }

            if (position.dayIncomeBalance != null && position.marketValue != null) {
                // The rate is today's income divided by the value before today's income. For
                // example, income 50 with market value 1050 gives 50 / 1000 = 0.05, which is
                // scaled by 10000 to 500 and shown as "+" plus formatYuan(500). When market value
                // minus income is zero or less, -1 is used instead of the ratio.
                double incomeP = position.marketValue - position.dayIncomeBalance > 0 ?
                        (float) position.dayIncomeBalance / (position.marketValue - position
                                .dayIncomeBalance) : -1d;
                incomeP = incomeP * 10000;
                dayRateText.setText(getString(R.string.csw_p_income_format, (incomeP >= 0 ? "+"
                        : "-") + BankDisplayUtils.formatYuan((long) incomeP)));
                ViewUtils.setVisible(dayRateText);
            } else {
                // The rate is hidden unless both today's income and the market value are known.
                ViewUtils.setGone(dayRateText);
            }

            showDetailTable(position);
            loadWebQuote(position);
        }
    }

    private void showBasicInfo(StockPosition position) {
        BasisPosition basis = position.getBasis();
        // Org name and tail number are joined with no separator, and each null becomes an empty
        // string.
        orgNameText.setText(ValidationUtils.nullToEmpty(basis.orgName) + ValidationUtils.nullToEmpty(basis.tailNo));
        showNameText.setText(ValidationUtils.nullToEmpty(basis.showName));
        if (position.brokerId != null) {
            brokerIcon.setImageResource(BankDisplayUtils.getBrokerIconId(position.brokerId));
        } else {
            // A null brokerId falls back to the generic broker logo.
            brokerIcon.setImageResource(R.drawable.csw_compose_broker_normal_logo);
        }
    }

    private void showDetailTable(StockPosition position) {
        if (position != null) {
            // The table is cleared first, so each call rebuilds its rows instead of appending to
            // earlier ones.
            detailTable.removeAllViews();
            SummaryRowView rowView2 = new SummaryRowView();
            View view2 = rowView2.createView(getLayoutInflater(), this, null);
            if (position.incomeBalance != null) {
                double incomeBalance = 0;

                // Without both prices, the cell shows only the formatted income amount.
                String str = BankDisplayUtils.formatCompactAmount(new DecimalFormat("##0.00"),
                        position.incomeBalance);
                if (position.lastPrice != null && position.costPrice != null) {
                    // The rate is (last - cost) / cost scaled by 10000. For example, cost 1000 and
                    // last 1100 give 0.1, which becomes 1000 and is shown with "+" in the
                    // income-with-rate format. A cost of zero or less uses -1, which scales to
                    // -10000.
                    incomeBalance = position.costPrice > 0 ?
                            (float) (position.lastPrice - position.costPrice) / position.costPrice : -1d;
                    incomeBalance = incomeBalance * 10000;
                    str = getString(R.string.csw_p_income_with_rate,
                            BankDisplayUtils.formatCompactAmount(new DecimalFormat("##0.00"), position.incomeBalance),
                            (incomeBalance >= 0 ? "+" : "-") + BankDisplayUtils.formatYuan((long) incomeBalance));
                }
                // The sign prefix and the trend colour both follow incomeBalance, with zero
                // counting as positive.
                rowView2.setValues(getString(R.string.csw_p_income),
                        (position.incomeBalance >= 0 ? "+" : "-") + str,
                        BankDisplayUtils.getTrendColor(position.incomeBalance));
            } else {
                rowView2.setValuesWithDefaultColor(getString(R.string.csw_p_income),
                        getString(R.string.csw_empty_string));
            }

            // The cost price is shown as the second value pair of the first row.
            if (position.costPrice != null) {
                rowView2.setSecondValues(getString(R.string.csw_p_cost_price), BankDisplayUtils.formatYuan
                        (position.costPrice));
            } else {
                rowView2.setSecondValues(getString(R.string.csw_p_cost_price),
                        getString(R.string.csw_empty_string));
            }

            detailTable.addView(view2);

            SummaryRowView rowView3 = new SummaryRowView();
            View view3 = rowView3.createView(getLayoutInflater(), this, null);
            if (position.currentAmount != null) {
                // The share count is shown as its sign plus its absolute value, followed by a
                // fixed unit suffix; for example, -300 becomes "-300" and the suffix.
                rowView3.setValuesWithDefaultColor(getString(R.string.csw_p_left_shares),
                        (position.currentAmount !=
                                null && position.currentAmount < 0 ? "-" : "") + String
                                .valueOf(Math.abs(position.currentAmount)) + "(股)");
            } else {
                rowView3.setValuesWithDefaultColor(getString(R.string.csw_p_left_shares),
                        getString(R.string.csw_empty_string));
            }
            // The second row carries a single value, so its second pair is hidden.
            rowView3.hideSecondValues();
            detailTable.addView(view3);

        }
    }

    private void loadWebQuote(StockPosition position) {
        // The quote page needs both code and market code; otherwise the web view is not made
        // visible or loaded here.
        if (position != null && position.code != null && position.marketCode != null) {
            ViewUtils.setVisible(webView);
            // The path ends with code.marketCode; for example, code 600000 and market SH give
            // /quote/#/detail/600000.SH after the base returned by QuoteSite.get.
            String url = unnamed.QuoteSite.get("http://203.0.113.10") + "/quote/#/detail/" + position.code + "." + position.marketCode;
            // JavaScript, DOM storage and zoom are enabled before loadUrl so that they are in
            // effect for this page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.loadUrl(url);
        }
    }

    private void requestPositionDetail() {
        if (position != null) {
            // An earlier detail request is cancelled before a new one replaces the handle.
            if (positionRequest != null) {
                positionRequest.cancel(true);
            }
            StockPositionDetailRequest request = new StockPositionDetailRequest();
            // Only positionRealId is sent, and the response goes to StockPositionCallback.
            request.positionRealId = position.positionRealId;
            try {
                positionRequest = getApiService().executeStockPositionDetail(request, new StockPositionCallback
                        (this, null));
            } catch (RequestNullException e) {
                // No request is sent, and the page keeps showing the data decoded from the intent.
                e.printStackTrace();
            }
        }
    }
}
