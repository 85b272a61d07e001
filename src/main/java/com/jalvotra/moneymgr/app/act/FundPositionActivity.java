/*
 * Shows the details of one fund holding, passed in as MessagePack bytes in the KEDetailData intent
 * extra. After views bind, loadPosition decodes a PositionFund, and the activity finishes if that
 * fails. Otherwise showFund sets the title, fills the income and capital area with one of two
 * layouts chosen by the basis type, shows the institution info, appends two summary rows to the
 * table and loads a fund web page into the WebView. Back navigation, from the title bar or the
 * back key, slides the screen down.
 */
package com.jalvotra.moneymgr.app.act;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.PositionFund;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.SummaryRowView;
import unnamed.CalendarDate;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.BankDisplayUtils;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;
import unnamed.ViewUtils;
import unnamed.FundPositionWebViewClient;

@EActivity(R.layout.act_position_fund)
public class FundPositionActivity extends BaseFragmentActivity {

    @ViewById
    TableLayout summaryTable;

    @ViewById(R.id.income)
    TextView incomeView;

    @ViewById(R.id.capital)
    TextView capitalView;

    @ViewById(R.id.type)
    TextView typeView;

    @ViewById(R.id.orgLogo)
    ImageView orgLogoView;

    @ViewById(R.id.orgName)
    TextView orgNameView;

