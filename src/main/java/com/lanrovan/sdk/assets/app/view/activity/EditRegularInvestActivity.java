/*
 * Edits one regular investment plan identified by the intent's reference id. initContentViews asks
 * the presenter to load the plan, and onDataLoaded passes the response to handleResponse.
 * Depending on the plan's status, one of two ViewStubs is inflated: an editable form with delete
 * and stop buttons, or a read-only layout with an end date and the action bar's right button
 * hidden. fillFields then fills whichever layout was inflated. Saving first asks through a list
 * dialog whether to sync history, then builds an add request from the form, while delete and stop
 * send a request carrying only the reference id.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteRegularBaseActivity;
import com.lanrovan.sdk.assets.app.view.component.MultiItemLinearLayout;
import com.lanrovan.sdk.assets.app.vo.RegularInvestVO;
import com.lanrovan.sdk.assets.data.entity.AddRegularInvestRequest;
import com.lanrovan.sdk.assets.data.entity.EditRegularInvestRequest;
import com.lanrovan.sdk.assets.data.entity.RegularInvestResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActionDialog;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.ConfirmDialog;
import unnamed.DateTimeHelper;
import unnamed.DatePickedListenerFactory;
import unnamed.EditRegularInvestPresenter;
import unnamed.FrequencyListenerFactory;
import unnamed.RegularInvestConverter;
import unnamed.SyncOptionAdapter;
import unnamed.TextParser;
import unnamed.ToastMessage;

/**
 * 编辑定投页面
 */
public class EditRegularInvestActivity extends EditAndDeleteRegularBaseActivity implements View.OnClickListener {

	private TextView purchaseAmountTextView;
	private TextView purchaseDateTextView;
	private TextView purchaseRateTextView;
	private TextView automaticIntervalTextView;
	private TextView endDateTextView;

	/**
	 * Chosen purchase date in milliseconds. It starts at the loaded next date and changes with the
	 * date picker.
	 */
	private long purchaseDateLong;
	/**
	 * Loaded next date in milliseconds. It stays fixed and is passed to the date chooser alongside
	 * the current pick.
	 */
	private long startDateLong;
	/**
	 * Index into the as_addAutomaticFund string array; the request frequency is this value plus
	 * frequencyOffset.
	 */
	private int hzIndex;
	// frequency values start at this offset; hzIndex is the index into the frequency array
	private int frequencyOffset = 1;

	/**
	 * The save dialog currently shown, or null. It is kept so it can be dismissed before another
	 * one opens.
	 */
	private android.app.Dialog dialog;

	/**
	 * Set by the save dialog's choice and sent as isFuture.
	 */
	private boolean mSyncHistory;
	private SyncOptionAdapter mSyncOptionAdapter;

	/**
	 * Both confirm callbacks send only the reference id, built fresh from the intent.
	 */
	private ConfirmDialog.DialogCallback mDeleteCallback = new ConfirmDialog.DialogCallback() {
		@Override
		public void onCancel() {

		}

		@Override
		public void onConfirm() {
			((EditRegularInvestPresenter) getPresenter()).delete(buildEditRequest());
		}
	};

	private ConfirmDialog.DialogCallback mStopCallback = new ConfirmDialog.DialogCallback() {
		@Override
		public void onCancel() {

		}

		@Override
		public void onConfirm() {
			((EditRegularInvestPresenter) getPresenter()).stop(buildEditRequest());
		}
	};

	@Override
	public void onDataLoaded(Object data) {
		handleResponse((RegularInvestResponse)data);
	}

	@NonNull
	@Override
	public BasePresenter onCreatePresenter() {
		return createPresenter();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.as_edit_regular_invest_activity;
	}

	@Override
	public String getActionBarTitle() {
		return getString(R.string.as_title_edit_regular_invest);
	}

	@Override
	public void onSaveClicked() {
		showSaveDialog();
	}

	/**
	 * No form views exist yet. They are inflated in handleResponse once the presenter delivers
	 * data.
	 */
	@Override
	public void initContentViews() {
		((EditRegularInvestPresenter) getPresenter()).load(buildEditRequest());
	}

	public void handleResponse(RegularInvestResponse regularInvestResponse) {
		RegularInvestVO regularInvestVO = RegularInvestConverter.convert(regularInvestResponse);
		// A null conversion or a non-positive reference id is treated as a server error, and the
		// screen closes.
		if (regularInvestVO == null || regularInvestVO.referenceId <= 0) {
			showToast(new ToastMessage(getString(R.string.as_server_err)));
			finish();
		} else {
			// Status 1 gets the editable layout; any other status, not only 2, gets the read-only
			// one.
			if (RegularInvestStatus.ENABLE.matches(regularInvestVO.status)) {
				initToolbar();
			} else {
				inflateDeleteView();
			}
			// fillFields runs after inflation because it writes into the TextViews found there.
			fillFields(regularInvestVO);
		}
	}

