/*
 * Shows one deposit holding that arrives as a MessagePack byte array in the launching intent. Once
 * the views are bound, loadPosition decodes the bytes and then either closes the screen or calls
 * showDeposit. showDeposit fills, in order, the title bar, the end date and days-left counter, the
 * amount, the institution header and two detail rows. Each step reads the holding's basis, which
 * may be null, and falls back to a placeholder string or hidden views rather than failing. Back
 * navigation from the title bar or from the system plays a left-to-right slide.
 */
package com.jalvotra.moneymgr.app.act;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.PositionDeposit;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.BankDisplayUtils;
import unnamed.CalendarDate;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.SummaryRowView;
import unnamed.ValidationUtils;
import unnamed.ViewUtils;

/**
 * Screen for a single deposit holding. The view fields below are assigned by id before initViews
 * runs, so no method here may touch them earlier.
 */
@EActivity(R.layout.activity_deposit_position)
public class DepositPositionActivity extends BaseFragmentActivity {

    @ViewById(R.id.position_label)
    TextView labelText;
    @ViewById(R.id.position_days_left)
    TextView daysLeftText;
    @ViewById(R.id.position_end_date)
    TextView endDateText;
    @ViewById(R.id.position_amount)
    TextView amountText;
    @ViewById(R.id.my_position_bank_logo)
    ImageView orgLogo;
    @ViewById(R.id.my_position_bank_name)
    TextView orgNameText;
    @ViewById(R.id.my_position_user_name)
    TextView showNameText;
    @ViewById(R.id.position_detail_list)
    TableLayout tableLayout;

    /**
     * Entry point of the screen; it runs only after every view field has been bound.
     */
    @AfterViews
    void initViews() {
        loadPosition();
    }

    private void loadPosition() {
        // The extra holds an encoded PositionDeposit. If the extra is absent, deposit stays null
        // and the screen closes below.
        byte[] data = getIntent().getByteArrayExtra("KEDetailData");
        PositionDeposit deposit = null;
        if (data != null && data.length >= 0) {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            try {
                inputStream.reset();
                deposit = MessagePackFactory.getInstance().createUnpacker(inputStream).read(PositionDeposit.class);
            } catch (Throwable e) {
                Logger.error("AssetsDetailActivity", "can't restore position data!", e);
            } finally {
                CollectionUtils.closeQuietly(inputStream);
            }
        }
        // A null deposit means missing or undecodable data, so the screen closes instead of
        // showing empty fields.
        if (deposit != null) {
            showDeposit(deposit);
        } else {
            finish();
        }
    }

    private void showDeposit(PositionDeposit p) {
        showBasis(p.getBasis());
        bindDeposit(p);
        bindPosition(p.getBasis());
        addDetailRows(p);
        // Both containers are hidden after binding, so only the position views remain on screen.
        ViewUtils.setGone(findViewById(R.id.info_container));
        ViewUtils.setGone(findViewById(R.id.empty_container));
    }

    private void showBasis(BasisPosition basis) {
        // The back item carries R.id.menu_back, which onOptionSelected turns into onBackPressed.
        getTitleBar().setLeftItem(R.id.menu_back, R.string.icon_back, true);
        getTitleBar().setPanelVisible(false);
        if (basis != null) {
            // The title is set only when a basis exists; otherwise the title bar keeps whatever it
            // showed before.
            getTitleBar().setTitleWithColor(basis.name, 0);
        }
    }

    private void bindDeposit(PositionDeposit p) {
        if (p != null) {
            // Without an end time, both date fields get placeholders, and the days-left color and
            // unit/label visibility are left untouched.
            if (p.endTime == null) {
                endDateText.setText(R.string.deposit_date_unknown);
                daysLeftText.setText(getString(R.string.common_empty_holder));
            } else {
                // endTime is in seconds and CalendarDate takes milliseconds, e.g. 1,700,000,000 s
                // becomes 1,700,000,000,000 ms.
                CalendarDate endDate = new CalendarDate(p.endTime * 1000L);
                CalendarDate today = new CalendarDate(System.currentTimeMillis());
                // The comparison uses whole calendar-day numbers, so time of day is ignored. An
                // end date equal to today already counts as expired, and the unit and label are
                // hidden.
                if (endDate.toYmdNumber() <= today.toYmdNumber()) {
                    daysLeftText.setText(getString(R.string.deposit_date_expired));
                    ViewUtils.setGone(findViewById(R.id.position_days_left_unit));
                    ViewUtils.setGone(findViewById(R.id.position_days_left_label));
                } else {
                    // A remaining count of 3 or fewer days turns the counter red. For example, 3
                    // is red and 4 uses the normal counter color.
                    long dayDiff = CalendarDate.dayDiffMillis(endDate.toMillis(), today.toMillis());
                    daysLeftText.setText(String.valueOf(dayDiff));
                    if(dayDiff <= 3) {
                        daysLeftText.setTextColor(getResources().getColor(R.color.counter_textview_red));
                    } else {
                        daysLeftText.setTextColor(getResources().getColor(R.color.counter_textview));
                    }
                    // These are shown explicitly here because only the expired branch above hides
                    // them.
                    ViewUtils.setVisible(findViewById(R.id.position_days_left_unit));
                    ViewUtils.setVisible(findViewById(R.id.position_days_left_label));
                }
                ViewUtils.setVisible(findViewById(R.id.position_days_left));
                endDateText.setText(getString(R.string.deposit_date, endDate.year, endDate.month, endDate.day));
            }
            if (p.getBasis() != null && p.getBasis().money != null) {
                // Amounts of 10,000,000 or more are shown divided by 10,000 with truncating long
                // division, e.g. 12,345,678 becomes 1234, and the warning view appears. Smaller
                // amounts are shown as stored, with the warning hidden.
                if (p.getBasis().money >= 10000000L) {
                    amountText.setText(BankDisplayUtils.formatYuan(p.getBasis().money / 10000L));
                    ViewUtils.setVisible(findViewById(R.id.position_amount_wraning));
                } else {
                    amountText.setText(BankDisplayUtils.formatYuan(p.getBasis().money));
                    ViewUtils.setGone(findViewById(R.id.position_amount_wraning));
                }
            } else {
                amountText.setText(R.string.common_empty_holder);
                ViewUtils.setGone(findViewById(R.id.position_amount_wraning));
            }
            // The header background takes the basis color, falling back to gray when the basis or
            // its color is missing.
            View scheme = findViewById(R.id.position_top_info);
            scheme.setBackgroundColor(p.getBasis() != null
                    ? CollectionUtils.valueOrDefault(p.getBasis().typeShowColor, Color.GRAY) : Color.GRAY);
        }
    }

