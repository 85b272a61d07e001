/*
 * Edits a stored network loan asset. The asset arrives as an intent extra, its fields fill the
 * form, and user edits flow back into the same NetworkLoadAssets object before the presenter saves
 * or deletes it. Clicks on form rows open number, date, receivable-way or platform pickers, and
 * static callbacks write each picked value into the asset and its label. Discount tickets exist
 * both as views in a MultiItemLinearLayout and as a PlatformDiscountVO list: collectDiscounts
 * reads the views back into the list before any reset or save, and bindDiscountListeners runs
 * after each setAdapter. The day/month term unit decides which receivable-way picker opens and
 * resets the chosen way.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.view.component.DayMonthRadioGroup;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.app.view.component.MultiItemLinearLayout;
import com.lanrovan.sdk.assets.app.view.component.ticket.InterestTicketView;
import com.lanrovan.sdk.assets.app.view.component.ticket.ResistTicketView;
import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;
import com.lanrovan.sdk.assets.data.entity.NetPlatform;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;
import com.lanrovan.sdk.assets.data.entity.TermUnit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.DateTimeHelper;
import unnamed.DeleteListenerFactory;
import unnamed.DeletableTicketView;
import unnamed.DiscountAdapter;
import unnamed.DiscountConverter;
import unnamed.DateSelectListenerFactory;
import unnamed.EditNetworkLoanPresenter;
import unnamed.FocusChangeFactory;
import unnamed.InterestDayListenerFactory;
import unnamed.InterestRateListenerFactory;
import unnamed.KeyboardHelper;
import unnamed.PopupUtils;
import unnamed.RateCalculator;
import unnamed.ReceivableWayIndexListenerFactory;
import unnamed.ReceivableWayValueListenerFactory;
import unnamed.ResistAmountListenerFactory;
import unnamed.TextParser;
import unnamed.TicketSelectListenerFactory;
import unnamed.TicketType;
import unnamed.TicketView;
import unnamed.ToastMessage;

public class EditNetworkLoanActivity extends EditAndDeleteAssetsBaseActivity
		implements View.OnClickListener, DayMonthRadioGroup.OnCheckedListener {

	private TextView mTvPlatformName;
	private TextView mEtName;
	private TextView mTvAmount;
	private TextView mEtInterestRate;
	private TextView mEtDeadline;
	private TextView mTvValueDate;
	private TextView mTvReceivableWay;
	private InputScrollView mInputScrollView2;
	private DayMonthRadioGroup mDayMonthRadioGroup;
	private MultiItemLinearLayout mAddResistTicket;
	/**
	 * Asset being edited. It is read once from the intent, changed in place by the picker
	 * callbacks, and handed to the presenter on save or delete.
	 */
	private NetworkLoadAssets mNetworkLoadAssets;
	/**
	 * Working copy of the discount tickets. It falls behind while the user types into ticket
	 * views, so collectDiscounts replaces it from the views before it is used.
	 */
	private List<PlatformDiscountVO> mDiscountVOList;
	private DiscountAdapter mDiscountAdapter;

	/**
	 * True only when the last click was on the receivable-way row. onClick clears it for every
	 * other click, so a later day/month switch reopens the picker only in that case.
	 */
	private boolean mNeedToGetReceivableWay;

	@NonNull
	public BasePresenter onCreatePresenter() {
		// Delegates to createPresenter so the presenter is an EditNetworkLoanPresenter, which the
		// later getPresenter casts in this class depend on.
		return createPresenter();
	}

	@NonNull
	public EditNetworkLoanPresenter createPresenter() {
		return new EditNetworkLoanPresenter(
				this,
				AssetsManager.getInstance().getThreadExecutor(),
				AssetsManager.getInstance().getThreadExecutor(),
				AssetsManager.getInstance().getPostExecutionThread());
	}

	@Override
	public void initContentViews() {
		loadAssetsFromIntent();
		// loadAssetsFromIntent has already called finish here. Returning skips binding, which
		// would dereference the missing asset.
		if (mNetworkLoadAssets == null) {
			return;
		}
		bindViews();
		initToolbar();
		initDiscountList();
	}

	private void bindViews() {
		mTvPlatformName = (TextView) findViewById(R.id.tvPlatformName);
		mTvPlatformName.setText(mNetworkLoadAssets.name);

		mEtName = (TextView) findViewById(R.id.etName);
		mEtName.setOnFocusChangeListener(FocusChangeFactory.create(this));
		mEtName.setText(mNetworkLoadAssets.productName);

		mTvAmount = (TextView) findViewById(R.id.etAmount);
		mTvAmount.setText(AmountFormatter.format(mNetworkLoadAssets.amount));

		mEtInterestRate = (TextView) findViewById(R.id.etInterestRate);
		mEtInterestRate.setText(TextParser.toText(mNetworkLoadAssets.interestRate));

		mEtDeadline = (TextView) findViewById(R.id.etDeadline);
		mEtDeadline.setText(String.valueOf(mNetworkLoadAssets.term));

		mTvValueDate = (TextView) findViewById(R.id.tvValueDate);
		mTvValueDate.setText(DateTimeHelper.formatDate(mNetworkLoadAssets.startValueDate));

		mTvReceivableWay = (TextView) findViewById(R.id.tvReceivableWay);

		mTvReceivableWay.setText(ReceivableWay.getDescriptionByValue(mNetworkLoadAssets.receivableWay));

		mInputScrollView2 = (InputScrollView) findViewById(R.id.inputScrollView);

		mDayMonthRadioGroup = (DayMonthRadioGroup) findViewById(R.id.dayMonthRadioGroup);
		// A termUnit equal to the DAY value checks DAY. Any other value, including unknown ones,
		// checks MONTH.
		mDayMonthRadioGroup.setCheck(
				(mNetworkLoadAssets.termUnit == TermUnit.DAY.getValue()) ?
						DayMonthRadioGroup.CheckType.DAY :
						DayMonthRadioGroup.CheckType.MONTH);

	}

	// Focus change callback of the product name field
	public static void onFocusChanged(EditNetworkLoanActivity activity, View view, boolean hasFocus) {
		// Gaining focus dismisses the popup frame and shows the soft keyboard. Losing focus hides
		// the keyboard, so clearNameFocus elsewhere also closes it.
		if (hasFocus) {
			PopupUtils.dismiss(activity.getPopupFrame());
			activity.updateTextColor();
			KeyboardHelper.showKeyboard(activity, view);
		} else {
			KeyboardHelper.hideKeyboard(activity, view);
		}
	}

	private void initToolbar() {
		findViewById(R.id.llPlatformName).setOnClickListener(this);
		findViewById(R.id.llAmount).setOnClickListener(this);
		findViewById(R.id.llInterestRate).setOnClickListener(this);
		findViewById(R.id.etDeadline).setOnClickListener(this);
		findViewById(R.id.llValueDate).setOnClickListener(this);
		findViewById(R.id.llReceivableWay).setOnClickListener(this);
		findViewById(R.id.btnDelete).setOnClickListener(this);

		// The radio group reports day/month changes through onDaySelected and onMonthSelected
		// below.
		mDayMonthRadioGroup.setOnCheckedChangeListener(this);
	}

	private void loadAssetsFromIntent() {
		// A null result means the extra is absent, and the screen then closes itself.
		mNetworkLoadAssets = CacheUtils.readExtra(getIntent(), NetworkLoadAssets.class, "data_network_load_assets");
		if (mNetworkLoadAssets == null) {
			finish();
		}
	}

	private void initDiscountList() {
		mAddResistTicket = (MultiItemLinearLayout) findViewById(R.id.llPlatformDiscountList);
		findViewById(R.id.llAddPlatformDiscount).setOnClickListener(this);
		// An existing list is reused if present. Interest coupons are appended first and cash
		// coupons after, which sets the initial ticket order.
		if (mDiscountVOList == null) {
			mDiscountVOList = new ArrayList<>();
		}
		mDiscountVOList.addAll(DiscountConverter.fromInterestCoupons(mNetworkLoadAssets.netFinalcialCouponJiaXiList));
		mDiscountVOList.addAll(DiscountConverter.fromCashCoupons(mNetworkLoadAssets.netFinalcialCouponDaiJinList));
		mDiscountAdapter = new DiscountAdapter(this);
		mDiscountAdapter.setData(mDiscountVOList);
		mAddResistTicket.setAdapter(mDiscountAdapter);
		// Listeners are bound after setAdapter because they attach to the child views the layout
		// holds at that point.
		bindDiscountListeners();
	}

	private boolean canAddDiscount() {
		// Adding is allowed while fewer than 10 tickets exist, and a null or empty list always
		// allows it. At 10 or more a toast explains the refusal: 9 tickets gives true, 10 gives
		// false.
		if (mDiscountVOList != null && !mDiscountVOList.isEmpty()) {
			if (mDiscountVOList.size() >= 10) {
				showToast(new ToastMessage(getString(R.string.as_toast_ticket_count_out_of_max)));
				return false;
			}
		}
		return true;
	}

	private void addDiscount(TicketType ticketType) {
		// Current ticket edits are harvested into the list first, so values typed into existing
		// tickets carry over when the adapter is reset with the enlarged list.
		collectDiscounts();
		mDiscountVOList.add(PlatformDiscountVO.createVO(ticketType));
		mDiscountAdapter.setData(mDiscountVOList);
		mAddResistTicket.setAdapter(mDiscountAdapter);
		bindDiscountListeners();
	}

	private void removeDiscount(View view) {
		// Removing the view before collecting is what drops the ticket, because collectDiscounts
		// rebuilds the list only from the views still attached.
		mAddResistTicket.removeView(view);
		collectDiscounts();
		mDiscountAdapter.setData(mDiscountVOList);
		mAddResistTicket.setAdapter(mDiscountAdapter);
		bindDiscountListeners();
	}

	private void collectDiscounts() {
		// A fresh list is built rather than the old one edited. Only InterestTicketView and
		// ResistTicketView children are read, and an empty layout yields an empty list, not null.
		List<PlatformDiscountVO> list = new ArrayList<>();
		int count = mAddResistTicket.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = mAddResistTicket.getChildAt(i);
			if (v instanceof InterestTicketView || v instanceof ResistTicketView) {
				PlatformDiscountVO vo = ((TicketView<PlatformDiscountVO>)v).getDetail();
				list.add(vo);
			}
		}
		mDiscountVOList = list;
	}

	private void bindDiscountListeners() {
		int count = mAddResistTicket.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = mAddResistTicket.getChildAt(i);
			// Interest tickets get rate and day inputs, and resist tickets get an amount input.
			// Both kinds get the shared delete listener.
			if (v instanceof InterestTicketView) {
				InterestTicketView interestV = (InterestTicketView) v;
				interestV.setOnClickInterestRateListener(InterestRateListenerFactory.create(this, interestV, v));
				interestV.setOnClickInterestDayListener(InterestDayListenerFactory.create(this, interestV, v));
				bindDeleteListener((DeletableTicketView<PlatformDiscountVO>) interestV);
			} else if (v instanceof ResistTicketView) {
				ResistTicketView resistV = (ResistTicketView) v;
				resistV.setOnClickResistAmountListener(ResistAmountListenerFactory.create(this, resistV, v));
				bindDeleteListener((DeletableTicketView<PlatformDiscountVO>) resistV);
			}
		}
	}

	public static void onInterestRateClick(EditNetworkLoanActivity activity, InterestTicketView interestTicketView, View v, View child) {
		activity.clearNameFocus();
		// Name focus is cleared first, then the numeric input is bound to the ticket's rate label
		// and the ticket row is scrolled into view.
		activity.showNumberInput(interestTicketView.getInterestRateTextView(), 4, 2);
		activity.mInputScrollView2.scrollToView(v);
	}

	public static void onInterestDayClick(EditNetworkLoanActivity activity, InterestTicketView interestTicketView, View v, View child) {
		activity.clearNameFocus();
		activity.showNumberInput(interestTicketView.getInterestDayTextVeiw(), 12, 0);
		activity.mInputScrollView2.scrollToView(v);
	}

	public static void onResistAmountClick(EditNetworkLoanActivity activity, ResistTicketView resistTicketView, View v, View child) {
		activity.clearNameFocus();
		// Resist amounts use the default number input rather than a sized one.
		activity.bindDefaultNumberInput(resistTicketView.getResistAmountTextView());
		activity.mInputScrollView2.scrollToView(v);
	}

	private void bindDeleteListener(DeletableTicketView<PlatformDiscountVO> deletableTicketView) {
		deletableTicketView.setOnDeleteClickListener(DeleteListenerFactory.create(this));
	}

	public static void confirmRemoveDiscount(EditNetworkLoanActivity activity, View view) {
		// The ticket is removed only on confirm; cancel leaves it in place.
		AssetsManager.getInstance().showConfirmDialog(activity, R.string.as_dialog_delete_this_discount_ticket, new ConfirmDialog.DialogCallback() {
			@Override
			public void onCancel() { }
			@Override
			public void onConfirm() {
				activity.removeDiscount(view);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// This is reset on every click, so only a click on the receivable-way row leaves it true.
		mNeedToGetReceivableWay = false;
		int id = v.getId();
		if (id == R.id.llPlatformName) {
			openPlatformChooser();
		} else if (id == R.id.llAmount) {
			bindDefaultNumberInput(mTvAmount);
			mInputScrollView2.scrollToViewId(R.id.llAmount);
		} else if (id == R.id.llInterestRate) {
			showNumberInput(mEtInterestRate, 4, 4);
			mInputScrollView2.scrollToViewId(R.id.llInterestRate);
		} else if (id == R.id.etDeadline) {
			showNumberInput(mEtDeadline, 3, 0);
			mInputScrollView2.scrollToViewId(R.id.llDeadline);
		} else if (id == R.id.llValueDate) {
			// startValueDate is held in seconds, while the chooser takes milliseconds, hence the
			// factor of 1000: 86,400 s becomes 86,400,000 ms.
			showDateChooser(mNetworkLoadAssets.startValueDate * 1000L,
					mTvValueDate,
					DateSelectListenerFactory.create(this), this);
			mInputScrollView2.scrollToViewId(R.id.llValueDate);
		} else if (id == R.id.llReceivableWay) {
			mNeedToGetReceivableWay = true;
			// Opens the day or month picker according to the asset's current term unit.
			refreshReceivableWay(mNetworkLoadAssets.termUnit);
			mInputScrollView2.scrollToViewId(R.id.llReceivableWay);
		} else if (id == R.id.btnDelete) {
			showDeleteConfirm();
		} else if (id == R.id.llAddPlatformDiscount) {
			// The cap is checked here so the chooser does not open at the limit, and checked again
			// in onDiscountSelected before adding.
			if (!canAddDiscount()) {
				// This returns before clearNameFocus, so at the cap the name field keeps its
				// focus.
				return;
			}
			showChooser(TicketSelectListenerFactory.create(this));
			mInputScrollView2.scrollToViewId(R.id.llAddPlatformDiscount);
		}
		// Runs after every other branch, including clicks with unknown ids.
		clearNameFocus();
	}

	public static void onValueDateSelected(EditNetworkLoanActivity activity, Date date) {
		// Date.getTime() is in milliseconds. Dividing by 1000 stores seconds and drops the
		// remainder, so 86,400,999 ms becomes 86,400.
		activity.mNetworkLoadAssets.startValueDate = date.getTime() / 1000L;
		activity.mTvValueDate.setText(DateTimeHelper.formatDate(activity.mNetworkLoadAssets.startValueDate));
	}

	public static void onDiscountSelected(EditNetworkLoanActivity activity, TicketType ticketType) {
		if (activity.canAddDiscount()) {
			activity.addDiscount(ticketType);
			activity.mInputScrollView2.scrollToViewId(R.id.llAddPlatformDiscount);
		}
	}

	private void showDeleteConfirm() {
		// The asset is passed to the presenter for deletion only after the user confirms.
		AssetsManager.getInstance().showDeleteDialog(this, new ConfirmDialog.DialogCallback() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				((EditNetworkLoanPresenter) getPresenter()).delete(mNetworkLoadAssets);
			}
		});
	}

	private void clearNameFocus() {
		mEtName.clearFocus();
	}

	// start month receivable way

	private void showMonthReceivableWayPicker() {
		// Month-unit picker. It starts from the stored receivable way and writes its label into
		// mTvReceivableWay.
		showReceivableWayChooser(mNetworkLoadAssets.receivableWay, mTvReceivableWay, ReceivableWayIndexListenerFactory.create(this), this);
	}

	public static void applyReceivableWayValue(EditNetworkLoanActivity activity, int value, int position, int type) {
		// The picked value is stored directly; position and type are not used.
		activity.mNetworkLoadAssets.receivableWay = value;
		activity.mTvReceivableWay.setText(ReceivableWay.getDescriptionByValue(activity.mNetworkLoadAssets.receivableWay));
	}

	// start day receivable way

	private void showDayReceivableWayPicker() {
		showReceivableWayOptions(mNetworkLoadAssets.receivableWay, mTvReceivableWay, ReceivableWayValueListenerFactory.create(this), this);
	}

	public static void applyReceivableWayIndex(EditNetworkLoanActivity activity, int value, int position, int type) {
		// Picker index 0 and 1 map to the two day-unit ways. Any other index leaves receivableWay
		// unchanged, but the label is still refreshed.
		if (value == 0) {
			activity.mNetworkLoadAssets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.getValue();
		} else if (value == 1) {
			activity.mNetworkLoadAssets.receivableWay = ReceivableWay.EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST.getValue();
		}
		activity.mTvReceivableWay.setText(ReceivableWay.getDescriptionByValue(activity.mNetworkLoadAssets.receivableWay));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one openPlatformChooser uses. Other results and cancelled picks
		// pass straight to super.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			if (data != null) {
				NetPlatform netPlatform = CacheUtils.readExtra(data, NetPlatform.class, "dataNetworkPlatfrom");
				// A missing platform extra leaves the name and id untouched.
				if (netPlatform != null) {
					mNetworkLoadAssets.name = netPlatform.name;
					mNetworkLoadAssets.platformId = netPlatform.id;
					mTvPlatformName.setText(mNetworkLoadAssets.name);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.as_edit_network_loan_fragment_activity;
	}

	@Override
	public void onSaveClicked() {
		// Must come before readFormIntoAssets, which converts mDiscountVOList into the two coupon
		// lists.
		collectDiscounts();
		readFormIntoAssets();
		((EditNetworkLoanPresenter) getPresenter()).save(mNetworkLoadAssets);
	}

	private void readFormIntoAssets() {
		mNetworkLoadAssets.productName = mEtName.getText().toString();
		// Each field is parsed from its current label text, not from values cached during editing.
		mNetworkLoadAssets.amount = AmountFormatter.toAmount(TextParser.parseNumber(mTvAmount.getText().toString()));
		mNetworkLoadAssets.interestRate = RateCalculator.divide(TextParser.parseNumber(mEtInterestRate.getText().toString()), 100d);
		mNetworkLoadAssets.term = TextParser.toInt(mEtDeadline.getText().toString());
		// The same mixed ticket list is split by the converter into an interest coupon list and a
		// cash coupon list.
		mNetworkLoadAssets.netFinalcialCouponJiaXiList = DiscountConverter.toInterestCoupons(mDiscountVOList);
		mNetworkLoadAssets.netFinalcialCouponDaiJinList = DiscountConverter.toCashCoupons(mDiscountVOList);
	}

	private void openPlatformChooser() {
		Intent intent = new Intent(this, ChooseNetworkLoadPlatformActivity.class);
		intent.putExtra("choose_p2p_tag", true);
		// Request code 1 is matched in onActivityResult to read the chosen platform.
		startActivityForResult(intent, 1);
	}

	public void onKeyboardVisibilityChanged(boolean shown) {
		// The scroll view footer is cleared only when the keyboard hides; showing it changes
		// nothing here.
		if (!shown) {
			mInputScrollView2.clearFooter();
		}
	}

	@Override
	public void onDaySelected() {
		applyTermUnit(TermUnit.DAY.getValue());
	}

	private void applyTermUnit(int termUnit) {
		mNetworkLoadAssets.termUnit = termUnit;
		// Any unit change resets the receivable way to DUE_TO_DEBT_SERVICING, so a way chosen
		// under the old unit is discarded.
		mNetworkLoadAssets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.getValue();
		// If the receivable-way row was the last one clicked, the picker for the new unit reopens
		// immediately.
		if (mNeedToGetReceivableWay) {
			refreshReceivableWay(termUnit);
		}
		mTvReceivableWay.setText(ReceivableWay.getDescriptionByValue(mNetworkLoadAssets.receivableWay));
		clearNameFocus();
	}

	@Override
	public void onMonthSelected() {
		applyTermUnit(TermUnit.MONTH.getValue());
	}

	private void refreshReceivableWay(int value) {
		// The day unit opens the day picker; every other unit value falls back to the month
		// picker.
		if (value == TermUnit.DAY.getValue()) {
			showDayReceivableWayPicker();
		} else {
			showMonthReceivableWayPicker();
		}
	}
}