	private void initToolbar() {
		ViewStub vstubEditRegular = (ViewStub) findViewById(R.id.vstubEditRegular);
		View view = vstubEditRegular.inflate();

		purchaseAmountTextView = (TextView) view.findViewById(R.id.tvPurchaseAmount);
		purchaseDateTextView = (TextView) view.findViewById(R.id.tvPurchaseDate);
		purchaseRateTextView = (TextView) view.findViewById(R.id.tvPurchaseRate);
		automaticIntervalTextView = (TextView) view.findViewById(R.id.tvFrequency);
		view.findViewById(R.id.llPurchaseAmount).setOnClickListener(this);
		view.findViewById(R.id.llPurchaseDate).setOnClickListener(this);
		view.findViewById(R.id.rlPurchaseRate).setOnClickListener(this);
		view.findViewById(R.id.llFrequency).setOnClickListener(this);
		view.findViewById(R.id.btnDelete).setOnClickListener(this);
		view.findViewById(R.id.btnStop).setOnClickListener(this);
	}

	private void inflateDeleteView() {
		ViewStub vstubDeleteRegular = (ViewStub) findViewById(R.id.vstubDeleteRegular);
		View view = vstubDeleteRegular.inflate();

		purchaseAmountTextView = (TextView) view.findViewById(R.id.tvPurchaseAmount);
		purchaseDateTextView = (TextView) view.findViewById(R.id.tvPurchaseDate);
		purchaseRateTextView = (TextView) view.findViewById(R.id.tvPurchaseRate);
		automaticIntervalTextView = (TextView) view.findViewById(R.id.tvFrequency);
		endDateTextView = (TextView) view.findViewById(R.id.tvEndDate);
		view.findViewById(R.id.btnDelete).setOnClickListener(this);

		// Hides the action bar's right button for the read-only layout.
		getActionBarView().setRightButtonVisible(false);

	}

	private void fillFields(RegularInvestVO vo) {
		purchaseRateTextView.setText(vo.getRegularFundRateStr());
		purchaseAmountTextView.setText(String.valueOf(vo.regularFundMarketValue));
		// nextDate is in seconds; multiplying by 1000 gives milliseconds for formatting and for
		// the picker.
		startDateLong = vo.nextDate * 1000L;
		purchaseDateLong = startDateLong;
		purchaseDateTextView.setText(DateTimeHelper.formatDateWeek(purchaseDateLong));
		// Converts the stored frequency to an array index: frequency 3 with offset 1 gives hzIndex
		// 2.
		hzIndex = vo.frequency - frequencyOffset;
		String intervalNum = TextParser.getItem(getResources().getStringArray(R.array.as_addAutomaticFund), hzIndex);
		automaticIntervalTextView.setText(intervalNum);
		// Only status 2 fills the end date. That status always takes the inflateDeleteView path,
		// the only place endDateTextView is assigned.
		if (RegularInvestStatus.DISABLE.matches(vo.status)) {
			long endDate = vo.stopDate * 1000L;
			endDateTextView.setText(DateTimeHelper.formatDateWeek(endDate));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.llPurchaseAmount) {
			bindDefaultNumberInput(purchaseAmountTextView);
		} else if (id == R.id.llPurchaseDate) {
			showMinDateChooser(purchaseDateLong, startDateLong, purchaseDateTextView, DatePickedListenerFactory.create(this));
		} else if (id == R.id.llFrequency) {
			showFrequencyChooser(automaticIntervalTextView, hzIndex, FrequencyListenerFactory.create(this));
		} else if (id == R.id.rlPurchaseRate) {
			// Accepts 0.00 to 9.99, 10.00 to 99.99, or exactly 100.00, always with two decimals.
			// For example, 5.50 passes, while 5.5 and 05.50 do not.
			String pattern = "^([0-9]\\.[0-9][0-9]|[1-9][0-9]\\.[0-9][0-9]|100\\.00)$";
			showRegexInput(purchaseRateTextView, 3, 2, pattern);
		} else if (id == R.id.btnDelete) {
			AssetsManager.getInstance().showAlertDialog(this, R.string.as_dialog_title_delete_alert, R.string.as_dialog_delete_regular_alert, mDeleteCallback);
		} else if (id == R.id.btnStop) {
			// The stop confirmation title includes the current date as formatted by
			// formatDateWeek.
			String title = getString(R.string.as_title_stop_regular_invest_alert, DateTimeHelper.formatDateWeek(System.currentTimeMillis()));
			AssetsManager.getInstance().showTitleDialog(this, title, mStopCallback);
		}
	}

