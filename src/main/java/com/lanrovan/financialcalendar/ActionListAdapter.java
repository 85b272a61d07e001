/*
 * RecyclerView adapter that turns the calendar's FCMoneyEvent list into rows: month headers, day
 * headers, event rows, today and no-data rows, plus an optional footer. setEvents runs the raw
 * events through CalendarUtils.buildEvents with the current time, and each built event's itemType
 * chooses its view holder in onCreateViewHolder. When footerViewId is set, one extra last position
 * is reported with type -1 and inflated from that layout. findMonthPosition and getEvent let the
 * activity map between list positions and year/month.
 */
package com.lanrovan.financialcalendar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.financialcalendar.model.FCMoneyEvent;

import java.util.List;

import unnamed.Navigator;
import unnamed.Router;
import unnamed.NeutronInvocation;
import unnamed.CalendarUtils;
import unnamed.MoneyCalculator;
import unnamed.MoneyFormatter;
import unnamed.AccountNames;
import unnamed.ImageLoader;

/**
 * 资金日历事件列表适配器
 */
public class ActionListAdapter extends RecyclerView.Adapter {
	/**
	 * Stays null until setEvents gets a non-null list, and getItemCount reports 0 until then.
	 */
	List<FCMoneyEvent> events;
	Context context;
	/** 底部页脚视图 */
	int footerViewId = -1;

	public ActionListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * With a footer, the last position equals events.size() and has no event, so it must return -1
	 * rather than index past the end; e.g. 5 events plus footer gives count 6, and position 5 maps
	 * to -1.
	 */
	public int getItemViewType(int position) {
		// 最后一项为页脚，类型为-1
		return footerViewId == -1 || position != getItemCount() - 1 ? events
				.get(position).itemType : -1;
	}

	/**
	 * A null list is ignored and the previous rows stay; currentTime is handed to buildEvents
	 * along with the events.
	 */
	public void setEvents(List<FCMoneyEvent> events, long currentTime) {
		if (events != null) {
			this.events = CalendarUtils.buildEvents(events, currentTime);
			notifyDataSetChanged();
		}
	}

	/**
	 * The item count changes by one when the footer is toggled, so the whole list is refreshed.
	 */
	public void setFooterViewId(int footId) {
		footerViewId = footId;
		notifyDataSetChanged();
	}

	/**
	 * Only itemType 1 rows (month headers in onCreateViewHolder) can match; the first match wins,
	 * and -1 means none or no data yet.
	 */
	public int findMonthPosition(int year, int month) {
		if (events != null) {
			for (int i = 0; i < events.size(); i++) {
				FCMoneyEvent event = events.get(i);
				if (event.itemType == 1 && event.year == year && event.month == month) {
					return i;
				}
			}
		} else {
			return -1;
		}
		return -1;
	}

