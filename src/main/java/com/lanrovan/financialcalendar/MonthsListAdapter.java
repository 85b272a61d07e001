/*
 * Adapter for the horizontal month strip, whose items CalendarUtils.buildMonths creates from a
 * year, month and time. One selectedIndex is highlighted with larger text and the direction
 * marker. setSelected with notify true posts the selected MonthItem on EventBus so the activity
 * can scroll its event list. indexToPage and pageToFirstIndex convert between item positions and
 * pages of CalendarUtils.COLUMNS items.
 */
package com.lanrovan.financialcalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.CalendarUtils;

/** 年月列表适配器 */
public class MonthsListAdapter extends RecyclerView.Adapter {
	List<MonthItem> months;
	Context context;
	private int selectedIndex;

	public static class MonthItem {
		/** 年，默认-1 */
		public int year = -1;
		/** 月 */
		public int month;
		/** 是否显示“年” */
		public boolean showYear = false;
	}

	/**
	 * Every row is rebound so the old highlight clears. With notify, index must be a valid
	 * position because the item is read from months; the activity passes false when syncing from
	 * the event list to avoid posting back.
	 */
	public void setSelected(int index, boolean notify) {
		selectedIndex = index;
		notifyDataSetChanged();
		if (notify) {
			EventBus.getDefault().post(months.get(index));
		}
	}

	public int findMonthPosition(int year, int month) {
		if (months != null) {
			for (int i = 0; i < months.size(); i++) {
				MonthItem item = months.get(i);
				if (item.year == year && item.month == month) {
					return i;
				}
			}
		} else {
			return -1;
		}
		return -1;
	}
	/** 实际的位置与分页的位置不一致 */
	public int indexToPage(int index) {
		// Integer division groups COLUMNS items per page; with 4 columns, index 9 is page 2, and
		// pageToFirstIndex(2) gives 8.
		return index / CalendarUtils.COLUMNS;
	}

	public int pageToFirstIndex(int page) {
		int index = page * CalendarUtils.COLUMNS;
		// A page starting past the last month returns -1, which callers treat as no selection.
		if (index >= months.size()) {
			index = -1;
		}
		return index;
	}

	public MonthsListAdapter(Context context) {
		this.context = context;
		this.selectedIndex = 0;
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new MonthItemViewHolder(LayoutInflater.from(context).inflate(R.layout.calendar_item, viewGroup, false));
	}

	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		MonthItemViewHolder holder = (MonthItemViewHolder) vh;
		MonthItem item = months.get(position);
		holder.month.setText(String.valueOf(item.month) + "月");
		if (item.showYear) {
			holder.year.setText(String.valueOf(item.year) + "年");
			holder.year.setVisibility(View.VISIBLE);
		} else
			holder.year.setVisibility(View.INVISIBLE);
		updateItemSelection(position == selectedIndex, holder);
		// The listener captures the bound position and selects it with notify true.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setSelected(position, true);
			}
		});
	}

	/** 更新当前选中的数据 */
	private void updateItemSelection(boolean selected, MonthItemViewHolder holder) {
		holder.month.setSelected(selected);
		if (selected)
			holder.month.setTextSize(15);
		else
			holder.month.setTextSize(13);
		holder.direction.setVisibility(selected ? View.VISIBLE: View.INVISIBLE);
	}

	public int getItemCount() {
		return months == null ? 0 : months.size();
	}

	public void setMonths(int year, int month, long time) {
		months = CalendarUtils.buildMonths(year, month, time);
		notifyDataSetChanged();
	}

	class MonthItemViewHolder extends RecyclerView.ViewHolder {
		TextView year;
		TextView month;
		View direction;

		public MonthItemViewHolder(View itemView) {
			super(itemView);
			year = (TextView) itemView.findViewById(R.id.year);
			month = (TextView) itemView.findViewById(R.id.month);
			direction = itemView.findViewById(R.id.direction);
		}
	}
}