	public static void onPurchaseDatePicked(EditRegularInvestActivity activity, Date date){
		// Stored in milliseconds; buildAddRequest converts it to seconds.
		activity.purchaseDateLong = date.getTime();
		String dateWeek = DateTimeHelper.formatDateWeek(activity.purchaseDateLong);
		activity.purchaseDateTextView.setText(dateWeek);
	}

	public static void onFrequencyPicked(EditRegularInvestActivity activity, int id, int option2, int options3) {
		// The picker's first option index becomes hzIndex directly; the other two arguments are
		// unused.
		activity.hzIndex = id;
		String intervalNum = TextParser.getItem(activity.getResources().getStringArray(R.array.as_addAutomaticFund), activity.hzIndex);
		activity.automaticIntervalTextView.setText(intervalNum);
	}

	private void showSaveDialog() {
		// Any dialog still showing is closed first, so only one save dialog exists at a time.
		dismissSaveDialog();

		// The option adapter is built once and reused on later saves.
		if (mSyncOptionAdapter == null) {
			mSyncOptionAdapter = new SyncOptionAdapter(this, buildSaveOptions());
		}

		dialog = AssetsManager.getInstance().showListDialog(this,
				getString(R.string.as_title_save_alert),
				getString(R.string.as_dialog_syn_regular_history_alert),
				mSyncOptionAdapter,
				new MultiItemLinearLayout.OnItemClickListener() {
					@Override
					public <T> void onItemClick(View view, T obj, int position) {
						// Positions follow buildSaveOptions. Position 0 saves with history sync
						// and 1 saves without it, while 2 (cancel) or any other position only
						// closes the dialog.
						switch (position) {
							case 0:
								mSyncHistory = true;
								submitAdd();
								break;
							case 1:
								mSyncHistory = false;
								submitAdd();
								break;
							default:
								break;
						}
						dismissSaveDialog();
					}
				});
	}

	private void dismissSaveDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}

		// Cleared even when already null, so the field never points at a dismissed dialog.
		dialog = null;
	}

	private List<String> buildSaveOptions() {
		List<String> list = new ArrayList<>();
		list.add(getString(R.string.as_btn_syn_regular_history));
		list.add(getString(R.string.as_btn_not_syn_regular_history));
		list.add(getString(R.string.as_dig_cancel));
		return list;
	}

	private void submitAdd() {
		((EditRegularInvestPresenter) getPresenter()).save(buildAddRequest());
	}

	private EditRegularInvestRequest buildEditRequest() {
		EditRegularInvestRequest request = new EditRegularInvestRequest();
		// A missing extra yields 0.
		request.referenceId = getIntent().getLongExtra("extra_reference_id", 0L);
		return request;
	}

	private AddRegularInvestRequest buildAddRequest() {
		AddRegularInvestRequest request = new AddRegularInvestRequest();
		// This is the inverse of fillFields: hzIndex 2 with offset 1 gives frequency 3.
		request.frequency = hzIndex + frequencyOffset;
		request.referenceId = getIntent().getLongExtra("extra_reference_id", 0L);
		// Converts the picked milliseconds to seconds, dropping any remainder.
		request.startDate = purchaseDateLong / 1000L;//开始定投日期
		// Both numeric fields are trimmed before parsing.
		request.regularFundRate = TextParser.parseNumber(purchaseRateTextView.getText().toString().trim());
		request.regularFundMarketValue = TextParser.parseNumber(purchaseAmountTextView.getText().toString().trim());
		request.isFuture = mSyncHistory;
		return request;
	}

	@NonNull
	public EditRegularInvestPresenter createPresenter() {
		return new EditRegularInvestPresenter(
				this,
				AssetsManager.getInstance().getThreadExecutor(),
				AssetsManager.getInstance().getThreadExecutor(),
				AssetsManager.getInstance().getPostExecutionThread());
	}


	/**
	 * Maps the status codes 1 and 2 to plan states; matches compares against the raw int code.
	 */
	enum RegularInvestStatus {
		ENABLE(1),
		DISABLE(2);

		private int code;

		RegularInvestStatus(int code) {
			this.code = code;
		}

		public boolean matches(int state) {
			return code == state;
		}
	}
}