	public FCMoneyEvent getEvent(int position) {
		// Guards the footer position and the time before data arrives, returning null instead of
		// throwing.
		if (events != null && position >= 0 && position < events.size())
			return events.get(position);
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int i) {
		RecyclerView.ViewHolder holder;
		// Type codes: 1 month header, 2 today, 3 day header, 4 event content, 5
		// today-without-data; -1 and any unknown value fall through to the footer layout.
		switch (i) {
		case 3:
			holder = new ActionDayViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.action_day_item, viewGroup, false));
			break;
		case 1:
			holder = new ActionMonthViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.action_month_item, viewGroup, false));
			break;
		case 4:
			holder = new ActionContentViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.action_content_item, viewGroup, false));
			break;
		case 5:
			holder = new ActionNoDataViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.action_today_no_data_item, viewGroup,
							false));
			break;
		case 2:
			holder = new ActionTodayViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.action_today_item, viewGroup, false));
			break;
		case -1:
			default:
			holder = new ActionFooterViewHolder(LayoutInflater.from(context)
					.inflate(footerViewId, viewGroup, false));
			break;

		}
		return holder;
	}

	public void onBindViewHolder(RecyclerView.ViewHolder vh, int index) {
		// Skips the footer position, which has no event; today and footer holders have no bind
		// step.
		if (index < events.size()) {
			FCMoneyEvent event = events.get(index);
			if (vh instanceof ActionMonthViewHolder) {
				((ActionMonthViewHolder) vh).bind(event);
			} else if (vh instanceof ActionDayViewHolder) {
				((ActionDayViewHolder) vh).bind(event);
			} else if (vh instanceof ActionContentViewHolder) {
				((ActionContentViewHolder) vh).bind(event);
			} else if (vh instanceof ActionNoDataViewHolder) {
				((ActionNoDataViewHolder) vh).bind(event);
			}
		}
	}

	public int getItemCount() {
		// The footer row is counted only when events exist, so before data loads the list is empty
		// even with a footer set.
		if (footerViewId != -1) {
			if (events != null)
				return events.size() + 1;
		} else {
			if (events != null)
				return events.size();
		}
		return 0;
	}

	/**************** 事件详情的布局 ****************/

	class ActionContentViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		/** 事件 */
		FCMoneyEvent event;
		/** 事件icon头像 */
		ImageView icon;
		/** 事件名字 */
		TextView name;
		/** 尾号 */
		TextView endNum;
		/** 事件类型 */
		TextView type;
		/** 金额 */
		TextView money;
		/**
		 * Hidden (INVISIBLE, keeping its space) when the event is flagged isEndRemindInMonth.
		 */
		View divider;
		/** 尾号前的竖线 */
		View dividerV;

		public ActionContentViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.icon);
			name = (TextView) itemView.findViewById(R.id.name);
			endNum = (TextView) itemView.findViewById(R.id.end_num);
			type = (TextView) itemView.findViewById(R.id.type);
			money = (TextView) itemView.findViewById(R.id.money);
			divider = itemView.findViewById(R.id.divider);
			dividerV = itemView.findViewById(R.id.divider_v);
		}

		public void bind(FCMoneyEvent event) {
			this.event = event;
			
			// The context is cast to Activity for the image loader, so the adapter must be built
			// with an Activity.
			ImageLoader.with((Activity) context).load(event.iconUrl)
					.into(icon);
			type.setText(event.type);
			money.setText(String.valueOf(formatMoney(event)));
			// A null cashflowDirection is treated as direction 1 when choosing the amount colour.
			money.setTextColor(CalendarUtils.getDirectionColor(context, event.cashflowDirection == null ? 1 : event.cashflowDirection));
			name.setText(buildDescription(event));
			endNum.setText(event.tailNo);
			// The holder keeps the bound event in a field, so a click always opens the event bound
			// most recently.
			itemView.setOnClickListener(this);
			divider.setVisibility(event.isEndRemindInMonth ? View.INVISIBLE : View.VISIBLE);
			// The vertical bar before the tail number shows only when there is a tail number.
			dividerV.setVisibility(TextUtils.isEmpty(event.tailNo) ? View.INVISIBLE : View.VISIBLE);
		}
		/** 跳转任务详情 */
		private void openDetail() {
			Long accountId = event.accountId;
			if (accountId != null && event.typeId >= 1) {
				NeutronInvocation invoke = Router.getInstance().createInvocation("nt://fund-calendar/detail?accountId=" + accountId + "&typeId=" + event.typeId);
				invoke.start((Activity) context);
				Navigator.getInstance().navigate(invoke);
			}
		}
		/** 金额格式化 */
		private String formatMoney(FCMoneyEvent event) {
			String moneyString = "0";
			long leftMoney = 0L;
			// Null or zero originalMoney shows "0". A negative amount shows its absolute value and
			// ignores deliveredMoney; a positive one shows what is left, e.g. 1000 with 300
			// delivered gives 700, and -500 gives 500.
			if (event.originalMoney != null
					&& event.originalMoney != 0) {
				leftMoney = event.originalMoney
						- MoneyCalculator
								.deliveredOrZero(event.deliveredMoney);
				moneyString = event.originalMoney < 0 ? MoneyFormatter
						.format(Math.abs(event.originalMoney)) : MoneyFormatter
						.format(Math.abs(leftMoney));
			}
			return moneyString;
		}

		/** 组装描述：账号+字段的组合 */
		private String buildDescription(FCMoneyEvent event) {
			StringBuilder result = new StringBuilder();

			// The account name comes first, then each non-empty describes entry appended with no
			// separator.
			result.append(AccountNames.accountName(event.accountInfo));
			if (event.describes != null && event.describes.length > 0) {
				for (int i = 0; i < event.describes.length; i++) {
					if (!TextUtils.isEmpty(event.describes[i])) {
						result.append(event.describes[i]);
					}
				}
			}
			return result.length() <= 0 ? "" : result.toString();
		}

		public void onClick(View view) {
			openDetail();
		}
	}

	/*********************** 每天的标题 ******************/
	
	class ActionDayViewHolder extends RecyclerView.ViewHolder {
		
		TextView day;
		TextView week;
		
		public ActionDayViewHolder(View itemView) {
			super(itemView);
			day = (TextView) itemView.findViewById(R.id.day);
			week = (TextView) itemView.findViewById(R.id.week);
		}

		public void bind(FCMoneyEvent event) {
			// 每天位数不足就补0（如08，09）
			if (event.day < 10)
				day.setText(String.valueOf("0" + event.day));
			else
				day.setText(String.valueOf(event.day));
			week.setText(event.weekday);
		}
	}

	/******************** 每个月的标题 ***********************/
	
	class ActionMonthViewHolder extends RecyclerView.ViewHolder {
		TextView month;
		TextView year;
		TextView remind;

		public ActionMonthViewHolder(View itemView) {
			super(itemView);
			month = (TextView) itemView.findViewById(R.id.month);
			year = (TextView) itemView.findViewById(R.id.year);
			remind = (TextView) itemView.findViewById(R.id.remind);
		}

		public void bind(FCMoneyEvent event) {
			month.setText(event.month + "月");
			year.setText(event.year + "年");
			// The remind text is visible only when hasMonthRemin is false.
			remind.setVisibility(event.hasMonthRemin ? View.INVISIBLE : View.VISIBLE);
		}
	}

	/************************ 当天 ********************************/
	
	class ActionTodayViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The today row binds no data; its layout is static.
		 */
		public ActionTodayViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	/*********************** 当天无数据 *********************************/
	
	class ActionNoDataViewHolder extends RecyclerView.ViewHolder {
		TextView day;//天
		TextView week;//周
		TextView remind;//提醒
		View dividerH;//横线

		public ActionNoDataViewHolder(View itemView) {
			super(itemView);
			day = (TextView) itemView.findViewById(R.id.day);
			week = (TextView) itemView.findViewById(R.id.week);
			remind = (TextView) itemView.findViewById(R.id.remind);
			dividerH = itemView.findViewById(R.id.divider_h);
		}

		public void bind(FCMoneyEvent event) {
			if (event.day < 10)
				day.setText(String.valueOf("0" + event.day));
			else
				day.setText(String.valueOf(event.day));
			week.setText(event.weekday);
			// The horizontal divider is shown only when the event asks for it.
			dividerH.setVisibility(event.isTodayNoDataShowDivider ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/********************** 默认的页脚 ***************************/
			
	class ActionFooterViewHolder extends RecyclerView.ViewHolder {

		/**
		 * The footer binds nothing; its content is whatever layout footerViewId names.
		 */
		public ActionFooterViewHolder(View itemView) {
			super(itemView);
		}
	}
}
