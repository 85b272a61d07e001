package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.vo.NbkBriefAccount;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

import java.util.List;

/**
 * View holder with associated methods to display one account item in the Accounts Manager Activity.
 * Two different types of items are used to render the content, NbkDetailedEntry represents ordinary bank data,
 * and BrokerDetailedEntry is used to represent stock broker data.
 * 
 */
public class AccountItemViewHolder {
	final AccountsMgrActivity activity;

	//Views to check whether there is registered password or not.
	private CheckedTextView checkedView;
	//The auto-update action; checked while the password is registered.
	private CheckedTextView switchView;
	//display bank logo.
	private ImageView logoView;
	//Display bank name and account number.
	private TextView nameView;
	//Display account holder name.
	private TextView detailView;
	//Shown for bank entries, hidden for broker entries.
	private View divider;

	AccountItemViewHolder(AccountsMgrActivity instance) {
		activity = instance;
	}

	public View createView(LayoutInflater inflater) {
		// The item layout is inflated with no parent view.
		View root = inflater.inflate(R.layout.manager_account_item, null);

		nameView = (TextView) root.findViewById(R.id.account_name_and_count);
		detailView = (TextView) root.findViewById(R.id.account_detail_info);
		logoView = (ImageView) root.findViewById(R.id.account_bank_icon);
		checkedView = (CheckedTextView) root.findViewById(R.id.account_password_exists);
		switchView = (CheckedTextView) root.findViewById(R.id.button_switch_remind);
		divider = root.findViewById(R.id.account_item_divider);

		return root;
	}

	/**
	 * Bind an Object, an item, which can be tow different types.
	 */
	public void bind(Object item) {
		// Null and items of any other type leave the views as they were, so a recycled view keeps
		// its previous content.
		if (item != null) {
			if (item instanceof NbkDetailedEntry)
				bindNbkEntry((NbkDetailedEntry) item);
			else if (item instanceof BrokerDetailedEntry)
				bindBrokerEntry((BrokerDetailedEntry) item);
		}
	}

	/**
	 * Bind an NbkDetailedEntry instance to this view component.
	 */
	private void bindNbkEntry(NbkDetailedEntry account) {
		NbkEntry entry = account.entry;
		List<NbkBriefAccount> briefAccounts = account.briefAccounts;
		String accountName = "";
		String numbers = "";
		if (!CollectionUtils.isEmpty(briefAccounts)) {
			for (NbkBriefAccount acct : briefAccounts) {
				// The holder name comes from the first account that has one. Card numbers of all
				// accounts are joined with commas; for example, two accounts with A and B give
				// "A,B".
				if (ValidationUtils.isEmpty(accountName))
					accountName = ValidationUtils.nullToEmpty(acct.acountHolder);
				if (ValidationUtils.isNotEmpty(acct.cardNos)) {
					if (ValidationUtils.isNotEmpty(numbers))
						numbers += ",";
					numbers += acct.cardNos;
				}
			}
		}

		// Without an entry nothing is set, so a recycled view keeps the previous item's text.
		if (entry != null) {
			// The masked entry name is used only when no account supplied a holder name.
			if (ValidationUtils.isEmpty(accountName))
				accountName = ValidationUtils.maskSensitive(entry.entryName);

			logoView.setImageResource(BankDisplayUtils.getBankIconId(entry.nbkBank.bankId));
			// The bank name is followed by a space and the joined numbers; the space is kept even
			// when there are no numbers.
			nameView.setText(entry.nbkBank.bankName + " " + ValidationUtils.nullToEmpty(numbers));
			detailView.setText(ValidationUtils.nullToEmpty(accountName));

			checkedView.setChecked(entry.hasPwd);
			switchView.setChecked(entry.hasPwd);
			ViewUtils.setVisible(divider);
		}
	}

	/**
	 * Bind an BrokerDetailedEntry instance to this view component.
	 */
	private void bindBrokerEntry(BrokerDetailedEntry broker) {
		if (broker != null) {
			logoView.setImageResource(BankDisplayUtils.getBrokerIconId(broker.brokerId));
			nameView.setText(broker.brokerName);
			detailView.setText(ValidationUtils.nullToEmpty(broker.accountHolder));

			// Both bind paths set the divider, because a recycled view may last have shown the
			// other item type.
			ViewUtils.setGone(divider);
		}
	}
}
