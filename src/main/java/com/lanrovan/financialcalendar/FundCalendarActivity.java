/*
 * Fund calendar screen showing pending totals, a horizontally paged month strip and a vertical
 * event list kept in step with each other. loadData fetches events through CalendarDataLoader and
 * switches between loading, no-data, no-network and content panels. Tapping or paging to a month
 * posts a MonthItem on EventBus, and onEventMainThread scrolls the event list to that month's
 * header. Scrolling the event list posts monthSyncRunnable to page the strip to the first visible
 * row's month, while ignoreScroll keeps programmatic scrolls from triggering that sync. EventBus
 * registration in onCreate is undone in onDestroy.
 */
package com.lanrovan.financialcalendar;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.lanrovan.financialcalendar.app.BaseActivity;
import com.lanrovan.financialcalendar.model.FCMoneyEvent;
import com.lanrovan.financialcalendar.model.FCMoneyEventListResult;
import com.lanrovan.financialcalendar.widget.page.HorizontalPageLayoutManager;
import com.lanrovan.financialcalendar.widget.page.PagingScrollHelper;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.CalendarDataLoader;
import unnamed.CalendarUtils;
import unnamed.TimeUtils;
import unnamed.MoneyFormatter;

public class FundCalendarActivity extends BaseActivity {
	ImageView backButton;
	TextView titleView;
	TextView collectingMoney;//待收金额
	TextView pendingMoney;//待还金额
	RecyclerView calendarList;
	RecyclerView actionList;
	LinearLayoutManager actionLayoutManager;//负责事件列表
	MonthsListAdapter monthsAdapter;//负责年月列表
	ActionListAdapter actionAdapter;//负责事件列表
	AppBarLayout appBar;
	PagingScrollHelper pagingHelper;//自定义分页滚动逻辑
	/**
	 * Set when the target lay below the visible rows: scrollToPosition only brings it into view at
	 * the bottom, so the next onScrolled finishes aligning it to the top.
	 */
	boolean scrollToIndexPending = false;//滚动后是否还需校正到目标位置
	/**
	 * True during a programmatic scroll so the following onScrolled does not sync the month strip
	 * back; cleared by that onScrolled or by any touch on the list.
	 */
	boolean ignoreScroll = false;
	/** 是否有数据 */
	boolean hasData = false;
	/** 待滚动的月份的位置 */
	int pendingScrollIndex = -1;
	/** 同步年月到导航 */
	Runnable monthSyncRunnable = new Runnable() {
		// Selects with notify false so no MonthItem is posted, which would otherwise scroll the
		// event list again and loop.
		public void run() {
			int index = actionLayoutManager.findFirstVisibleItemPosition();//获取第一个可视位置
			FCMoneyEvent event = actionAdapter.getEvent(index);
			if (event != null && event.year != null && event.month != null) {
				index = monthsAdapter.findMonthPosition(event.year, event.month);//获取当前年和月的位置
				pagingHelper.scrollToPage(monthsAdapter.indexToPage(index));
				monthsAdapter.setSelected(index, false);
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_calendar);
		CalendarUtils.initStatusBar(this);
		EventBus.getDefault().register(this);//注册监听
		loadData();//加载数据
		// Views are assigned in initViews, and showLoading runs after it because it uses
		// backButton and titleView.
		initViews();//初始化视图
		showLoading();
	}
	/** 加载数据 */
	public void loadData() {
		CalendarDataLoader.getInstance().load(new CalendarDataLoader.ResultCallback() {
			public void onResult(final FCMoneyEventListResult result) {
				// A null result or null eventList shows no data; an empty list still shows content
				// with month list built from 0, 0.
				if (result == null) {
					showNoData();
				} else {
					final List<FCMoneyEvent> events = result.eventList;
					if (events == null) {
						showNoData();
					} else {
						showContent();
						// 服务端未返回当前时间时使用本地时间（服务端时间为秒）
						final long time = result.currentTime == null ? TimeUtils
								.now() : result.currentTime * 1000;
						// Posting runs the adapter updates on the list's UI thread.
						actionList.post(new Runnable() {
							public void run() {
								actionList.removeCallbacks(this);
								actionAdapter.setEvents(events, time);//设置事件列表
								if (events.size() < 1) {
									// The month strip is built from the last event's year and
									// month together with the current time.
									monthsAdapter.setMonths(0, 0, time);
								} else {
									// 以最后一个事件的年月生成月份列表
									FCMoneyEvent event = events
											.get(events.size() - 1);
									monthsAdapter.setMonths(event.year,
											event.month, time);
								}
								updateSummary(result);//更新总的信息
							}
						});
					}
				}
			}
		}, new WacErrorListener() {
			public void onErrorResponse(WacError error) {
				// Only a Volley NetworkError shows the offline panel; every other error shows the
				// no-data panel.
				if (error.getVolleyError() instanceof NetworkError) {
					showNoNet();
				} else {
					showNoData();
				}
			}
		}, this);

	}
	/** 加载页面动画 */
	private void showLoading() {
		// Each state method shows exactly one of the loading, no-data, no-network or content
		// panels; only showContent sets hasData and the light style.
		hasData = false;
		findViewById(R.id.calendar_area).setVisibility(View.GONE);
		actionList.setVisibility(View.GONE);
		findViewById(R.id.head).setVisibility(View.GONE);
		findViewById(R.id.no_net).setVisibility(View.GONE);
		findViewById(R.id.no_data).setVisibility(View.GONE);
		findViewById(R.id.head_back).setVisibility(View.GONE);
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		setDarkStyle();
	}
	/** 无数据样式 */
	private void showNoData() {
		hasData = false;
		findViewById(R.id.calendar_area).setVisibility(View.GONE);
		actionList.setVisibility(View.GONE);
		findViewById(R.id.head).setVisibility(View.GONE);
		findViewById(R.id.no_net).setVisibility(View.GONE);
		findViewById(R.id.no_data).setVisibility(View.VISIBLE);
		findViewById(R.id.head_back).setVisibility(View.GONE);
		findViewById(R.id.loading).setVisibility(View.GONE);
		setDarkStyle();
	}
	/** 断网样式 */
	private void showNoNet() {
		hasData = false;
		findViewById(R.id.calendar_area).setVisibility(View.GONE);
		actionList.setVisibility(View.GONE);
		findViewById(R.id.head).setVisibility(View.GONE);
		findViewById(R.id.no_net).setVisibility(View.VISIBLE);
		findViewById(R.id.no_data).setVisibility(View.GONE);
		findViewById(R.id.head_back).setVisibility(View.GONE);
		findViewById(R.id.loading).setVisibility(View.GONE);
		setDarkStyle();
	}
	/** 有内容样式 */
	private void showContent() {
		hasData = true;
		findViewById(R.id.calendar_area).setVisibility(View.VISIBLE);
		actionList.setVisibility(View.VISIBLE);
		findViewById(R.id.head).setVisibility(View.VISIBLE);
		findViewById(R.id.no_net).setVisibility(View.GONE);
		findViewById(R.id.no_data).setVisibility(View.GONE);
		findViewById(R.id.head_back).setVisibility(View.VISIBLE);
		findViewById(R.id.loading).setVisibility(View.GONE);
		setLightStyle();
	}
	/** 导航颜色与标题设置为：深色 */
	private void setDarkStyle() {
		backButton.setImageResource(R.drawable.sdk_icon_back_blue);
		titleView.setTextColor(getResources().getColor(R.color.text_color_2));
		// Dark style uses an opaque black status bar; light style makes it fully transparent.
		CalendarUtils.setStatusBarColor(this, 0xff000000);
	}
	/** 导航颜色与标题设置为：浅色（白色） */
	private void setLightStyle() {
		backButton.setImageResource(R.drawable.sdk_icon_back_white);
		titleView.setTextColor(getResources().getColor(R.color.bg_white));
		CalendarUtils.setStatusBarColor(this, 0x00000000);
	}
	
	/** set toolbar line visible or invisible */
	private void setToolbarLineVisible(boolean isVisible) {
		findViewById(R.id.toolbar_line).setVisibility(isVisible ? View.VISIBLE: View.INVISIBLE);
	}

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		CalendarUtils.setTouchPadding(backButton, 20, 20, 20, 50);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.title);
		appBar = (AppBarLayout) findViewById(R.id.appbar);
		appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
				// Integer arithmetic: with a scroll range of 250 the threshold is 250/5*2 = 100,
				// so offset -99 hides the toolbar line and -100 shows it.
				if (Math.abs(offset) < appBarLayout.getTotalScrollRange() / 5 * 2)
					setToolbarLineVisible(false);
				else
					setToolbarLineVisible(true);

