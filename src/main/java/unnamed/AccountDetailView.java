/*
 * Shows one account as a header (title, icon, subtitle, status and a colored balance) above a
 * horizontally scrolling row of position cells, and sends clicks to a repayment screen or a help
 * page. Each of the three bind methods fills the header, builds a PositionItem list for its own
 * account type, gives the list to the shared PositionItemAdapter, scrolls back to the start and
 * resets the arrow buttons. The overflowing flag set while binding decides whether scroll events
 * refresh the arrows. One ObjectAnimator drives scrolling in both directions. ArrowUpdateListener
 * calls updateArrows when that animation ends or is cancelled. The constructor inflates every
 * view, so bind calls are valid right after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity_;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.jalvotra.moneymgr.ui.view.HorizontalScrollView;
import com.jalvotra.moneymgr.ui.view.SimpleFixedWeightListView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkSubaccountPosition;
import com.lanrovan.money.account.vo.Account;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class AccountDetailView implements View.OnClickListener, ScrollChangedListener{

    /**
     * Card last given to bindAccount, whose account id the repay click sends; bindStockAccount and
     * bindCashAccount leave it unchanged.
     */
    private BankCardItem account;
    private TextView titleView;
    private TextView amountView;
    private TextView subtitleView;
    private TextView statusView;
    private ImageView iconView;
    private View scrollLeftButton;
    private View scrollRightButton;
    private View repayButton;
    private View detailsView;
    private HorizontalScrollView scrollView;
    private SimpleFixedWeightListView positionList;
    private ObjectAnimator scrollAnimator;
    private PositionItemAdapter adapter;
    private View rootView;
    private View actionView;
    private View secondaryView;
    private Context context;

    /**
     * Two-decimal pattern handed to the BankDisplayUtils amount formatters; under DecimalFormat,
     * 1234.5 becomes "1234.50" with no grouping separator.
     */
    private DecimalFormat moneyFormat;
    /**
     * Set only when the current position list has more than three entries; onScrollChanged updates
     * the arrows only while it is true.
     */
    private boolean overflowing = false;
    /**
     * Kept as a single instance so the animate methods can remove it and add it again without
     * stacking duplicate listeners on the shared animator.
     */
    private Animator.AnimatorListener scrollListener = new ArrowUpdateListener(this);

    public AccountDetailView(Context context, LayoutInflater inflater) {

        initViews(inflater, context);

    }

    public View getView() {
        return this.rootView;
    }

    /**
     * Inflates the layout with no parent, caches the child views, and registers this object for
     * scroll changes and for every click; onClick tells the clicked views apart by identity or by
     * id.
     */
    private void initViews(LayoutInflater inflater, Context context) {

        this.context = context;

        this.rootView = inflater.inflate(R.layout.account_detail_layout, null);

        titleView = (TextView) this.rootView.findViewById(R.id.account_title);
        amountView = (TextView) this.rootView.findViewById(R.id.account_amount);
        subtitleView = (TextView) this.rootView.findViewById(R.id.account_subtitle);
        statusView = (TextView) this.rootView.findViewById(R.id.account_status);
        iconView = (ImageView) this.rootView.findViewById(R.id.logo);
        repayButton = this.rootView.findViewById(R.id.bank_repay_button_account_detail);
        scrollLeftButton = this.rootView.findViewById(R.id.account_detail_scroll_left_arrow);
        scrollRightButton = this.rootView.findViewById(R.id.account_detail_scroll_right_arrow);
        actionView = this.rootView.findViewById(R.id.account_detail_action);
        secondaryView = this.rootView.findViewById(R.id.account_detail_secondary);

        scrollView = (HorizontalScrollView) this.rootView.findViewById(R.id.account_detail_scroll_view);
        positionList = (SimpleFixedWeightListView) this.rootView.findViewById(R.id.account_detail_position);
        detailsView = this.rootView.findViewById(R.id.account_detail_contents);

        scrollView.setOnScrollChangedListener(this);

        scrollRightButton.setOnClickListener(this);
        scrollLeftButton.setOnClickListener(this);

        this.rootView.findViewById(R.id.account_bind_module_bank_error_help).setOnClickListener(this);
        this.rootView.findViewById(R.id.account_detail_lable_help).setOnClickListener(this);
        repayButton.setOnClickListener(this);



        adapter = new PositionItemAdapter(this, (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
        positionList.setAdapter(adapter);

        positionList.setVerticalFadingEdgeEnabled(false);
        positionList.setHorizontalFadingEdgeEnabled(false);

        // Created with placeholder values of 0 to 0; each animate method sets the real start and
        // end before it starts the animation.
        scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", 0, 0);
        moneyFormat = new DecimalFormat("##0.00");
    }

    /**
     * Fills the header from a broker item with a fixed normal status, and always hides the repay,
     * details, action and secondary views. A null item leaves every view as it was.
     */
    public void bindStockAccount(BrokerAccountItem item) {

        if (item == null) {
            return;
        }

        titleView.setText(item.getTitle());
        iconView.setImageResource(item.getIconRes());
        subtitleView.setText(item.getSubtitle());
        statusView.setText(R.string.bm_account_status_normal);
        // The amount shows the absolute balance and the sign is carried only by the color from
        // getTrendColor, so -250 is displayed as 250 in that color.
        amountView.setText(BankDisplayUtils.formatYuan(Math.abs(item.getBalance())));
        amountView.setTextColor(BankDisplayUtils.getTrendColor(item.getBalance()));

        ViewUtils.setGone(repayButton); //不显示信用卡还款
        ViewUtils.setGone(detailsView); //不显示认证图标
        ViewUtils.setGone(actionView);
        ViewUtils.setGone(secondaryView);


        // Reset before each rebuild so an earlier long list cannot leave the flag set; four or
        // more items set it, while three items or a null list do not.
        overflowing = false;

        List<PositionItem> ps = buildBrokerPositions(item.getAccount());

        if (ps != null && ps.size() > 3) {
            overflowing = true;
        }

        adapter.setItems(ps);
        adapter.notifyDataSetChanged();

        // Undoes any earlier horizontal scroll; the call returns at once when the scroll is
        // already within 1px of the start.
        animateScrollToStart();

        // The list has just rewound to the left edge, so the left arrow is always hidden, and the
        // right arrow shows only when there are more items than fit.
        if (overflowing) {
            ViewUtils.setGone(scrollLeftButton);
            ViewUtils.setVisible(scrollRightButton);
        } else {
            ViewUtils.setGone(scrollLeftButton);
            ViewUtils.setGone(scrollRightButton);
        }
    }

    /**
     * Same flow as bindStockAccount, except the status text comes from the item's own status and
     * the rows come from the plain Account, with no sign prefix.
     */
    public void bindCashAccount(AccountListItem item) {

        if (item == null) {
            return;
        }

        titleView.setText(item.getTitle());
        iconView.setImageResource(item.getIconRes());
        subtitleView.setText(item.getSubtitle());
        statusView.setText(item.getStatus().statusText);
        amountView.setText(BankDisplayUtils.formatYuan(Math.abs(item.getBalance())));
        amountView.setTextColor(BankDisplayUtils.getTrendColor(item.getBalance()));

        ViewUtils.setGone(repayButton); //不显示信用卡还款
        ViewUtils.setGone(detailsView); //不显示认证图标
        ViewUtils.setGone(actionView);
        ViewUtils.setGone(secondaryView);

        overflowing = false;

        List<PositionItem> ps = buildAccountPositions(item.getAccount());

        if (ps != null && ps.size() > 3) {
            overflowing = true;
        }

        adapter.setItems(ps);
        adapter.notifyDataSetChanged();

        animateScrollToStart();

        if (overflowing) {
            ViewUtils.setGone(scrollLeftButton);
            ViewUtils.setVisible(scrollRightButton);
        } else {
            ViewUtils.setGone(scrollLeftButton);
            ViewUtils.setGone(scrollRightButton);
        }

    }

    /**
     * Binds a bank card. It returns without touching any view when the card or its NbkAccount is
     * null. getType picks the header: 2 uses the subtitle as the title with a fixed repay status,
     * 0 shows the repay button with a computed bill status, and any other value shows a generic
     * status.
     */
    public void bindAccount(BankCardItem account, boolean authenticated) {

        if (account == null) {
            return;
        }

        this.account = account;

        if (this.account == null) {
            return;
        }

        if(this.account.getAccount() == null) {
            return;
        }

        if (this.account.getType() == 2) {
            ViewUtils.setGone(repayButton);
            titleView.setText(this.account.getSubtitle());
            statusView.setText(R.string.bm_account_detail_credit_repay);
        } else {
            titleView.setText(this.account.getTitle());

            if (this.account.getType() == 0) {
                ViewUtils.setVisible(repayButton);

                statusView.setText(getBillStatusText(this.account));
            } else {
                ViewUtils.setGone(repayButton);
                statusView.setText(R.string.bm_account_detail_other);
            }
        }

        iconView.setImageResource(this.account.getIconRes());
        // The subtitle is the account holder, with null shown as an empty string.
        subtitleView.setText(ValidationUtils.nullToEmpty(account.getAccount().acountHolder));
        amountView.setText(BankDisplayUtils.formatYuan(Math.abs(this.account.getBalance())));
        amountView.setTextColor(BankDisplayUtils.getTrendColor(this.account.getBalance()));

        overflowing = false;

        List<PositionItem> ps = buildNbkPositions(account.getAccount());

        if (ps != null && ps.size() > 3) {
            overflowing = true;
        }

        adapter.setItems(ps);
        adapter.notifyDataSetChanged();

        animateScrollToStart();

        if (overflowing) {
            ViewUtils.setGone(scrollLeftButton);
            ViewUtils.setVisible(scrollRightButton);
        } else {
            ViewUtils.setGone(scrollLeftButton);
            ViewUtils.setGone(scrollRightButton);
        }

        // Verification area: fully hidden for real-name authenticated cards. Otherwise the details
        // view shows together with exactly one of the action view (when authenticated is true) or
        // the secondary view.
        if (this.account.isRealNameAuthenticated()) {
            ViewUtils.setGone(detailsView); //不显示认证图标
            ViewUtils.setGone(actionView);
            ViewUtils.setGone(secondaryView);

        } else {
            ViewUtils.setVisible(detailsView);

            if (authenticated) {
                ViewUtils.setVisible(actionView);

                ViewUtils.setGone(secondaryView);
            } else {
                ViewUtils.setVisible(secondaryView);
                ViewUtils.setGone(actionView);
            }
        }
    }

    /**
     * Returns null when the account or its position list is null, and the adapter shows null as
     * zero rows; null entries are skipped. When needSymbol is true the sign goes in front of the
     * absolute amount, so money -1500 becomes "-" plus the compact form of 1500. Zero counts as
     * "+" and gets the increase color.
     */
    private List<PositionItem> buildBrokerPositions(BrokerAccount account) {
        List<PositionItem> result = null;

        if (account != null && account.subAccountPositions != null) {
            result = new ArrayList<PositionItem>();

            // Colors are resolved once before the loop; getTrendColor(1) and getTrendColor(-1)
            // give the colors for rising and falling amounts.
            final int namecolor = context.getResources().getColor(R.color.bm_account_block_normal_account_symbol_text_color);
            final int colorIncrease = BankDisplayUtils.getTrendColor(1L);
            final int colorDecrease = BankDisplayUtils.getTrendColor(-1L);

            for (NbkSubaccountPosition nbkPosition : account.subAccountPositions) {
                if (nbkPosition != null) {
                    result.add(new PositionItem(this,nbkPosition.subaccountName, namecolor,
                            ((nbkPosition.needSymbol != null && nbkPosition.needSymbol) ? (nbkPosition.money >= 0L ? "+" : "-") : "")
                                            + BankDisplayUtils.formatCompactAmount(moneyFormat, Math.abs(nbkPosition.money)),
                            nbkPosition.money >= 0L ? colorIncrease : colorDecrease));
                }
            }
        }

        return result;
    }

    /**
     * Like buildBrokerPositions, but no sign prefix is ever added, so the sign shows only through
     * the color.
     */
    private List<PositionItem> buildAccountPositions(Account account){

        List<PositionItem> result = null;

        if (account != null && account.subAccountPositions != null) {
            result = new ArrayList<PositionItem>();

            final int namecolor = context.getResources().getColor(R.color.bm_account_block_normal_account_symbol_text_color);
            final int colorIncrease = BankDisplayUtils.getTrendColor(1L);
            final int colorDecrease = BankDisplayUtils.getTrendColor(-1L);

            for (NbkSubaccountPosition nbkPosition : account.subAccountPositions) {
                if (nbkPosition != null) {
                    result.add(new PositionItem(this,nbkPosition.subaccountName, namecolor,
                            BankDisplayUtils.formatCompactAmount(moneyFormat, Math.abs(nbkPosition.money)),
                            nbkPosition.money >= 0L ? colorIncrease : colorDecrease));
                }
            }
        }

        return result;
    }

    /**
     * For accountType 0 it builds exactly three fixed rows (limit, repay deadline, bill date) when
     * credit card attributes exist, and returns null when they don't. Three rows never set
     * overflowing. Any other type gets one row per non-null sub-account position.
     */
    private List<PositionItem> buildNbkPositions(NbkAccount account) {

        List<PositionItem> ps = null;

        if (account != null) {

            if (account.accountType == 0) { // 0: 信用卡账户
                if (account.mCreditcardAttr != null) {
                    ps = new ArrayList<PositionItem>();
                    int defaultTitleColor = context.getResources().getColor(R.color.bm_account_detail_header_title_color);
                    int defaultContentColor = context.getResources().getColor(R.color.bm_account_block_normal_account_symbol_text_color);

                    // A missing limit shows the "none" token; otherwise the absolute limit is
                    // shown in the large-amount format.
                    ps.add(new PositionItem(this,context.getString(R.string.bm_abc_position_name_acash_limit),
                            defaultTitleColor,
                            account.mCreditcardAttr.limit == null ? context.getString(R.string.bm_account_value_token_none) :
                                    BankDisplayUtils.formatLargeAmount(moneyFormat,Math.abs(account.mCreditcardAttr.limit)),
                            defaultContentColor));

                    // DayOfYearCalc gives the day gap between the bill day and the repay day; null
                    // shows the "none" token, and any other value fills the deadline format
                    // string.
                    Integer billRepayDeadine = DayOfYearCalc.dayOfYearDiffInRange(
                            account.mCreditcardAttr.billDay, account.mCreditcardAttr.repayDay);

                    ps.add(new PositionItem(this,context.getString(R.string.bm_abc_position_name_repay_deadline),
                            defaultTitleColor,
                            billRepayDeadine == null ? context.getString(R.string.bm_account_value_token_none) :
                                    context.getString(R.string.bm_abc_position_repay_deadline, billRepayDeadine),
                            defaultContentColor));

                    ps.add(new PositionItem(this,context.getString(R.string.bm_abc_position_name_bill_date),
                            defaultTitleColor,
                            account.mCreditcardAttr.billDay == null ? context.getString(R.string.bm_account_value_token_none) :
                                    context.getString(R.string.bm_abc_position_bill_date, account.mCreditcardAttr.billDay),
                            defaultContentColor));
                }
            } else {
                ps = new ArrayList<PositionItem>();
                final int namecolor = context.getResources().getColor(R.color.bm_account_block_normal_account_symbol_text_color);
                final int colorIncrease = BankDisplayUtils.getTrendColor(1L);
                final int colorDecrease = BankDisplayUtils.getTrendColor(-1L);

                for (NbkSubaccountPosition nbkPosition : account.subaccountPositions) {
                    if (nbkPosition != null) {
                        ps.add(new PositionItem(this,nbkPosition.subaccountName, namecolor,
                                BankDisplayUtils.formatCompactAmount(moneyFormat, Math.abs(nbkPosition.money)),
                                nbkPosition.money >= 0L ? colorIncrease : colorDecrease));
                    }
                }
            }
        }

        return ps;
    }

    /**
     * The left arrow shows once the list has scrolled at least 20px. The right arrow shows while
     * more than 20px of content lies past the right edge. With a 300px viewport and 600px of
     * content: at scrollX 0, 0+300+20=320 is below 600, so the right arrow shows; at 290, 610 is
     * not below 600, so it hides.
     */
    final void updateArrows() {
        float left = ViewHelper.getScrollX(scrollView);

        if (left >= 20) {
            ViewUtils.setVisible(scrollLeftButton);
        } else {
            ViewUtils.setGone(scrollLeftButton);
        }

        // The content is the scroll view's first child; when there is none, the right arrow is
        // hidden.
        View positionContainer = scrollView.getChildAt(0);

        if (positionContainer != null && (left + scrollView.getWidth() + 20.0f < positionContainer.getWidth())) {
            ViewUtils.setVisible(scrollRightButton);
        } else {
            ViewUtils.setGone(scrollRightButton);
        }
    }

    /**
     * Animates scrollX from its current value back to 0 over 200 ms, reusing the one shared
     * animator.
     */
    private void animateScrollToStart() {

        float start = ViewHelper.getScrollX(scrollView);

        if (start <= 1) {
            return;
        }

        // A running animation is cancelled first; its cancel callback refreshes the arrows for the
        // position where it stopped.
        if (scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        // Removing before adding keeps exactly one copy of the listener however many animations
        // run.
        scrollAnimator.removeListener(scrollListener);
        scrollAnimator.addListener(scrollListener);
        scrollAnimator.setIntValues((int) start, 0);
        scrollAnimator.setDuration(200L);
        scrollAnimator.start();
    }

    /**
     * Animates from the current scrollX to the content width over 200 ms; it does nothing when
     * there is no content or when scrollX+1 already reaches that width.
     */
    private void animateScrollToEnd() {

        View positionContainer = scrollView.getChildAt(0);

        if (positionContainer == null) {
            return;
        }
        float end = ViewHelper.getScrollX(scrollView);

        if (end + 1 >= positionContainer.getWidth()) {
            return;
        }

        if (scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        scrollAnimator.removeListener(scrollListener);
        scrollAnimator.addListener(scrollListener);
        scrollAnimator.setIntValues((int) end, positionContainer.getWidth());

        scrollAnimator.setDuration(200L);
        scrollAnimator.start();
    }

    /**
     * Skipped while the list fits, so scroll events leave the arrows exactly as the bind method
     * set them.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (overflowing) {
            updateArrows();
        }
    }

    @Override
    public void onClick(View v) {
        if (scrollLeftButton == v) {
            animateScrollToStart();
        } else if (scrollRightButton == v) {
            animateScrollToEnd();
        } else if (repayButton == v){
            // 点击我要还款
            if(account != null && context != null && context instanceof Activity) {
                Intent intent = DeviceInfo.createActivityIntent(context, FuyouRepayActivity_.class); //跳转到富友还款页面
                intent.putExtra("accountID", account.getAccountId());
                Activity ac = (Activity) context;
                ac.startActivity(intent);
                ac.overridePendingTransition(R.anim.ui_slide_up_in, R.anim.ui_slide_appear);
            }
        }else if(v.getId() == R.id.account_bind_module_bank_error_help || v.getId() == R.id.account_detail_lable_help) {
            // Both help views open the web activity with the help page address in the
            // "PushOpenUrl" extra, using the same slide transition as repay.
            Intent intent = DeviceInfo.createActivityIntent(context, WebActivity_.class);
            intent.putExtra("PushOpenUrl","https://cshall.alipay.com/lab/help_detail.htm?help_id=211802");
            Activity ac = (Activity) context;
            ac.startActivity(intent);
            ac.overridePendingTransition(R.anim.ui_slide_up_in, R.anim.ui_slide_appear);
        }
    }

    /**
     * Returns an empty string when the card has no NbkAccount, its type is not 0, or it has no
     * credit card attributes. Otherwise it returns bm_account_status_nouse when the last bill
     * amount or date is missing, when nothing is left owing, or when there is no repay date; in
     * all other cases it returns a due message built from the days left.
     */
    public String getBillStatusText(BankCardItem account) {
        String billStatus = "";

        if(account.getAccount() == null) {
            return billStatus;
        }

        NbkAccount nbkAccount = account.getAccount();

        if(account.getType() == 0
                && nbkAccount.mCreditcardAttr != null) {

            // Strings are read from the global app context, not from the context field.
            Context context = AppGlobals.getContext();
            if(nbkAccount.mCreditcardAttr.lastBillMoney == null || nbkAccount.mCreditcardAttr.lastBillDate == null) {
                //如果上月账单值 或者 上次账单日为null时
                billStatus = context.getString(R.string.bm_account_status_nouse);
            } else {
                //上次账单金额要减去已还款的金额
                //上个帐单期应还款金额总额
                long lastBillMoneyValue = nbkAccount.mCreditcardAttr.lastBillMoney;
                //上个帐单期已还款金额总额
                long lastBillPayment = AmountConverter.toAmount(nbkAccount.mCreditcardAttr.lastBillPayment);

                // What is left owing is the last bill amount minus the payments converted by
                // AmountConverter.toAmount; 500 billed and 500 paid leaves 0, which counts as
                // fully repaid.
                if (lastBillMoneyValue - lastBillPayment > 0) {//剩余为还款金额

                    if (nbkAccount.mCreditcardAttr.lastBillRepayDate == null) {
                        billStatus = context.getString(R.string.bm_account_status_nouse);
                    } else {
                        //还款剩余时间
                        Days daysleft = Days.daysBetween(new LocalDate(),
                                new LocalDate(nbkAccount.mCreditcardAttr.lastBillRepayDate * 1000));

                        // The repay date is multiplied by 1000 because LocalDate's long
                        // constructor takes milliseconds, and days are counted from today's local
                        // date. A result of 0 gives the due-today text, -3 gives the overdue text
                        // with 3, and 5 gives the remaining-days text with 5.
                        int dayleft = daysleft.getDays();
                        if (dayleft == 0) {
                            billStatus = context.getString(R.string.bm_account_due_today_repay);
                        } else if (dayleft < 0) {
                            billStatus = context.getResources()
                                    .getString(R.string.bm_account_due_expired_notice, Math.abs(dayleft));
                        } else {
                            billStatus = context.getResources()
                                    .getString(R.string.bm_account_due_time_notice, Math.abs(dayleft));
                        }
                    }
                } else {//不大于0表示已完成还款
                    billStatus = context.getString(R.string.bm_account_status_nouse);
                }
            }
        }
        return billStatus;
    }
}
