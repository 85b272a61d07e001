/*
 * Holds the views of one position_row list row and fills them for either a reward or a position.
 * AccountPositionAdapter calls createView once per new row, and that must come before bind because
 * it caches the context and every child view. The adapter then calls bind with each item and its
 * adapter index. bindPosition picks a per-type binder that sets the date, profit, detail and
 * footer, then sets the type label, divider, name and amount that all position types share. Group
 * starts and ends are worked out by reading neighbouring items from the activity's position
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;
import com.lanrovan.money.position.vo.NfnPosition;

import java.text.DecimalFormat;

import org.joda.time.DateTime;

public class PositionRowHolder {

    /**
     * Taken from the parent in createView and used to format the date strings.
     */
    private Context context;

    private View rowView;

    private TextView statusText;

    private TextView typeLabel;

    private TextView nameText;

    private TextView amountText;

    private TextView profitLabel;

    private TextView profitValue;

    private TextView dateText;

    private View dividerView;

    private View footerView;

    private View detailView;

    /**
     * Supplies resources and the position adapter used for the group-boundary checks.
     */
    final LanrovanAccountDetailActivity activity;

    PositionRowHolder(LanrovanAccountDetailActivity activity )
    {
        this.activity = activity;
    }

    public View createView(LayoutInflater layoutInflater, ViewGroup group) {
        // Every later bind reads these cached fields, so binding before this call would
        // dereference nulls.
        this.context = group.getContext();

        // Inflated without a parent; the adapter returns this view from getView and stores the
        // holder as its tag.
        this.rowView = layoutInflater.inflate(R.layout.position_row, null);
        this.typeLabel = (TextView)this.rowView.findViewById(R.id.type_label);
        this.nameText = (TextView)this.rowView.findViewById(R.id.name_text);
        this.amountText = (TextView)this.rowView.findViewById(R.id.amount_text);
        this.profitLabel = (TextView)this.rowView.findViewById(R.id.profit_label);
        this.profitValue = (TextView)this.rowView.findViewById(R.id.profit_text);
        this.dateText = (TextView)this.rowView.findViewById(R.id.date_text);
        this.dividerView = this.rowView.findViewById(R.id.stock_divider);
        this.footerView = this.rowView.findViewById(R.id.holder_footer);
        this.detailView = this.rowView.findViewById(R.id.holder_detail);
        this.statusText = (TextView)this.rowView.findViewById(R.id.status_text);

        return this.rowView;
    }

    public void bind(Object data, int position)
    {
        // A null item, or an item of any other type, leaves the views as they were last bound.
        if( data != null )
        {
            if( data instanceof IPosition )
            {
                this.bindPosition((IPosition)data, position);
            }
            else if( data instanceof  UnWithdrawedFinanceReward )
            {
                this.bindReward((UnWithdrawedFinanceReward)data, position);
            }
        }
    }

    public void bindReward(UnWithdrawedFinanceReward reward, int position)
    {
        // Recycled rows may have had this text hidden by bindPosition, so it is set and shown
        // again here.
        this.statusText.setText(R.string.account_reward_status);
        ViewUtils.setVisible((View) this.statusText);

        ViewUtils.setVisible(this.detailView);
        ViewUtils.setInvisible(this.profitValue);
        ViewUtils.setInvisible(this.profitLabel);
        ViewUtils.setVisible(this.footerView);

        if( reward.expirationTime != null )
        {
            // expirationTime is treated as seconds and multiplied into the milliseconds DateTime
            // expects; 1000 seconds becomes 1000000 ms.
            DateTime dateTime = new DateTime(reward.expirationTime.longValue() * 1000);
            this.dateText.setText(
                    this.context.getString(R.string.account_expire_date,
                            dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth()));
            ViewUtils.setVisible((View) this.dateText);
        }
        else
        {
            ViewUtils.setGone((View) this.dateText);
        }

        // Rewards always use the fixed positive_red label colour, whereas positions take their
        // colour from the basis.
        this.typeLabel.setBackgroundColor(this.activity.getResources().getColor(R.color.positive_red));
        this.typeLabel.setText(R.string.account_reward);
        ViewUtils.setVisible((View) this.typeLabel);
        // A reward row never shows the divider.
        ViewUtils.setGone(this.dividerView);

        this.nameText.setText(ValidationUtils.nullToEmpty(reward.name));
        // The pattern ##0.00 is passed to formatCompactAmount, and a null money is formatted as 0.
        this.amountText.setText(BankDisplayUtils.formatCompactAmount(
                new DecimalFormat("##0.00"), reward.money == null ? 0 : reward.money.longValue()));

        ViewUtils.setVisible(this.rowView);
    }

    public void bindPosition(IPosition position, int index)
    {

        // Hidden first because a recycled row may still show a reward status; bindNfn can show it
        // again.
        ViewUtils.setGone((View) this.statusText);

        // If the position or its basis is null, the row keeps whatever it showed before.
        if( position != null && position.getBasis() != null )
        {
            BasisPosition basis = position.getBasis();
            if( position instanceof PositionCurrent )
            {
                this.bindCurrent((PositionCurrent) position);
                ViewUtils.setVisible(rowView);
            }
            else if( position instanceof PositionDeposit )
            {
                this.bindDeposit((PositionDeposit) position);
                ViewUtils.setVisible(rowView);
            }
            else if( position instanceof PositionFinalcial)
            {
                this.bindFinancial((PositionFinalcial) position);
                ViewUtils.setVisible(rowView);
            }
            else if( position instanceof PositionFund)
            {
                this.bindFund((PositionFund) position);
                ViewUtils.setVisible(rowView);
            }
            else if( position instanceof NfnPosition )
            {
                this.bindNfn((NfnPosition) position);
                ViewUtils.setVisible(rowView);
            }
            else
            {
                // An unmatched position type hides the row with setInvisible, but the label, name
                // and amount below are still set.
                ViewUtils.setInvisible(rowView);
            }

            // The label and divider logic runs only when both the short name and the colour are
            // present; otherwise both are hidden.
            if( position.getBasis().typeShortName != null && position.getBasis().typeShowColor != null )
            {
                try
                {
                    int color;
                    // A value such as "#FF0000" parses to red; a string Color.parseColor rejects
                    // falls back to gray.
                    color = Color.parseColor(position.getBasis().typeShowColor);
                    this.typeLabel.setBackgroundColor(color);
                }
                catch(Throwable t)
                {
                    this.typeLabel.setBackgroundColor(Color.GRAY);
                }

                this.typeLabel.setText(position.getBasis().typeShortName);
                // The label appears only on the first row of a run of rows with the same basis
                // type.
                if( this.isGroupStart(basis, index) )
                {
                    ViewUtils.setVisible((View) this.typeLabel);
                }
                else
                {
                    ViewUtils.setInvisible(this.typeLabel);
                }

                // Decides whether the divider appears under this row; see isGroupEnd.
                if( this.isGroupEnd(basis, index) )
                {
                    ViewUtils.setVisible(this.dividerView);
                }
                else
                {
                    ViewUtils.setInvisible(this.dividerView);
                }

            }
            else
            {
                ViewUtils.setInvisible(this.typeLabel);
                ViewUtils.setInvisible(this.dividerView);
            }

            // Shared by every position type: a null name is shown as empty, and a null money as 0,
            // using the same ##0.00 pattern as rewards.
            this.nameText.setText(ValidationUtils.nullToEmpty(basis.name));
            this.amountText.setText(BankDisplayUtils.formatCompactAmount(
                    new DecimalFormat("##0.00"), basis.money == null ? 0 : basis.money.longValue()));
        }
    }

    /**
     * Current positions change only the footer and detail visibility; the date and profit views
     * are not touched here.
     */
    private void bindCurrent(PositionCurrent position)
    {
        ViewUtils.setInvisible(this.footerView);
        ViewUtils.setGone(this.detailView);
    }

    private void bindDeposit(PositionDeposit position)
    {
        // An endTime of zero or less counts as no end date; the value is treated as seconds, as in
        // bindReward.
        if( position.endTime != null && position.endTime > 0 )
        {

            DateTime time = new DateTime(position.endTime * 1000);
            this.dateText.setText(
                    this.context.getString(R.string.lanrovan_date,
                            time.getYear(), time.getMonthOfYear(), time.getDayOfMonth()));
            ViewUtils.setVisible((View) this.dateText);
        }
        else
        {
            ViewUtils.setInvisible(this.dateText);
        }

        if( position.interest == null )
        {
            ViewUtils.setInvisible(this.profitValue);
            ViewUtils.setInvisible(this.profitLabel);
        }
        else
        {
            this.profitLabel.setText(R.string.account_interest);
            // Interest always gets a "+" prefix and the trend colour for 1.
            this.profitValue.setText("+" + BankDisplayUtils.formatYuan(position.interest.longValue()));
            this.profitValue.setTextColor(BankDisplayUtils.getTrendColor(1));
            ViewUtils.setVisible((View) this.profitValue);
            ViewUtils.setVisible((View) this.profitLabel);
        }

        ViewUtils.setVisible(this.detailView);
        ViewUtils.setVisible(this.footerView);
    }

    private void bindFund(PositionFund position)
    {
        // The onPassage state takes precedence over the basis type: only the confirmation label
        // shows, the date is gone, and the value and footer are hidden.
        if( TextUtils.equals("onPassage", position.fundingState) )
        {
            ViewUtils.setVisible((View) this.profitLabel);
            ViewUtils.setVisible(this.detailView);
            ViewUtils.setGone((View) this.dateText);
            this.profitLabel.setText(R.string.commission_confirmation);
            ViewUtils.setInvisible(this.profitValue);
            ViewUtils.setInvisible(this.footerView);
        }
        else if( position.basis == null )
        {
            ViewUtils.setInvisible(this.footerView);
            ViewUtils.setInvisible(this.detailView);
        }
        else if( position.basis.type == 3)
        {
            // Type 3 shows the seven-day figure and no date.
            ViewUtils.setGone((View) this.dateText);
            if( position.percentSevenDay == null )
            {
                ViewUtils.setInvisible(this.profitValue);
                ViewUtils.setInvisible(this.profitLabel);
            }
            else
            {
                this.profitLabel.setText(R.string.fund_sevenTimes);
                // percentSevenDay is a fraction: 0.0235 becomes 2.3500% after multiplying by 100
                // and applying the 0.0000 pattern.
                this.profitValue.setText(new DecimalFormat("0.0000").format(position.percentSevenDay * 100) + "%");
                ViewUtils.setVisible((View) this.profitValue);
                ViewUtils.setVisible((View) this.profitLabel);
            }
            ViewUtils.setVisible(this.detailView);
            ViewUtils.setVisible(this.footerView);
        }
        else if( position.basis.type == 5 || position.basis.type == 6 )
        {
            // Types 5 and 6 show profit or loss and no date.
            ViewUtils.setGone((View) this.dateText);
            if( position.pl == null )
            {
                ViewUtils.setInvisible(this.profitValue);
                ViewUtils.setInvisible(this.profitLabel);
            }
            else
            {
                this.profitLabel.setText(R.string.account_profit);
                this.profitValue.setText(BankDisplayUtils.formatYuan(position.pl.longValue()));
                // The sign is prepended to formatYuan's text: "-" with trend colour -1 when pl is
                // negative, otherwise "+" with trend colour 1, so a zero pl shows with "+".
                if( position.pl < 0 )
                {
                    this.profitValue.setText("-" + this.profitValue.getText().toString());
                    this.profitValue.setTextColor(BankDisplayUtils.getTrendColor(-1));
                }
                else
                {
                    this.profitValue.setText("+" + this.profitValue.getText().toString());
                    this.profitValue.setTextColor(BankDisplayUtils.getTrendColor(1));
                }
                ViewUtils.setVisible((View) this.profitValue);
                ViewUtils.setVisible((View) this.profitLabel);
            }
            ViewUtils.setVisible(this.detailView);
            ViewUtils.setVisible(this.footerView);
        }
        else
        {
            // Any other fund type hides the date, the footer and the detail area.
            ViewUtils.setGone((View) this.dateText);
            ViewUtils.setInvisible(this.footerView);
            ViewUtils.setInvisible(this.detailView);
        }
    }

    private void bindNfn(NfnPosition position)
    {
        // A forwardBuyType of 10 shows the reward status text. Nothing here hides it, so it relies
        // on bindPosition having hidden it first.
        if( position.forwardBuyType != null && position.forwardBuyType.intValue() == 10 )
        {
            this.statusText.setText(R.string.account_reward);
            ViewUtils.setVisible((View) this.statusText);
        }

        // Same onPassage layout as bindFund.
        if( TextUtils.equals("onPassage", position.fundingState) )
        {
            ViewUtils.setVisible((View) this.profitLabel);
            ViewUtils.setVisible(this.detailView);
            ViewUtils.setGone((View) this.dateText);
            this.profitLabel.setText(R.string.commission_confirmation);
            ViewUtils.setInvisible(this.profitValue);
            ViewUtils.setInvisible(this.footerView);
        }
        else {
            // dueDay is treated as seconds; zero or less means no date is shown.
            if (position.dueDay != null && position.dueDay > 0) {

                DateTime time = new DateTime(position.dueDay * 1000);
                this.dateText.setText(
                        this.context.getString(R.string.lanrovan_date,
                                time.getYear(), time.getMonthOfYear(), time.getDayOfMonth()));
                ViewUtils.setVisible((View) this.dateText);
            } else {
                ViewUtils.setGone((View) this.dateText);
            }

            if (position.pl == null) {
                ViewUtils.setInvisible(this.profitValue);
                ViewUtils.setInvisible(this.profitLabel);
            } else {
                // Profit is always shown with "+" and the trend colour for 1, whatever the sign of
                // pl.
                this.profitLabel.setText(R.string.account_profit1);
                this.profitValue.setText("+" + BankDisplayUtils.formatYuan(position.pl.longValue()));
                this.profitValue.setTextColor(BankDisplayUtils.getTrendColor(1));
                ViewUtils.setVisible((View) this.profitValue);
                ViewUtils.setVisible((View) this.profitLabel);
            }

            ViewUtils.setVisible(this.detailView);
            ViewUtils.setVisible(this.footerView);
        }
    }

    private void bindFinancial(PositionFinalcial position)
    {

        // dueDay is treated as seconds; zero or less hides the date.
        if( position.dueDay != null && position.dueDay > 0 )
        {

            DateTime time = new DateTime(position.dueDay * 1000);
            this.dateText.setText(
                    this.context.getString(R.string.lanrovan_date,
                            time.getYear(), time.getMonthOfYear(), time.getDayOfMonth()));
            ViewUtils.setVisible((View) this.dateText);
        }
        else
        {
            ViewUtils.setGone((View) this.dateText);
        }


        if( position.expectProfit == null )
        {
            ViewUtils.setInvisible(this.profitValue);
            ViewUtils.setInvisible(this.profitLabel);
        }
        else
        {
            // The expected profit is prefixed with "+" and coloured with the trend colour for 1.
            this.profitLabel.setText(R.string.account_agree_profit);
            this.profitValue.setText( "+"
                    + BankDisplayUtils.formatYuan(position.expectProfit.longValue()));
            this.profitValue.setTextColor(BankDisplayUtils.getTrendColor(1));
            ViewUtils.setVisible((View) this.profitValue);
            ViewUtils.setVisible((View) this.profitLabel);
        }

        ViewUtils.setVisible(this.detailView);
        ViewUtils.setVisible(this.footerView);
    }

    /**
     * Returns whether the divider shows under this row. The last adapter row never gets one. Only
     * a type-1 basis followed by another type-1 position returns false; a null basis, a next item
     * that is not a position or has no basis, and every other type all return true. For example,
     * types [1,1,2] at indexes 0 to 2 give false, true, false.
     */
    private boolean isGroupEnd(BasisPosition basis, int index)
    {
        if( index == LanrovanAccountDetailActivity.getPositionAdapter(activity).getCount() - 1 )
        {
            return false;
        }

        if (basis == null) return true;

        if (basis.type == 1) {

            Object item = LanrovanAccountDetailActivity.getPositionAdapter(activity).getItem(index + 1);
            if (item == null || !(item instanceof IPosition)) return true;

            BasisPosition nextItem = ((IPosition) item).getBasis();
            if( nextItem == null ) return true;
            if( nextItem.type == 1 ) return false;

        }
        return true;
    }

    /**
     * A null basis never starts a group. Index 0 always does, and so does a row whose previous
     * item is not a position, has no basis or has a different type. For example, types [2,2,3]
     * give true, false, true, and the first position after the rewards starts a group because the
     * reward before it is not an IPosition.
     */
    private boolean isGroupStart(BasisPosition basis, int index)
    {
        if( basis == null )
        {
            return false;
        }

        if( index != 0 )
        {
            Object item = LanrovanAccountDetailActivity.getPositionAdapter(activity).getItem(index - 1);
            if (item == null || !(item instanceof IPosition)) return true;

            BasisPosition preItem = ((IPosition) item).getBasis();
            if( preItem == null ) return true;
            if( basis.type == preItem.type ) return false;
        }

        return true;
    }
}