    private void bindPosition(BasisPosition position) {
        // Without a basis, the whole institution header (logo, name, show name) is hidden.
        if (position == null) {
            ViewUtils.setGone(orgLogo);
            ViewUtils.setGone(orgNameText);
            ViewUtils.setGone(showNameText);
        } else {
            ViewUtils.setVisible(orgLogo);
            ViewUtils.setVisible(orgNameText);
            ViewUtils.setVisible(showNameText);
            if (position.orgId != null) {
                // The logo comes from the org id. A null id falls back to the default drawable.
                orgLogo.setImageResource(BankDisplayUtils.getBankIconId(position.orgId));
            } else {
                orgLogo.setImageResource(R.drawable.yunwned);
            }
            // Name and tail number are joined with no separator, and null parts become empty, so
            // either one can appear alone.
            orgNameText.setText(ValidationUtils.nullToEmpty(position.orgName) + ValidationUtils.nullToEmpty(position.tailNo));
            showNameText.setText(ValidationUtils.nullToEmpty(position.showName));
        }
    }

    private void addDetailRows(PositionDeposit p) {
        // Without a basis, no rows are added and the table stays empty.
        if (p != null && p.getBasis() != null) {
            SummaryRowView summaryRowView = new SummaryRowView();
            // Each row object receives two label/value pairs, and its view is appended to the
            // table only after both are set.
            View summaryView = summaryRowView.createView(getLayoutInflater(), this, null);
            //本金
            if (p.getBasis() != null && p.getBasis().capital != null) {
                summaryRowView.setSecondValues(getString(R.string.assets_position_principal),
                    BankDisplayUtils.formatYuan(p.getBasis().capital));
            } else {
                summaryRowView.setSecondValues(getString(R.string.assets_position_principal), getString(R.string.common_empty_holder));
            }
            //当前收益利率
            if (p.interestRate != null && p.interest != null) {
                // The rate and interest are shown only when both are present. The rate is
                // multiplied by 100 and formatted to two decimals, e.g. 0.0215 becomes "2.15", and
                // the row is colored with getTrendColor(1L).
                summaryRowView.setValues(getString(R.string.label_deposit_interest_rate),
                        getString(R.string.assets_position_private_bank, BankDisplayUtils.formatYuan(p.interest),
                                new DecimalFormat("0.00").format(p.interestRate *100)),
                        BankDisplayUtils.getTrendColor(1L));
            } else {
                summaryRowView.setValuesWithDefaultColor(getString(R.string.label_deposit_interest_rate), getString(R.string.common_empty_holder));
            }
            // The table is only ever appended to, never cleared, so rows appear in the order added
            // here.
            tableLayout.addView(summaryView);

            SummaryRowView summaryRowView2 = new SummaryRowView();
            View summaryView2 = summaryRowView2.createView(getLayoutInflater(), this, null);
            //产品类型
            if (ValidationUtils.isNotEmpty(p.depositTypeName)) {
                summaryRowView2.setSecondValues(getString(R.string.assets_deposit_type),
                        p.depositTypeName);
            } else {
                summaryRowView2.setSecondValues(getString(R.string.assets_deposit_type), getString(R.string.common_empty_holder));
            }
            //存款期限
            if (ValidationUtils.isNotEmpty(p.term)) {
                summaryRowView2.setValuesWithDefaultColor(getString(R.string.deposit_date_desc2), p.term);
            } else {
                summaryRowView2.setValuesWithDefaultColor(getString(R.string.deposit_date_desc2), getString(R.string.common_empty_holder));
            }
            tableLayout.addView(summaryView2);
        }
    }

    @Override
    public boolean onOptionSelected(int itemId) {
        // Consumes the back item; every other item goes to the base class.
        if (R.id.menu_back == itemId) {
            onBackPressed();
            return true;
        }
        return super.onOptionSelected(itemId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide is set after the superclass handles back, so it applies to the closing
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

}
