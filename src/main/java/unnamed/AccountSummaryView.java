/*
 * Builds the account summary card, fills it on each update call, and turns taps on its tiles into
 * activity launches. The constructor inflates the layout and wires every clickable tile to this
 * object, so getView and update work straight after construction. update writes balances,
 * subtitles and four reward-manager texts, and keeps the last non-null account item. onClick later
 * reads that item to serialise its account into the detail screen's intent. The context is held
 * weakly, and each click first checks that it is still an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.GiftActivity_;
import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity_;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.money.account.vo.Account;

import java.lang.ref.WeakReference;
import java.util.List;

import org.msgpack.MessagePack;

public class AccountSummaryView implements OnClickListener{

	/**
	 * Held weakly, so the context can be collected while this view still exists; onClick then
	 * ignores taps.
	 */
	private WeakReference<Context> contextRef;

	/**
	 * Holds the last non-null account item given to update. A later update with null hides the
	 * account tile but keeps this value. onClick needs it to open the detail screen.
	 */
	private AccountListItem accountItem;

	private View rootView;
	private TextView addBalanceView;
	private TextView addSubtitleView;
	private TextView accountBalanceView;
	private TextView accountSubtitleView;
	private TextView assetsView;
	private TextView currentView;
	private TextView debtView;
	private TextView netView;

	public AccountSummaryView(LayoutInflater inflater, Context context) {
		contextRef = new WeakReference<Context>(context);

		inflateLayout(inflater);
	}

	public View getView() {
		return rootView;
	}

	private void inflateLayout(LayoutInflater inflater) {
		// Inflated with a null root, so the caller attaches the view returned by getView to a
		// container itself.
		rootView = inflater.inflate(R.layout.template_acc_sum,
				null);
		// All six tiles share this listener, and onClick tells them apart by view id. Every tile
		// except the gift tile and a populated account tile falls through to the import screen.
		rootView.findViewById(R.id.add_pod).setOnClickListener(this);
		rootView.findViewById(R.id.pod_wrap).setOnClickListener(this);
		rootView.findViewById(R.id.total_pod).setOnClickListener(this);
		rootView.findViewById(R.id.bank_total).setOnClickListener(this);
		rootView.findViewById(R.id.gift_pod).setOnClickListener(this);
		rootView.findViewById(R.id.account_pod).setOnClickListener(this);

		addBalanceView = (TextView) rootView.findViewById(R.id.addList_balance);
		addSubtitleView = (TextView) rootView.findViewById(R.id.addList_subtitle);
		accountBalanceView = (TextView) rootView.findViewById(R.id.account_balance);
		accountSubtitleView = (TextView) rootView.findViewById(R.id.account_subtitle);
		assetsView = (TextView) rootView.findViewById(R.id.sum_assets_value);
		currentView = (TextView) rootView.findViewById(R.id.sum_current_value);
		debtView = (TextView) rootView.findViewById(R.id.sum_debt_value);
		netView = (TextView) rootView.findViewById(R.id.sum_net_value);
	}

	public void update(List<NbkAccount> accounts, AddAccountItem addItem, AccountListItem accountItem) {
		// A null add item leaves the previous balance and subtitle on screen instead of clearing
		// them.
		if(addItem != null) {
			addBalanceView.setText(BankDisplayUtils.formatYuan(addItem.getBalance()));
			addBalanceView.setTextColor(BankDisplayUtils.getTrendColor(addItem.getBalance()));
			addSubtitleView.setText(addItem.getSubtitle());
		}

		if(accountItem != null) {
			this.accountItem = accountItem;
			// The account tile is shown only when an item is supplied; the hint inside it is then
			// switched on or off below.
			ViewUtils.setVisible(rootView.findViewById(R.id.account_pod));
			accountBalanceView.setText(BankDisplayUtils.formatYuan(accountItem.getBalance()));
			accountBalanceView.setTextColor(BankDisplayUtils.getTrendColor(accountItem.getBalance()));
			accountSubtitleView.setText(accountItem.getSubtitle());

			// The hint is shown only while the new-data count "6" is positive.
			if(AppGlobals.getNetworkModule().getShareSync().getInt("6") > 0){
				ViewUtils.setVisible(rootView.findViewById(R.id.bank_confighint));
			} else {
				ViewUtils.setGone(rootView.findViewById(R.id.bank_confighint));
			}
		} else {
			ViewUtils.setGone(rootView.findViewById(R.id.account_pod));
		}

		// These four texts are read from the reward manager on every call, whatever the accounts
		// list holds.
		assetsView.setText(AppGlobals.getNetworkModule().getRewardV1Manager().getBindCreditCardDocument());
		currentView.setText(AppGlobals.getNetworkModule().getRewardV1Manager().getBindDebtCardDocument());
		debtView.setText(AppGlobals.getNetworkModule().getRewardV1Manager().getBindVirtualCardDocument());
		netView.setText(AppGlobals.getNetworkModule().getRewardV1Manager().getActiveDocument());

		// All three wraps are reset to visible first, so a type that has gone since the last
		// update shows again. Then each account type present hides its wrap. Example: types 0 and
		// 2 hide assets_wrap and debt_wrap and leave current_wrap visible. Any other type value
		// changes nothing.
		ViewUtils.setVisible(rootView.findViewById(R.id.assets_wrap));
		ViewUtils.setVisible(rootView.findViewById(R.id.current_wrap));
		ViewUtils.setVisible(rootView.findViewById(R.id.debt_wrap));
		if(accounts != null && accounts.size() > 0) {
			for(NbkAccount account : accounts) {
				if(account.accountType == 0) {
					ViewUtils.setGone(rootView.findViewById(R.id.assets_wrap));
				} else if(account.accountType == 1) {
					ViewUtils.setGone(rootView.findViewById(R.id.current_wrap));
				} else if(account.accountType == 2) {
					ViewUtils.setGone(rootView.findViewById(R.id.debt_wrap));
				}
			}
		}
	}

	// ----------------------------------------------
	// OnClickListener
	// ----------------------------------------------

	@Override
	public void onClick(View v) {
		Context context = null;
		if (contextRef != null) {
			context = contextRef.get();
		}
		// Starting an activity and overriding its transition both need an Activity. A collected
		// context or a non-Activity one turns the tap into a no-op.
		if (context == null || context instanceof android.app.Activity == false) {
			return;
		}

		Activity act = (Activity)context;
		if(v.getId() == R.id.gift_pod) {
			act.startActivity(DeviceInfo.createActivityIntent(act, GiftActivity_.class));
			act.overridePendingTransition(R.anim.mainpush_left_in, R.anim.mainpush_left_out);		
		} else if(v.getId() == R.id.account_pod && accountItem != null) {
			Intent intent = DeviceInfo.createActivityIntent(act, LanrovanAccountDetailActivity_.class);
			Account account = accountItem.getAccount();
			if(account != null) {
				// MessagePack packs the account into a byte array, which travels in the
				// EKHeaderData extra. A null result starts nothing. Any Throwable from packing or
				// from starting the activity shows an error toast instead.
				MessagePack packer = new MessagePack();
				try {
					byte[] accountBlob = packer.write(account);
					if(accountBlob != null) {
						intent.putExtra("EKHeaderData", accountBlob);
						act.startActivity(intent);
						act.overridePendingTransition(R.anim.mainpush_left_in, R.anim.mainpush_left_out);		
					}
				} catch (Throwable err) {
					AppGlobals.showToast("数据错误，无法查询该卡详情");
				}
			}
		} else {
			// The add, wrapper, total and bank tiles land here, with the ekGoLastActivitys extra
			// set to true.
			Intent intent = DeviceInfo.createActivityIntent(act, SelectImpAccountActivity_.class);
			intent.putExtra("ekGoLastActivitys", true);
			act.startActivity(intent);
			act.overridePendingTransition(R.anim.mainpush_left_in, R.anim.mainpush_left_out);		
		}
	}
}
