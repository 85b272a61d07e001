/*
 * Shows one financial position that arrives as MessagePack bytes in the "KEDetailData" intent
 * extra. Once the views are bound, loadPosition decodes the bytes into a PositionFinalcial. If
 * decoding fails, the activity closes; otherwise showPosition fills, in order, the title bar, the
 * amount and profit views, the organization header and one summary row. The fields a to h hold the
 * bound views and must be set before loadPosition runs. Both the title-bar left item and the back
 * action leave with the same exit animation pair.
 */
package com.jalvotra.moneymgr.app.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.CalendarDate;
import unnamed.BankDisplayUtils;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.SummaryRowView;
import unnamed.ValidationUtils;
import unnamed.ViewUtils;

@EActivity(R.layout.act_financial_position)
public class FinancialPositionActivity extends BaseFragmentActivity {

    @ViewById(R.id.detail_rows)
    TableLayout a;

    @ViewById(R.id.tv_money)
    TextView b;

    @ViewById(R.id.tv_name)
    TextView c;

    @ViewById(R.id.img_bank)
    ImageView d;

    @ViewById(R.id.card_name)
    TextView e;

    @ViewById(R.id.card_tag)
    TextView f;

    @ViewById(R.id.expect_profit)
    TextView g;

    @ViewById(R.id.tv_invest_duration)
    TextView h;

    @AfterViews
    void loadPosition() {

        PositionFinalcial position = null;

        byte[] data = getIntent().getByteArrayExtra("KEDetailData");
        if (data != null && data.length >= 0) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            try {
                bais.reset();
                Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(bais);
                position = unpacker.read(PositionFinalcial.class);
            } catch (Throwable e) {
                Logger.error("AssetsDetailActivity", "can't restore position data!", e);
            } finally {
                // Closed in finally so the stream is released whether or not decoding threw.
                CollectionUtils.closeQuietly(bais);
            }
        }

