/*
 * Presents a CreditcardRepaymentEvent as a RemindItem, reading most values from its
 * mCreditcardAttr and falling back to 0, false or an empty string when that object or a needed
 * field is null. A null event is replaced by a new empty one, so the methods only need to check
 * the attribute. setRemind writes through to the wrapped event's attribute and does nothing when
 * there is none.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;

public class CreditCardRepaymentItem implements RemindItem {
    private CreditcardRepaymentEvent event;

    public CreditCardRepaymentItem(CreditcardRepaymentEvent event) {
        this.event = event == null ? new CreditcardRepaymentEvent() : event;
    }

    @Override
    public long getRemindTime() {
        return event.mCreditcardAttr != null && event.mCreditcardAttr.lastBillRepayDate != null ?
                event.mCreditcardAttr.lastBillRepayDate : 0;
    }

    @Override
    public String getName() {
        return AppGlobals.getContext().getString(R.string.repay_title);
    }

    @Override
    public long getMoney() {
        // Amount due is |lastBillMoney| - |lastBillPayment|, so bill 500 and payment 200 give 300.
        // A payment larger than the bill gives a negative value.
        return event.mCreditcardAttr != null && event.mCreditcardAttr.lastBillMoney != null &&
                event.mCreditcardAttr.lastBillPayment != null ?
                Math.abs(event.mCreditcardAttr.lastBillMoney) - Math.abs(event.mCreditcardAttr.lastBillPayment) : 0;
    }

    @Override
    public String getTitle() {
        // Title choice: bill_open when either bill field is null, bill_zero when the bill money is
        // exactly 0, and over_paid when |money| < |payment|, as with money 100 and payment 150. In
        // all other cases the title is the empty string.
        return event.mCreditcardAttr != null && event.mCreditcardAttr.lastBillMoney != null
                && event.mCreditcardAttr.lastBillPayment != null ?
                event.mCreditcardAttr.lastBillMoney == 0 ? AppGlobals.getContext().getString(R.string.bill_zero) :
                        (Math.abs(event.mCreditcardAttr.lastBillMoney) < Math.abs(event.mCreditcardAttr.lastBillPayment) ?
                                AppGlobals.getContext().getString(R.string.over_paid) : "") :
                AppGlobals.getContext().getString(R.string.bill_open);
    }

    @Override
    public String getCardInfo() {
        return event.cardInfo != null ? event.cardInfo : "";
    }

    @Override
    public int getForwardRemindDay() {
        return event.forwardRemindDay;
    }

    @Override
    public boolean isRemind() {
        return event.mCreditcardAttr != null ? event.mCreditcardAttr.isRemind : false;
    }

    @Override
    public void setRemind(boolean isRemind) {
        if (event.mCreditcardAttr != null) {
            event.mCreditcardAttr.isRemind = isRemind;
        }
    }

    public long getCardId() {
        return event.cardId;
    }
}
