/*
 * Shows the detail of one NfnPosition that is passed in as MessagePack bytes under the intent
 * extra "KEDetailData". The screen finishes itself when the extra is absent or cannot be decoded.
 * showPosition then fills the title, the due date, profit and capital, the institution header and
 * one summary table row, in that order. Every part checks for a null basis or null field and shows
 * a "none" text or hides the view instead.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.money.position.vo.NfnPosition;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.CalendarDate;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.BankDisplayUtils;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;
import unnamed.SummaryRowView;
import unnamed.ViewUtils;

@EActivity(R.layout.activity_nfn_position_detail)
public class NfnPositionActivity extends BaseFragmentActivity {

    /**
     * These fields are assigned when views are bound and must be set before loadPosition runs,
     * because every show method writes to them.
     */
    @ViewById(R.id.capital_view)
    TableLayout tableLayout;
    @ViewById(R.id.capital_text)
    TextView capitalText;
    @ViewById(R.id.type_name_text)
    TextView typeNameText;
    @ViewById(R.id.org_logo_image)
    ImageView orgIcon;
    @ViewById(R.id.org_name_text)
    TextView orgNameText;
    @ViewById(R.id.show_name_text)
    TextView showNameText;
    @ViewById(R.id.profit_text)
    TextView profitText;
    @ViewById(R.id.due_day_text)
    TextView dueDayText;

    @AfterViews
    void loadPosition() {
        final Intent intent = this.getIntent();
        byte[] bytes = intent.getByteArrayExtra("KEDetailData");
        NfnPosition nfnPosition = null;
        // The length test passes for any non-null array, so an empty array is also handed to the
        // unpacker; it fails there and the screen finishes.
        if (bytes != null && bytes.length >= 0) {
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            try {
                stream.reset();
                nfnPosition = MessagePackFactory.getMessagePack().createUnpacker(stream).read(NfnPosition.class);
            } catch (Throwable e) {
                Logger.error("AssetsDetailActivity", "can't restore position data!", e);
            } finally {
                CollectionUtils.closeQuietly(stream);
            }
            if (nfnPosition != null) {
                showPosition(nfnPosition);
                return;
            }
        }

        // Reached when the extra is missing or decoding failed, so the screen never stays open
        // without data.
        finish();
    }

    private void showPosition(NfnPosition position) {
        showBasis(position.getBasis());
        showDueAndProfit(position);
        showOrgInfo(position.getBasis());
        addDetailRows(position);

        // These views are not used by this screen, so they are hidden after the data is shown.
        ViewUtils.setGone(findViewById(R.id.auth_view));
        ViewUtils.setGone(findViewById(R.id.i_know_button));
    }

    private void showBasis(BasisPosition basis) {
        getTitleBar().setLeftItem(R.id.menu_back_button, R.string.text_back, true);
        getTitleBar().setRightVisible(false);
        if (basis != null) {
            // The title is set only when there is a basis; otherwise the title bar keeps its
            // previous title.
            getTitleBar().setTitleWithColor(basis.name, 0);
        }
    }


    private void showDueAndProfit(NfnPosition position) {
        if (position != null) {

            // A missing due day shows the "none due" text and hides the due labels. A present one
            // is read as epoch seconds and multiplied by 1000L in long arithmetic to get
            // milliseconds.
            if (position.dueDay == null) {
                dueDayText.setText(R.string.value_none_due);
                ViewUtils.setGone(findViewById(R.id.none_due_view));
                ViewUtils.setGone(findViewById(R.id.due_day_label));
                ViewUtils.setGone(findViewById(R.id.due_capital_label));
            } else {
                CalendarDate dueDay = new CalendarDate(position.dueDay * 1000L);
                ViewUtils.setVisible(findViewById(R.id.due_day_label));
                dueDayText.setText(
                        getString(R.string.date_ymd,
                                dueDay.year,
                                dueDay.month,
                                dueDay.day));
            }

            // A missing capital, profit rate or closed period gives the "none" text; both halves
            // of the single bar are null checks, so evaluating both does no harm.
            if (position.getBasis() == null ||
                    position.getBasis().capital == null ||
                    (position.profitRate == null | position.closedPeriod == null)) {
                profitText.setText(R.string.value_none);
            } else {
                // Profit is capital × annual rate ÷ 365 × closed days, truncated to long, in the
                // units of capital. For example capital 1,000,000, rate 0.0365 and period 30 give
                // 1,000,000 × 0.0365 = 36,500, then ÷ 365 = 100, then × 30 = 3,000, shown as "+"
                // followed by the formatted 3,000.
                long profit = (long) (position.getBasis().capital *
                        position.profitRate / 365d *
                        position.closedPeriod);
                profitText.setText("+" + BankDisplayUtils.formatYuan(profit));
            }

            if (position.getBasis() == null || position.getBasis().capital == null) {
                capitalText.setText(R.string.value_none);
                ViewUtils.setGone(findViewById(R.id.amount_unit));
            } else {
                // The amount_unit view is shown only at 10,000,000 or more, so capital 9,999,999
                // hides it.
                if (position.getBasis().capital >= 10000000L) {
                    ViewUtils.setVisible(findViewById(R.id.amount_unit));
                } else {
                    ViewUtils.setGone(findViewById(R.id.amount_unit));
                }
                capitalText.setText(
                        BankDisplayUtils.formatYuan(position.getBasis().capital));
            }

            if (position.getBasis() != null && position.getBasis().typeName != null) {
                typeNameText.setText(position.getBasis().typeName);
            }

            // Opaque grey is passed as the fallback colour; when there is no basis, null is
            // parsed.
            final int colorDefault = 0xFF888888;
            int typeColor = CollectionUtils.parseColor(
                    position.getBasis() != null ? position.getBasis().typeShowColor : null, colorDefault);
            findViewById(R.id.type_name_detail).setBackgroundColor(typeColor);
        }
    }

    private void showOrgInfo(BasisPosition basis) {
        // Without a basis the whole institution header is hidden; with one it is made visible
        // again.
        if (basis == null) {
            ViewUtils.setGone(orgIcon);
            ViewUtils.setGone((View) orgNameText);
            ViewUtils.setGone((View) showNameText);
        } else {
            ViewUtils.setVisible(orgIcon);
            ViewUtils.setVisible((View) orgNameText);
            ViewUtils.setVisible((View) showNameText);
            if (basis.orgId != null) {
                // The icon is looked up by orgId when present; otherwise the default bank drawable
                // is used.
                orgIcon.setImageResource(BankDisplayUtils.getBankIconId(basis.orgId));
            } else {
                orgIcon.setImageResource(R.drawable.ic_bank_default);
            }
            // The institution name and tail number are joined with no separator, and a null part
            // becomes an empty string.
            orgNameText.setText(ValidationUtils.nullToEmpty(basis.orgName)
                    + ValidationUtils.nullToEmpty(basis.tailNo));
            showNameText.setText(ValidationUtils.nullToEmpty(basis.showName));
        }
    }

    private void addDetailRows(NfnPosition position) {
        if (position != null && position.getBasis() != null) {
            // One summary row is built holding the rate and the total day count. It is added to
            // the table only inside this basis check.
            SummaryRowView rowView = new SummaryRowView();
            View row = rowView.createView(getLayoutInflater(), this, null);

            if (position.profitRate != null) {
                // The rate is a fraction shown as a percentage with two decimals, so 0.0425
                // becomes "4.25%".
                rowView.setSecondValues(getString(R.string.label_profit_rate),
                        new DecimalFormat("0.00").format(
                                position.profitRate * 100d) + "%");
            } else {
                rowView.setSecondValues(getString(R.string.label_profit_rate),
                        getString(R.string.value_none));
            }

            if (position.dueDay != null && position.interestStartDay != null) {
                // Both days are epoch seconds converted to milliseconds; the row gets the day
                // difference between the due day and the interest start day.
                int diff = CalendarDate.dayDiffMillis(
                        position.dueDay * 1000L, position.interestStartDay * 1000L);
                rowView.setValuesWithDefaultColor(getString(R.string.label_total_days),
                        getString(R.string.value_total_days, diff));
            } else {
                rowView.setValuesWithDefaultColor(getString(R.string.label_total_days),
                        getString(R.string.value_none));
            }

            tableLayout.addView(row);
        }
    }

    @Override
    public boolean onOptionSelected(int menuItemId) {
        // The title-bar back item set in showBasis is handled here; other ids go to the base
        // class.
        if (R.id.menu_back_button == menuItemId) {
            onBackPressed();
            return true;
        }
        return super.onOptionSelected(menuItemId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation is applied after the screen finishes.
        overridePendingTransition(R.anim.slide_hold_1, R.anim.slide_out_1);
    }

    @Override
    public boolean shouldShowBackButton() {
        // False here, while showBasis puts its own back item on the left of the title bar.
        return false;
    }
}
