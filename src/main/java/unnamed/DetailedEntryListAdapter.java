/*
 * List adapter that keeps bank entries followed by broker entries in one mixed list and draws each
 * row through an AccountItemViewHolder, which binds the row by the item's type. Callers replace
 * the contents through the static refreshItems, and getView reuses recycled rows through the
 * holder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the account list view, listing bank entries followed by broker entries.
 * 
 */
public class DetailedEntryListAdapter extends BaseAdapter {
	final AccountsMgrActivity activity;

	private final List<Object> items = new ArrayList<Object>();
	private final LayoutInflater inflater;

	/**
	 * Static way in from outside the adapter to the private setItems.
	 */
	public static void refreshItems(DetailedEntryListAdapter rc, List<NbkDetailedEntry> bindList,
			List<BrokerDetailedEntry> detailedList) {
		rc.setItems(bindList, detailedList);
	}

	public DetailedEntryListAdapter(AccountsMgrActivity instance) {
		super();
		activity = instance;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces rather than appends. For example, 2 bank entries and 3 broker entries give 5 rows:
	 * positions 0 and 1 are bank rows and 2 to 4 are broker rows. A null or empty list adds
	 * nothing.
	 */
	private void setItems(List<NbkDetailedEntry> bindList, List<BrokerDetailedEntry> detailedList) {
		items.clear();
		if (!CollectionUtils.isEmpty(bindList)) {
			items.addAll(bindList);
		}
		if (!CollectionUtils.isEmpty(detailedList)) {
			items.addAll(detailedList);
		}

		// Needed so that the list view reads getCount and getView again.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so the same entry can get a different id after a
		// refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Only new rows inflate a layout and get a holder in their tag. Recycled rows already
		// carry one, which the cast below relies on.
		if (convertView == null) {
			AccountItemViewHolder holder = new AccountItemViewHolder(activity);
			convertView = holder.createView(inflater);
			convertView.setTag(holder);
		}

		((AccountItemViewHolder) convertView.getTag()).bind(getItem(position));

		return convertView;
	}
}