				// Light style only when the bar is fully expanded and content is present.
				if (Math.abs(offset) == 0 && hasData) {
					setLightStyle();
				} else {
					setDarkStyle();
				}
			}
		});
		pagingHelper = new PagingScrollHelper();
		calendarList = (RecyclerView) findViewById(R.id.calendar);
		HorizontalPageLayoutManager layoutManger = new HorizontalPageLayoutManager(1, CalendarUtils.COLUMNS);
		pagingHelper.attachToRecyclerView(calendarList);
		calendarList.setLayoutManager(layoutManger);
		monthsAdapter = new MonthsListAdapter(this);
		calendarList.setAdapter(monthsAdapter);
		// Paging selects the first month of the new page with notify true, which posts the
		// MonthItem and scrolls the event list; pageToFirstIndex gives -1 past the last month, so
		// nothing is selected.
		pagingHelper.setPageListener(new PagingScrollHelper.PageListener() {
			public void onPageChanged(int index) {
				index = monthsAdapter.pageToFirstIndex(index);
				if (index >= 0) {
					monthsAdapter.setSelected(index, true);
				}
			}
		});
		actionList = (RecyclerView) findViewById(R.id.action_list);
		actionLayoutManager = new LinearLayoutManager(this);
		actionList.setLayoutManager(actionLayoutManager);
		actionAdapter = new ActionListAdapter(this);
		actionAdapter.setFooterViewId(R.layout.action_footer_view);
		actionList.setAdapter(actionAdapter);
		actionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// 计算滚动的位置，调整到正确的位置显示
				if (scrollToIndexPending && pendingScrollIndex > 0) {
					scrollToIndexPending = false;// 滚动完成，设置false
					int position = pendingScrollIndex - actionLayoutManager.findFirstVisibleItemPosition();
					if (position >= 0 && position < recyclerView.getChildCount()) {
						ignoreScroll = true;// 忽略滚动事件
						View view = recyclerView.getChildAt(position);
						int top = view.getTop();
						recyclerView.scrollBy(0, top);
					}
				}

				// A programmatic scroll consumes ignoreScroll once and skips the sync. Otherwise
				// each scroll event cancels the previous post, so only the last one within 20 ms
				// runs monthSyncRunnable.
				if (ignoreScroll) {
					ignoreScroll = false;
				} else {
					// 滚动过程中，延迟更新记录月份的位置，此次更新要removeCallbacks，不然在滚动中会频繁调用
					calendarList.removeCallbacks(monthSyncRunnable);
					calendarList.postDelayed(monthSyncRunnable, 20);
				}
			}
		});
		//listen touch event
		actionList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
				return false;
			}
			public void onTouchEvent(RecyclerView rv, MotionEvent e) {
				// Any touch clears ignoreScroll so a user drag always syncs the month strip.
				ignoreScroll = false;
			}
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
			}
		});
		collectingMoney = (TextView) findViewById(R.id.collecting_money);
		pendingMoney = (TextView) findViewById(R.id.pending_money);
		findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Reloading requests the data again without first switching to the loading panel.
				loadData();
			}
		});
	}
	/** 更新总的待回款的信息 */
	private void updateSummary(FCMoneyEventListResult result) {
		// Missing totals show "0.00" instead of formatting null.
		collectingMoney.setText(result.collectingMoney == null ? "0.00": MoneyFormatter.format(result.collectingMoney));
		pendingMoney.setText(result.pendingMoney == null ? "0.00": MoneyFormatter.format(result.pendingMoney));
		collectingMoney.setTypeface(MoneyFormatter.loadTypeface("fonts/Futura-Medium.otf"));
		pendingMoney.setTypeface(MoneyFormatter.loadTypeface("fonts/Futura-Medium.otf"));
	}
	/** 事件监听点击 */
	public void onEventMainThread(MonthsListAdapter.MonthItem event) {
		int index = actionAdapter.findMonthPosition(event.year, event.month);
		if (index != -1) {
			pendingScrollIndex = index;
			scrollActionListTo(index);
		}
	}
	/** 滚动事件明细到指定的位置显示 */
	private void scrollActionListTo(int index) {
		// Three cases: a target at or above the first visible row is jumped to directly; one
		// inside the visible range is scrolled by its child's top offset; one below needs
		// scrollToPosition plus the pending alignment in onScrolled.
		int first = actionLayoutManager.findFirstVisibleItemPosition();
		int end = actionLayoutManager.findLastVisibleItemPosition();
		ignoreScroll = true;
		if (index <= first) {//在第一个可见项之前
			actionList.scrollToPosition(index);
		} else if (index <= end) {//在可见范围内
			View view = actionList.getChildAt(index - first);
			int top = view.getTop();
			actionList.scrollBy(0, top);
		} else {//在最后一个可见项之后
			actionList.scrollToPosition(index);
			scrollToIndexPending = true;
		}
	}

	protected void onDestroy() {
		// Balances the registration in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
