/*
 * Collects the inputs for a credit card repayment: fillData seeds it from a PaymentInfo, setters
 * overwrite what the user edits, and getPaymentCertification packs the final values for the
 * request. The debit card to pay from is either a number set directly or the entry at
 * selectDepositCardId in debtCardInfos, and getDepositCardNum decides between the two. Most string
 * getters pass through ValidationUtils.nullToEmpty so the UI gets "" instead of null.
 */
package com.jalvotra.moneymgr.vo;

import com.lanrovan.csw.protocols.vo.payment.CardInfo;
import com.lanrovan.csw.protocols.vo.payment.PaymentCertification;
import com.lanrovan.csw.protocols.vo.payment.PaymentInfo;

import java.util.List;

import unnamed.ValidationUtils;

public class FuyouRepayData {
	private String creditCardNO;
	private String cardTailNo;
	private String holder;
	private String depositCardNum;

	private String bankName;
	private long bankId;
	private long amount;
	private String identityNO;
	private String phoneNO;
	private int selectDepositCardId;

	/**
	 * Boxed, but fillData replaces null with 0; getShouldPayment and getMinPayment unbox, so they
	 * need fillData to have run first or they throw NullPointerException.
	 */
	private Long shouldPayment;
	private Long minPayment;
	private List<CardInfo> debtCardInfos;

	public void fillData(PaymentInfo paymentInfo) {
		this.holder = paymentInfo.holder;
		this.creditCardNO = paymentInfo.creditCardNO;
		this.cardTailNo = paymentInfo.cardTailNo;
		this.phoneNO = paymentInfo.phoneNO;
		this.identityNO = paymentInfo.identityNO;
		this.bankName = paymentInfo.bankName;
		this.bankId = paymentInfo.bankId;
		this.shouldPayment = paymentInfo.shouldPayment == null ? 0L : paymentInfo.shouldPayment;
		this.minPayment = paymentInfo.minPayment == null ? 0L : paymentInfo.minPayment;
		this.debtCardInfos = paymentInfo.debtCardInfos;
	}

	/**
	 * Replaces the card list and points the selection back at index 0; a depositCardNum set
	 * earlier is kept and still wins in getDepositCardNum.
	 */
	public void setDepositCardInfos(List<CardInfo> depositCardInfos) {

		this.debtCardInfos = depositCardInfos;
		selectDepositCardId = 0;
	}

	/**
	 * The argument is unboxed into a primitive, so a null amount throws NullPointerException.
	 */
	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setHolder(String userName) {
		this.holder = userName;
	}

	public void setIdentityNum(String identityNum) {
		this.identityNO = identityNum;
	}

	public void setCreditCardNum(String creditCardNum) {
		this.creditCardNO = creditCardNum;
	}

	public void setPhone(String phone) {
		this.phoneNO = phone;
	}

	public void setDepositCardNum(String depositCardNum) {
		this.depositCardNum = depositCardNum;
	}

	/**
	 * Ignored when the list is null or empty; otherwise the index must lie inside the list or get
	 * throws IndexOutOfBoundsException, and that card's full number is copied into depositCardNum.
	 */
	public void setSelectDepositCardId(int selectDepositCardId) {

		if (debtCardInfos != null && debtCardInfos.size() > 0) {
			this.selectDepositCardId = selectDepositCardId;
			this.depositCardNum = debtCardInfos.get(selectDepositCardId).fullCardNO;
		}
	}

	public long getShouldPayment() {
		return shouldPayment;
	}

	public String getCreditBankName() {
		return ValidationUtils.nullToEmpty(bankName);
	}

	public long getCreditBankID() {
		return bankId;
	}

	public String getCreditCardTail() {
		return ValidationUtils.nullToEmpty(cardTailNo);
	}

	public String getCreditCardNum() {
		return ValidationUtils.nullToEmpty(creditCardNO);
	}

	public long getMinPayment() {
		return minPayment;
	}

	public String getHolder() {
		return ValidationUtils.nullToEmpty(holder);
	}

	public String getPhoneNO() {
		return ValidationUtils.nullToEmpty(phoneNO);
	}

	/**
	 * Bank name of the selected debit card, or "" when there is no list or the selected entry has
	 * no bank name.
	 */
	public String getDepositBankName() {
		return debtCardInfos != null && debtCardInfos.size() > 0 && debtCardInfos.get(selectDepositCardId).bankName != null ? debtCardInfos
				.get(selectDepositCardId).bankName : "";
	}

	public String getDepositCardTails() {
		return ValidationUtils.lastFour(getDepositCardNum());
	}

	/**
	 * A non-blank number set directly wins; a blank one falls back to the selected list card, e.g.
	 * "" with two cards and index 1 gives the second card's fullCardNO; with no list, null becomes
	 * "".
	 */
	public String getDepositCardNum() {

		return ValidationUtils.isBlank(depositCardNum) && debtCardInfos != null && debtCardInfos.size() > 0 ? debtCardInfos.get(selectDepositCardId).fullCardNO
				: ValidationUtils.nullToEmpty(depositCardNum);
	}

	public long getAmount() {
		return amount;
	}

	public String getUserCardID() {
		return ValidationUtils.nullToEmpty(identityNO);
	}

	public List<CardInfo> getDepositCardInfo() {
		return debtCardInfos;
	}

	/**
	 * Copies the raw fields, so holder, identityNO, creditCardNO and phoneNO can be null here,
	 * unlike their getters; only debtCardNO goes through the getDepositCardNum fallback.
	 */
	public PaymentCertification getPaymentCertification() {
		PaymentCertification paymentCertification = new PaymentCertification();
		paymentCertification.amount = amount;
		paymentCertification.userName = holder;
		paymentCertification.identityNO = identityNO;
		paymentCertification.creditCardNO = creditCardNO;
		paymentCertification.debtCardNO = getDepositCardNum();
		paymentCertification.phoneNO = phoneNO;
		return paymentCertification;
	}

}