    @ViewById(R.id.showName)
    TextView showNameView;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.typeIcon)
    ImageView typeIconView;

    @ViewById(R.id.rate)
    TextView rateView;

    @ViewById(R.id.hint)
    TextView hintView;

    @AfterViews
    void initViews() {
        // All content comes from the intent, so it is shown as soon as views are bound.
        loadPosition();
    }

    private void loadPosition() {

        PositionFund fund = null;

        byte[] data = getIntent().getByteArrayExtra("KEDetailData");

        if (data != null && data.length >= 0) {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

            try {
                inputStream.reset();
                Unpacker unpacker = MessagePackFactory.getMessagePack().createUnpacker(inputStream);
                fund = unpacker.read(PositionFund.class);
            } catch (Throwable tr) {
                Logger.error("AssetsDetailActivity", "can't restore position data!", tr);
            } finally {
                CollectionUtils.closeQuietly(inputStream);
            }
        }

        if (fund != null) {
            showFund(fund);
        } else {
            // Without a decoded fund there is nothing to show, so the screen closes.
            finish();
        }
    }

    private void showFund(PositionFund positionFund) {
        showTitle(positionFund.getBasis());
        // Basis type 3 gets the seven-day layout; every other type, and a missing basis, gets the
        // normal one.
        if (positionFund.getBasis() != null && positionFund.getBasis().type == 3) {
            showSevenDayFund(positionFund );
        } else {
            showNormalFund(positionFund );
        }
        showOrgInfo(positionFund.getBasis());
        // Summary rows are appended to the table, not replacing earlier ones.
        addSummaryRows(positionFund);
        loadWebPage(positionFund);
    }

    private void showTitle(BasisPosition positionBasis) {
        getTitleBar().setLeftItem(R.id.actionbar_leftbutton_bg, R.string.title_back, true);
        getTitleBar().setRightVisible(false);
        // The title text is set only when a basis exists.
        if (positionBasis != null) {
            getTitleBar().setTitleWithColor(positionBasis.name, 0);
        }
    }

    private void showNormalFund(PositionFund positionFund ) {

        if (positionFund == null) {
            return;
        }


        // Type 6 gets its own icon; other types use the normal one.
        if (positionFund.getBasis() != null && positionFund.getBasis().type == 6) {
            typeIconView.setBackgroundResource(R.drawable.ic_fund_type_special);
        } else {
            typeIconView.setBackgroundResource(R.drawable.ic_fund_type_normal);
        }

        if (positionFund.getBasis() != null) {
            typeView.setText(ValidationUtils.nullToEmpty(positionFund.getBasis().typeName));
        }
        if (positionFund.getBasis() != null) {
            findViewById(R.id.channel).setBackgroundColor(CollectionUtils.parseColor(positionFund.getBasis().typeShowColor, Color.GRAY));
        }

        // Income and the yesterday rate appear only when both values exist; otherwise income shows
        // the none string and the rate view is hidden.
        if (positionFund.yesterdayProfitRate != null && positionFund.incomeLastDay != null) {
            incomeView.setText((positionFund.incomeLastDay >= 0 ? "+" : "-")
                + BankDisplayUtils.formatYuan(positionFund.incomeLastDay));
            // The rate is multiplied by 100 and formatted with two decimals, e.g. 0.0345 gives
            // 3.45 for the string resource.
            rateView.setText(getString(R.string.fund_yesterday_rate, new DecimalFormat("0.00").format(positionFund.yesterdayProfitRate * 100d)));
            ViewUtils.setVisible(rateView);
        } else {
            incomeView.setText(R.string.fund_value_none);
            ViewUtils.setGone(rateView);
        }

        if (positionFund.getBasis() != null && positionFund.getBasis().money != null) {
            // The wan view is shown only for money of 10000000 or more, and it is hidden
            // otherwise, including when money is missing.
            if (positionFund.getBasis().money >= 10000000) {
                ViewUtils.setVisible(findViewById(R.id.wan));
            } else {
                ViewUtils.setGone(findViewById(R.id.wan));
            }
            capitalView.setText(BankDisplayUtils.formatYuan(positionFund.getBasis().money));
        } else {
            capitalView.setText(R.string.fund_value_none);
            ViewUtils.setGone(findViewById(R.id.wan));
        }

        hintView.setText(R.string.fund_hint_normal);
    }

    private void showSevenDayFund(PositionFund positionFund ) {
        if (positionFund == null) {
            return;
        }

        typeIconView.setBackgroundResource(R.drawable.ic_fund_type_seven_day);
        // This layout never shows the yesterday rate.
        ViewUtils.setGone(rateView);

        // Income is shown only when myriadProfit, share and incomeLastDay are present.
        if (positionFund.myriadProfit != null && positionFund.share != null
            && positionFund.incomeLastDay != null) {
            // Income here always carries a plus sign.
            incomeView.setText("+" + BankDisplayUtils.formatYuan(positionFund.incomeLastDay));
        } else {
            incomeView.setText(R.string.fund_value_none);
        }

        if (positionFund.getBasis() != null && positionFund.getBasis().money != null) {
            if (positionFund.getBasis().money >= 10000000) {
                ViewUtils.setVisible(findViewById(R.id.wan));
            } else {
                ViewUtils.setGone(findViewById(R.id.wan));
            }
            capitalView.setText(BankDisplayUtils.formatYuan(positionFund.getBasis().money));
        } else {
            capitalView.setText(R.string.fund_value_none);
            ViewUtils.setGone(findViewById(R.id.wan));
        }

        if (positionFund.getBasis() != null) {
            typeView.setText(ValidationUtils.nullToEmpty(positionFund.getBasis().typeName));
        }

        findViewById(R.id.channel).setBackgroundColor(CollectionUtils.parseColor(positionFund.getBasis().typeShowColor, Color.GRAY));

        hintView.setText(R.string.fund_hint_seven_day);
    }

    private void showOrgInfo(BasisPosition basisPosition) {
        // A missing basis hides the whole institution block; otherwise the block is made visible
        // again.
        if (basisPosition == null) {
            ViewUtils.setGone(orgLogoView);
            ViewUtils.setGone(orgNameView);
            ViewUtils.setGone(showNameView);
        } else {
            ViewUtils.setVisible(orgLogoView);
            ViewUtils.setVisible(orgNameView);
            ViewUtils.setVisible(showNameView);

            // The logo is looked up from orgId through BankDisplayUtils, with a default icon when
            // orgId is missing.
            if (basisPosition.orgId != null) {
                orgLogoView.setImageResource(BankDisplayUtils.getBankIconId(basisPosition.orgId));
            } else {
                orgLogoView.setImageResource(R.drawable.ic_org_default);
            }
            // Institution name and tailNo are joined with no separator, and null parts become
            // empty.
            orgNameView.setText(ValidationUtils.nullToEmpty(basisPosition.orgName)
                + ValidationUtils.nullToEmpty(basisPosition.tailNo));

            showNameView.setText(ValidationUtils.nullToEmpty(basisPosition.showName));
        }
    }

    private void addSummaryRows(PositionFund positionFund ) {
        // No rows are added without a basis.
        if (positionFund == null || positionFund.getBasis() == null) {
            return;
        }

        {
            SummaryRowView summaryRowView = new SummaryRowView();
            // The row view is created first and added to the table only after both of its value
            // pairs are filled.
            View row = summaryRowView.createView(getLayoutInflater(), this, null);
            if (positionFund.getBasis() != null && positionFund.getBasis().capital != null) {
                summaryRowView.setSecondValues(getString(R.string.fund_label_capital),
                    BankDisplayUtils.formatYuan(positionFund.getBasis().capital));
            } else {
                summaryRowView.setSecondValues(getString(R.string.fund_label_capital),
                    getString(R.string.fund_value_none));
            }

            if (positionFund.pl == null) {
                summaryRowView.setValuesWithDefaultColor(getString(R.string.fund_label_profit), getString(R.string.fund_value_none));
            } else {
                // Profit always gets a plus sign and the trend color BankDisplayUtils gives for
                // 1L.
                summaryRowView.setValues(getString(R.string.fund_label_profit),
                    "+" + BankDisplayUtils.formatMoneyWithUnit(positionFund.pl),
                    BankDisplayUtils.getTrendColor(1L));
            }

            summaryTable.addView(row);
        }

        {
            SummaryRowView summaryRowView = new SummaryRowView();
            View row = summaryRowView.createView(getLayoutInflater(), this, null);
            // Type 3 shows only the seven-day percentage, multiplied by 100 to two decimals (e.g.
            // 0.0267 gives 2.67), and hides the second value pair; other types show share and net
            // value.
            if(positionFund.getBasis().type == 3){
                if (positionFund.percentSevenDay != null) {
                    summaryRowView.setValuesWithDefaultColor(getString(R.string.fund_label_seven_day),
                            getString(R.string.fund_percent_format,
                                    new DecimalFormat("0.00").format(positionFund.
                                            percentSevenDay * 100d)));
                } else {
                    summaryRowView.setValuesWithDefaultColor(getString(R.string.fund_label_seven_day), getString(R.string.fund_value_none));
                }
                summaryRowView.hideSecondValues();

            } else {
                if (positionFund.share != null) {
                    summaryRowView.setValuesWithDefaultColor(getString(R.string.fund_label_share), getString(
                            R.string.fund_share_format, BankDisplayUtils.formatYuan(positionFund.share)));
                } else {
                    summaryRowView.setValuesWithDefaultColor(getString(R.string.fund_label_share), getString(R.string.fund_value_none));
                }

                if (positionFund.netDay == null) {
                    summaryRowView.setSecondValues(getString(R.string.fund_label_net_value), getString(R.string.fund_value_none));
                } else {
                    // netDay is multiplied by 1000 before building the date, and that date's month
                    // and day label the net value.
                    CalendarDate calendarDate = new CalendarDate(positionFund.netDay * 1000);
                    if (positionFund.netValue == null) {
                        summaryRowView.setSecondValues(getString(
                                R.string.fund_net_value_date, calendarDate.month, calendarDate.day), getString(R.string.fund_value_none));
                    } else {
                        // netValue is divided by 100 and shown with two decimals, e.g. 12345 gives
                        // 123.45.
                        summaryRowView.setSecondValues(getString(
                                R.string.fund_net_value_date, calendarDate.month, calendarDate.day), new DecimalFormat("0.00").format(positionFund.netValue / 100d));
                    }
                }
            }

            summaryTable.addView(row);
        }
    }

    private void loadWebPage(PositionFund positionFund) {
        if (positionFund == null || positionFund.getBasis() == null) {
            return;
        }

        int type;
        // Maps basis type to the page's type parameter: 3 to 1, 5 to 2, 6 to 3, and anything else
        // to 1.
        switch (positionFund.getBasis().type) {
            case 3:
                type = 1;
                break;

            case 5:
                type = 2;
                break;

            case 6:
                type = 3;
                break;

            default:
                type = 1;
                break;
        }

        ViewUtils.setVisible(webView);
        // A missing fund code leaves the code parameter empty.
        String url = "https://cdn.moneyapp.example/qian/index.html?type=" + type +
            "&code=" + ValidationUtils.nullToEmpty(positionFund.fundCode);

        // Page events go to FundPositionWebViewClient, which is given this activity.
        webView.setWebViewClient(new FundPositionWebViewClient(this));

        WebSettings setting = webView.getSettings();
        // Zoom and a wide viewport let the page scale to the screen width.
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);

        webView.loadUrl(url);
        setting.setJavaScriptEnabled(true);
    }

    @Override
    public boolean onOptionSelected(int optionId) {
        // The title bar's left button acts like the back key, including the slide-down animation.
        if (R.id.actionbar_leftbutton_bg == optionId) {
            onBackPressed();

            return true;
        } else {
            return super.onOptionSelected(optionId);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }

    @Override
    public boolean isHomeEnabled() {
        return true;
    }

}
