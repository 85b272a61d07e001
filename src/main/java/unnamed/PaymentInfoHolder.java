/*
 * Gathers the fields of a card repayment, first from a PaymentInfo through loadFrom and then
 * through setters, and packs them into a PaymentCertification. The debit card used is either a
 * full number set directly or the entry at cardIndex in the debit card list. selectCard and
 * setDebtCardInfos move that index. Text getters turn null into an empty string.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.payment.CardInfo;
import com.lanrovan.csw.protocols.vo.payment.PaymentCertification;
import com.lanrovan.csw.protocols.vo.payment.PaymentInfo;

import java.util.List;

public class PaymentInfoHolder {
    private long amount;
    private String userName;
    private String creditCardNo;
    private String cardTailNo;
    private String phoneNo;
    private String identityNo;

    private String fullCardNo;
    private String bankName;
    private long bankId;
    private Long shouldPayment;
    private Long minPayment;
    private List<CardInfo> debtCardInfos;
    /**
     * Every read uses this index with get on debtCardInfos, so it must stay below the list's size.
     */
    private int cardIndex;

    /**
     * Overwrites the holder, card, contact, bank and payment fields and the debit card list, but
     * not amount, fullCardNo or cardIndex, so an earlier index carries over to the new list.
     * paymentInfo must not be null.
     */
    public void loadFrom(PaymentInfo paymentInfo) {
        this.userName = paymentInfo.holder;
        this.creditCardNo = paymentInfo.creditCardNO;
        this.cardTailNo = paymentInfo.cardTailNo;
        this.phoneNo = paymentInfo.phoneNO;
        this.identityNo = paymentInfo.identityNO;
        this.bankName = paymentInfo.bankName;
        this.bankId = paymentInfo.bankId;

        // Nulls become 0 so that getShouldPayment and getMinPayment can unbox the stored Longs.
        // This protection only exists after loadFrom has run.
        this.shouldPayment = paymentInfo.shouldPayment == null ? 0 : paymentInfo.shouldPayment;
        this.minPayment = paymentInfo.minPayment != null ? paymentInfo.minPayment : 0;
        this.debtCardInfos = paymentInfo.debtCardInfos;
    }

    public void setDebtCardInfos(List<CardInfo> debtCardInfos) {
        this.debtCardInfos = debtCardInfos;
        // Resetting starts selection at the first card of the new list.
        cardIndex = 0;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setFullCardNo(String fullCardNo) {
        this.fullCardNo = fullCardNo;
    }

    /**
     * Does nothing when the list is null or empty. Otherwise index must lie within the list, and
     * the chosen card's number replaces any full number set before.
     */
    public void selectCard(int index) {
        if (this.debtCardInfos != null && this.debtCardInfos.size() > 0) {
            this.cardIndex = index;
            this.fullCardNo = this.debtCardInfos.get(index).fullCardNO;
        }
    }

    /**
     * Unboxes shouldPayment, which is null until loadFrom has run.
     */
    public long getShouldPayment() {
        return shouldPayment;
    }

    public String getBankName() {
        return ValidationUtils.nullToEmpty(bankName);
    }

    public long getBankId() {
        return bankId;
    }

    public String getCardTailNo() {
        return ValidationUtils.nullToEmpty(cardTailNo);
    }

    public String getCreditCardNo() {
        return ValidationUtils.nullToEmpty(creditCardNo);
    }

    public long getMinPayment() {
        return minPayment;
    }

    public String getUserName() {
        return ValidationUtils.nullToEmpty(userName);
    }

    public String getPhoneNo() {
        return ValidationUtils.nullToEmpty(phoneNo);
    }

    public String getSelectedBankName() {
        // Returns the bank name of the card at cardIndex, or an empty string when the list is null
        // or empty or that name is null.
        return (this.debtCardInfos != null && this.debtCardInfos.size() > 0 &&
                this.debtCardInfos.get(cardIndex).bankName != null) ?
                this.debtCardInfos.get(cardIndex).bankName : "";
    }

    public String getMaskedCardNo() {
        // Works on the number resolved by getFullCardNo, so it also covers the selected card when
        // no full number was set.
        String unmaskedNo = getFullCardNo();
        return ValidationUtils.lastFour(unmaskedNo);
    }

    /**
     * A full number set directly wins. Otherwise the selected card's number is used, or empty
     * when it is null.
     */
    public String getFullCardNo() {
        if (ValidationUtils.isEmpty(this.fullCardNo)
                && this.debtCardInfos != null && this.debtCardInfos.size() > 0) {
            return ValidationUtils.nullToEmpty(this.debtCardInfos.get(cardIndex).fullCardNO);
        }
        return ValidationUtils.nullToEmpty(this.fullCardNo);
    }

    public long getAmount() {
        return amount;
    }

    public String getIdentityNo() {
        return ValidationUtils.nullToEmpty(identityNo);
    }

    public List<CardInfo> getDebtCardInfos() {
        return debtCardInfos;
    }

    public PaymentCertification toCertification() {
        PaymentCertification certification = new PaymentCertification();
        certification.amount = amount;
        certification.userName = userName;
        certification.identityNO = identityNo;
        certification.creditCardNO = creditCardNo;
        // Goes through getFullCardNo so that the selected card stands in when no full number was
        // set. The other text fields are copied as stored, including nulls.
        certification.debtCardNO = getFullCardNo();
        certification.phoneNO = phoneNo;
        return certification;
    }
}