        if (position != null) {
            showPosition(position);
        } else {
            this.finish();
        }
    }

    /**
     * The second detail table and the delete control are hidden, so this screen only displays the
     * position.
     */
    private void showPosition(PositionFinalcial position) {
        setupToolbar(position.getBasis());
        bindPosition(position);
        bindOrgInfo(position.getBasis());
        addDetailRows(position);

        ViewUtils.setGone(findViewById(R.id.detail_rows_2nd));
        ViewUtils.setGone(findViewById(R.id.delete));
    }

    private void setupToolbar(BasisPosition basisPosition) {

        getTitleBar().setLeftItem(R.id.title_left_button, R.string.detail, true);

        getTitleBar().setDividerVisible(false);

        // Without a basis the title is left unset.
        if (basisPosition != null) {
            getTitleBar().setTitleWithColor(basisPosition.name, 0);
        }
    }

    private void bindPosition(PositionFinalcial position) {
        if (position != null) {
            // A null due day means no end date: the duration view shows the fixed-interest text,
            // and its label, container and divider are hidden.
            if (position.dueDay == null) {
                h.setText(R.string.expect_profit_fixed_interest);
                ViewUtils.setGone(findViewById(R.id.tv_invest_duration_key));
                ViewUtils.setGone(findViewById(R.id.ll_invest_duration));
                ViewUtils.setGone(findViewById(R.id.invest_duration_divider));
            } else {
                // dueDay holds seconds, and multiplying by 1000 gives the milliseconds
                // CalendarDate takes; for example, 86400 becomes 86400000, one day later than
                // zero.
                CalendarDate date = new CalendarDate(position.dueDay * 1000);
                ViewUtils.setVisible(findViewById(R.id.ll_invest_duration));
                h.setText(getString(R.string.date_range_tip, date.year, date.month, date.day));
            }

            if (position.expectProfit == null) {
                g.setText(R.string.amount_unset);
            } else {
                // The profit (cents) is shown in yuan with a plus sign, as the position list shows it.
                g.setText("+"+BankDisplayUtils.formatYuan(position.expectProfit));
            }

            if (position.getBasis() != null && position.getBasis().money != null) {
                // The fixed-profit badge shows at 10000000 or more; 9999999 hides it, as does a
                // missing basis or money.
                if (position.getBasis().money >= 10000000) {
                    ViewUtils.setVisible(findViewById(R.id.img_fixed_profit));
                } else {
                    ViewUtils.setGone(findViewById(R.id.img_fixed_profit));
                }
                b.setText(BankDisplayUtils.formatYuan(position.getBasis().money));
            } else {
                b.setText(R.string.amount_unset);
                ViewUtils.setGone(findViewById(R.id.img_fixed_profit));
            }

            if (position.getBasis() != null && position.getBasis().typeName != null) {
                c.setText(position.getBasis().typeName);
            }

            View glow = findViewById(R.id.tv_profit_glow);
            if (position.getBasis() != null) {
                // A null typeShowColor falls back to opaque grey 0xFF888888; with no basis the
                // glow keeps its layout colour.
                glow.setBackgroundColor(CollectionUtils.unboxOr(position.getBasis().typeShowColor, 0xFF888888));
            }
        }

    }

    private void bindOrgInfo(BasisPosition basisPosition) {
        // With no basis, the bank icon, card name and tag are all hidden; otherwise all three are
        // shown and filled.
        if (basisPosition == null) {
            ViewUtils.setGone(d);
            ViewUtils.setGone(e);
            ViewUtils.setGone(f);
        } else {
            ViewUtils.setVisible(d);
            ViewUtils.setVisible(e);
            ViewUtils.setVisible(f);

            if (basisPosition.orgId != null) {
                d.setImageResource(BankDisplayUtils.getBankIconId(basisPosition.orgId));
            } else {
                d.setImageResource(R.drawable.default_bank);
            }

            // Name and tail number are joined without a separator, and a null part adds nothing,
            // so a null tailNo leaves only the name.
            e.setText(ValidationUtils.nullToEmpty(basisPosition.orgName) + ValidationUtils.nullToEmpty(basisPosition.tailNo));
            f.setText(ValidationUtils.nullToEmpty(basisPosition.showName));
        }
    }

    private void addDetailRows(PositionFinalcial position) {
        // Nothing is added without a basis; otherwise one row holds the rate as its second pair
        // and the investment duration as its first.
        if (position != null && position.getBasis() != null) {
            SummaryRowView innerRow = new SummaryRowView();
            View innerRowView = innerRow.createView(getLayoutInflater(), this, null);
            // The rate is a fraction; for example, 0.0525 times 100 gives 5.25, shown as "5.25%"
            // with two decimals by the pattern.
            if (position.expectProfitRate != null) {
                innerRow.setSecondValues(getString(R.string.wallet_info_basis_rate),
                        new DecimalFormat("0.00").format(position.expectProfitRate * 100) + "%");
            } else {
                innerRow.setSecondValues(getString(R.string.wallet_info_basis_rate), getString(R.string.amount_unset));
            }
            // Both timestamps are seconds and are converted to milliseconds before the day
            // difference is taken; if either is missing, the unset text is shown.
            if (position.dueDay != null && position.interestStartDay != null) {
                innerRow.setValuesWithDefaultColor(getString(R.string.invest_duration),
                        getString(R.string.in_days, CalendarDate.dayDiffMillis(position.dueDay * 1000, position.interestStartDay * 1000)));
            } else {
                innerRow.setValuesWithDefaultColor(getString(R.string.invest_duration), getString(R.string.amount_unset));
            }
            a.addView(innerRowView);
        }
    }

    @Override
    public boolean onOptionSelected(int id) {
        boolean rv = false;
        // The left title item set in setupToolbar is handled here and routed to onBackPressed;
        // other ids go to the base class.
        if (R.id.title_left_button == id) {
            onBackPressed();
            rv = true;
        } else {
            rv = super.onOptionSelected(id);
        }
        return rv;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_notice_in,
                R.anim.activity_notice_out);
    }

    @Override
    public boolean shouldShowBack() {
        // Returns false, and the left title item handles going back instead.
        return false;
    }
}
