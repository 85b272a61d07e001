/*
 * Feeds a list of KeyValueItem entries to a list view and shows each one as a bank icon plus a
 * name. The item list starts as null. It changes only when setItems receives a non-empty list,
 * which also tells the view to redraw. getView looks up each row's icon through BankDisplayUtils
 * using the item's id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity;

import java.util.List;

public class RepayBankAdapter extends BaseAdapter {

	final RepayExplainActivity activity;

	private Context context;

	private LayoutInflater inflater;

	private List<KeyValueItem> items;

	public RepayBankAdapter(RepayExplainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null or empty list is ignored, so the rows already shown stay in place and are not
	 * cleared.
	 */
	public void setItems(List<KeyValueItem> listArray) {
		if (!CollectionUtils.isEmpty(listArray)) {
			this.items = listArray;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Reports zero rows until setItems has supplied a list.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when no convertView is passed in; every returned row is filled here.
		KeyValueItem it = items.get(position);
		if (it == null) {
			return null;
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_repay_bank, null);
		}

		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
		TextView title = (TextView) convertView.findViewById(R.id.tv_bank_name);

		icon.setBackgroundResource(BankDisplayUtils.getBankIconId(it.getId()));
		title.setText(it.getName());

		return convertView;
	}

}
