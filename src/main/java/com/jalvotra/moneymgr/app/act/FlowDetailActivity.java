/*
 * Shows one transaction detail and lets the user change its category and the text in the location
 * field, then sends the change to the server. The "detailData" intent extra carries a MessagePack
 * TransactionRecord. loadDetailFromIntent uses its accountId and extra ids to load, from the local
 * FlowDetailDao, the current detail p and sometimes a main detail n or a counterpart o. bindDetail
 * then picks a split list, a single linked item, a transfer pair or a plain record, and
 * bindAmountAndCategory fills the amount and, except for transfers, adds a category picker k.
 * Saving validates the field length, builds a ModifyDetail and sends it through the API while the
 * progress dialog q is shown.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.SimpleListView;
import com.lanrovan.csw.protocols.request.ModifyDetailRequest;
import com.lanrovan.csw.protocols.vo.ModifyDetail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.msgpack.unpacker.Unpacker;

import unnamed.ActionTracker;
import unnamed.AmountConverter;
import unnamed.AppGlobals;
import unnamed.BankDisplayUtils;
import unnamed.CancellableRequest;
import unnamed.CategoryItem;
import unnamed.CategoryPickerPanel;
import unnamed.CollectionUtils;
import unnamed.DataLoader;
import unnamed.DeviceInfo;
import unnamed.FlowDetailAdapter;
import unnamed.FlowDetailRecord;
import unnamed.Logger;
import unnamed.LongPair;
import unnamed.MessagePackFactory;
import unnamed.ModifyDetailCallback;
import unnamed.NoteItem;
import unnamed.RequestException;
import unnamed.SavingProgressDialog;
import unnamed.TransactionRecord;
import unnamed.ValidationUtils;
import unnamed.ViewUtils;

@EActivity(R.layout.act_flow_detail)
public class FlowDetailActivity extends BaseFragmentActivity {

    @ViewById(R.id.cateogory)
    TextView a;
    @ViewById(R.id.tv_memo)
    TextView b;
    @ViewById(R.id.tv_amount)
    TextView c;
    @ViewById(R.id.tx_time)
    TextView d;
    @ViewById(R.id.tv_location)
    TextView e;
    @ViewById(R.id.et_location)
    EditText f;
    @ViewById(R.id.tx_feedback)
    TextView g;
    @ViewById(R.id.ll_category)
    LinearLayout h;
    @ViewById(R.id.lv_slave)
    com.jalvotra.moneymgr.ui.view.SimpleListView i;
    /**
     * Inflater set in bindDetail and read through getInflater.
     */
    private LayoutInflater j;
    /**
     * Category picker, created only on the non-transfer path; submitChanges reads its selection
     * only when it is non-null.
     */
    private CategoryPickerPanel k;
    /**
     * Request in flight; a new save cancels the previous one, and onDestroy cancels it too.
     */
    private CancellableRequest l;
    /**
     * Transaction decoded from the intent; its extra ids decide which details are loaded and which
     * layout is bound.
     */
    private TransactionRecord m;
    /**
     * Main detail loaded in the grouped case; its memo heads the split list.
     */
    private FlowDetailRecord n;
    /**
     * Progress dialog created on the first save and reused; it is dismissed on a send failure or
     * on destroy.
     */
    private SavingProgressDialog q;
    /**
     * Counterpart of a transfer pair, loaded from the other end of the range; it may be null.
     */
    private FlowDetailRecord o;
    /**
     * Detail being shown and edited; both binding and submitting read it.
     */
    private FlowDetailRecord p;

    /**
     * These static accessors hand private state to code that holds an activity reference; they
     * return whatever is currently set, which is null before loading.
     */
    public static FlowDetailRecord getCurrentDetail(FlowDetailActivity flowDetailActivity) {
        return flowDetailActivity.p;
    }

    public static SavingProgressDialog getProgressDialog(FlowDetailActivity flowDetailActivity) {
        return flowDetailActivity.q;
    }

    public static LayoutInflater getInflater(FlowDetailActivity flowDetailActivity) {
        return flowDetailActivity.j;
    }

    public static FlowDetailRecord getCounterpartDetail(FlowDetailActivity flowDetailActivity) {
        return flowDetailActivity.o;
    }


    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Click(R.id.rl_be_beick)
    public void onCloseClicked() {
        onBackPressed();
    }

    @Click(R.id.ok)
    public void onSaveClicked() { // ok
        if (validateMemo()) {
            submitChanges();
        }
    }

    @Click(R.id.tx_feedback)
    public void onFeedbackClicked() {
        startActivity(DeviceInfo.createActivityIntent(getContext(), FeedBackActivity_.class));
        overridePendingTransition(R.anim.activity_forward_in, R.anim.activity_notice_in);
    }

    @Override
    public boolean onOptionSelected(int id) {
        if (id == R.id.title_left_button) {
            onBackPressed();
            return true;
        } else if (id == R.id.title_right_button) {
            if (validateMemo()) {
                submitChanges();
            }
            return true;
        } else {
            return super.onOptionSelected(id);
        }
    }

    @AfterViews
    void setupViews() {
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.detail, true);
        getTitleBar().setRightItem(R.id.title_right_button, R.string.save, false);
        getTitleBar().setTitle(R.string.warming_tips, 0);

        // If no detail can be loaded, the activity closes instead of binding null data.
        if (loadDetailFromIntent()) {
            bindDetail();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_notice_in, R.anim.activity_notice_out);
    }

    @Override
    protected void onDestroy() {
        // The pending request is cancelled and the dialog dismissed before teardown, because a
        // dialog still showing when the activity goes away would leak its window.
        cancelPendingRequests();
        if (q != null) {
            q.dismiss();
        }
        super.onDestroy();
    }

    private void cancelPendingRequests() {
        if (l != null) {
            l.cancel(true);
        }
    }

    /**
     * Returns true only when p was loaded. Every failure, including a decode exception that is
     * logged, ends in false, and the finally block closes both the stream and the unpacker.
     */
    private boolean loadDetailFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            byte[] data = intent.getByteArrayExtra("detailData");
            if (data != null && data.length >= 0) {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(bais);
                try {
                    m = unpacker.read(TransactionRecord.class);
                    if (m == null) {
                        return false;
                    }
                    if (m.extra != null) {
                        // Grouped case: a non-zero match kind for this account and non-empty
                        // account and category id arrays. Kind 1 loads the account's own detail,
                        // and any other non-zero kind loads the first listed account id; the
                        // result becomes both n and p.
                        if (m.extra.findMatchKind(m.accountId) != 0 && m.extra.ids != null
                                && m.extra.ids.accountIds != null && m.extra.ids.accountIds.length > 0
                                && m.extra.ids.categoryIds != null && m.extra.ids.categoryIds.length > 0) {
                            if (m.extra.findMatchKind(m.accountId) == 1) {
                                n = getDatabaseController().getDaoSession().getFlowDetailDao().load(Long.valueOf(m.accountId));
                            } else {
                                n = getDatabaseController().getDaoSession().getFlowDetailDao().load(Long.valueOf(m.extra.ids.accountIds[0]));
                            }
                            p = n;
                            if (p != null) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        // Pair case: if the account lies in a range, p is its own detail and o is
                        // the other end. For example, a range (7, 9) with accountId 9 loads 7 as
                        // the counterpart. A missing o is allowed, and only a missing p fails.
                        LongPair longPair = m.extra.findRange(m.accountId);
                        if (longPair != null) {
                            p = getDatabaseController().getDaoSession().getFlowDetailDao().load(Long.valueOf(m.accountId));
                            o = getDatabaseController().getDaoSession().getFlowDetailDao().load(Long.valueOf(longPair.start == m.accountId ? longPair.end : longPair.start));
                            if (p == null) {
                                return false;
                            }
                            return true;
                        }
                    }
                    // Default case: only the account's own detail is loaded.
                    p = getDatabaseController().getDaoSession().getFlowDetailDao().load(Long.valueOf(m.accountId));
                    if (p == null) {
                        return false;
                    }
                    return true;
                } catch (Throwable e) {
                    Logger.error("FlowDetailContentActivity", "can't read index data!", e);
                } finally {
                    CollectionUtils.closeQuietly(bais);
                    CollectionUtils.closeQuietly(unpacker);
                }
            }
        }
        return false;
    }

    /**
     * 这里的bind信息是要编辑和修改的
     */
    private void bindDetail() {
        j = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        g.setText(Html.fromHtml(getContext().getString(R.string.feed_back_png_text)));
        a.setText(ValidationUtils.nullToEmpty(p.getTagNames()));

        // getAmount is read as seconds here. A time of exactly 00:00 shows month and day only; any
        // other time adds hour and minute.
        DateTime dateTime = new DateTime(p.getAmount() * 1000L);
        if (dateTime.getHourOfDay() == 0 && dateTime.getMinuteOfHour() == 0) {
            d.setText(getContext().getString(R.string.month_and_day, dateTime.getMonthOfYear(), dateTime.getDayOfMonth()));
        } else {
            d.setText(getContext().getString(R.string.month_day_time,
                    dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour()));
        }

        String name;
        // Type 0 skips the lookup, and a missing NoteItem also gives an empty name.
        if (p.getType() == 0) {
            name = "";
        } else {
            NoteItem noteItem = DataLoader.loadPrimaryById(p.getType());
            name = noteItem == null ? "" : noteItem.getName();
        }

        e.setText(name);
        f.setText(ValidationUtils.nullToEmpty(p.getLocation()));

        if (m.extra != null) {
            // Split case, which needs main detail n and a non-empty category id list; ids whose
            // detail is not in the database are skipped.
            if (n != null && m.extra.ids != null && m.extra.ids.categoryIds != null && m.extra.ids.categoryIds.length > 0) {
                List<FlowDetailRecord> slaves = new ArrayList<>();
                for (long start : m.extra.ids.categoryIds) {
                    FlowDetailRecord d1 = getDatabaseController().getDaoSession().getFlowDetailDao().load(start);
                    if (d1 != null) {
                        slaves.add(d1);
                    }
                }
                // More than one loaded item, or more than one account id, shows the list under n's
                // memo, and the multi-entrance row appears only for several account ids. Exactly
                // one item shows its extra JSON as the memo. With none loaded, the code falls
                // through to the transfer or plain case.
                if (slaves.size() > 1 || m.extra.ids.accountIds != null && m.extra.ids.accountIds.length > 1) {
                    b.setText(n.getMemo());
                    i.setAdapter(new FlowDetailAdapter(this, slaves));
                    bindAmountAndCategory(false);
                    if (m.extra.ids.accountIds != null && m.extra.ids.accountIds.length > 1) {
                        ViewUtils.setVisible(findViewById(R.id.ll_multi_entrance));
                    } else {
                        ViewUtils.setGone(findViewById(R.id.ll_multi_entrance));
                    }
                    return;
                } else if (slaves.size() == 1) {
                    b.setText(ValidationUtils.nullToEmpty(slaves.get(0).getExtraJson()));
                    ViewUtils.setGone(findViewById(R.id.ll_multi_entrance));
                    bindAmountAndCategory(false);
                    return;
                }

            }
            // Transfer case: a negative updateTime on p puts o's memo as "from", and otherwise
            // p's. Both records fill the list, and the amount is drawn as a transfer.
            if (o != null) {
                String from, to;
                if (p.getUpdateTime() < 0) {
                    from = o.getMemo();
                    to = p.getMemo();
                } else {
                    from = p.getMemo();
                    to = o.getMemo();
                }
                b.setText(getString(R.string.transaction_from_to, from, to));
                List<FlowDetailRecord> slaves = new ArrayList<>();
                slaves.add(p);
                slaves.add(o);
                i.setAdapter(new FlowDetailAdapter(this, slaves));
                ViewUtils.setGone(findViewById(R.id.ll_multi_entrance));
                bindAmountAndCategory(true);
                return;
            }
        }

        // Plain case, also reached when extra is absent or no branch above returned.
        b.setText(p.getMemo());
        ViewUtils.setGone(findViewById(R.id.ll_multi_entrance));
        bindAmountAndCategory(false);
    }

    /**
     * The amount shown comes from getUpdateTime. Transfers show its absolute value in the default
     * colour with no picker. Otherwise a sign prefix is added and a new CategoryPickerPanel is
     * appended to ll_category, so a second call would add a second panel.
     */
    private void bindAmountAndCategory(boolean transfer) {
        if (transfer) {
            c.setText(BankDisplayUtils.formatMoneyWithUnit(Math.abs(p.getUpdateTime())));
            c.setTextColor(CategoryItem.getDefaultColor());
            ViewUtils.setVisible(findViewById(R.id.label_detail_circle));
            ViewUtils.setGone(findViewById(R.id.detail_category_center));
            ViewUtils.setGone(findViewById(R.id.ll_category));
        } else {
            if (p.getCategoryId() == null) {
                boolean isSpent = p.getUpdateTime() < 0;
                String prefix;
                // Positive values get "-" and negative ones "+"; for example, 250 shows "-" before
                // the formatted 250, -250 shows "+", and 0 gets no sign.
                if (p.getUpdateTime() == 0) {
                    prefix = "";
                } else if (p.getUpdateTime() > 0) {
                    prefix = "-";
                } else {
                    prefix = "+";
                }
                c.setText((prefix + BankDisplayUtils.formatMoneyWithUnit(Math.abs(p.getUpdateTime()))));
                c.setTextColor(CategoryItem.getDefaultColor());
                k = new CategoryPickerPanel();
                h.addView(k.createView(getLayoutInflater(), getContext()));
                // Without a category the picker starts with no selection (0, 0); a negative amount
                // selects TYPE_UNSET, and anything else selects TYPE_INCOME.
                k.updateCategories(0L, 0L, isSpent ? CategoryItem.TYPE_UNSET : CategoryItem.TYPE_INCOME);
                ViewUtils.setGone(findViewById(R.id.label_detail_circle));
                ViewUtils.setVisible(findViewById(R.id.detail_category_center));
                ViewUtils.setVisible(findViewById(R.id.ll_category));
            } else {
                int categoryId = p.getCategoryId();
                int primaryId, secondaryId;
                // split the combined category id into its primary and secondary parts
                if (categoryId <= 999) {
                    // For example, 15 gives primary 15 and secondary 0; 12345 gives primary 12 and
                    // secondary 12345; 2003004 gives primary 2 and secondary 3004.
                    secondaryId = 0;
                    primaryId = categoryId;
                } else if (categoryId <= 999999) {
                    primaryId = categoryId / 1000;
                    secondaryId = categoryId;
                } else {
                    primaryId = categoryId / 1000000;
                    secondaryId = categoryId % 1000000;
                }
                boolean isSpent = p.getUpdateTime() < 0;
                String prefix;
                if (p.getUpdateTime() == 0) {
                    prefix = "";
                } else if (p.getUpdateTime() > 0) {
                    prefix = "-";
                } else {
                    prefix = "+";
                }
                c.setText((prefix + BankDisplayUtils.formatMoneyWithUnit(Math.abs(p.getUpdateTime()))));
                // The transfer secondary category keeps the default colour; any other takes the
                // trend colour of the negated amount.
                if (secondaryId == CategoryItem.CATEGORY_SECONDARY_TRANSFER_ITEM_ID) {
                    c.setTextColor(CategoryItem.getDefaultColor());
                } else {
                    c.setTextColor(BankDisplayUtils.getTrendColor(p.getUpdateTime() * -1));
                }
                k = new CategoryPickerPanel();
                h.addView(k.createView(getLayoutInflater(), getContext()));
                k.updateCategories(primaryId, secondaryId, isSpent ? CategoryItem.TYPE_UNSET : CategoryItem.TYPE_INCOME);
                ViewUtils.setGone(findViewById(R.id.label_detail_circle));
                ViewUtils.setVisible(findViewById(R.id.detail_category_center));
                ViewUtils.setVisible(findViewById(R.id.ll_category));
            }
        }
    }

    private void submitChanges() {
        // Nothing happens without a detail that has a record id. A request is sent only for a new
        // positive category different from the current one, or for edited field text; otherwise
        // the screen just closes.
        if (p != null && p.getRecordId() != null) {
            ModifyDetail modifyDetail = new ModifyDetail();
            boolean needSaving = false;
            if (k != null) {
                long oldCategoryId = AmountConverter.toIntValue(p.getCategoryId());
                // An unselected picker maps to -1, which fails the positive check, so the current
                // category is kept.
                long newCategoryId = k.getSelectedChildId() == null ? -1 : k.getSelectedChildId();
                // The action is tracked whenever a picker exists, whether or not the category
                // changed.
                ActionTracker.trackAction(23);
                if (newCategoryId > 0 && newCategoryId != oldCategoryId) {
                    modifyDetail.categoryId = newCategoryId;
                    needSaving = true;
                } else {
                    modifyDetail.categoryId = p.getCategoryId() == null ? null : Long.valueOf(p.getCategoryId().longValue());
                }
            } else {
                modifyDetail.categoryId = p.getCategoryId() == null ? null : Long.valueOf(p.getCategoryId().longValue());
            }
            if (f != null) {
                // The field text is compared with getLocation and sent as memo; unchanged text
                // sends the stored location value back.
                String newMemo = f.getText().toString();
                if (!ValidationUtils.equals(p.getLocation(), newMemo)) {
                    modifyDetail.memo = newMemo;
                    needSaving = true;
                } else {
                    modifyDetail.memo = p.getLocation();
                }
            } else {
                modifyDetail.memo = p.getLocation();
            }
            if (needSaving) {
                modifyDetail.detailId = p.getRecordId();
                sendModifyRequest(modifyDetail);
            } else {
                onBackPressed();
            }
        }
    }

    private boolean validateMemo() {
        // Up to 50 characters pass; 51 shows the too-long toast and blocks saving.
        String newMemo = f.getText().toString();
        if (newMemo.length() > 50) {
            AppGlobals.getApplication().showToastRes(R.string.mark_too_long);
            return false;
        }
        return true;
    }

    private void sendModifyRequest(final ModifyDetail detail) {
        // One dialog is reused across saves, and any earlier request is cancelled so only the
        // latest save is in flight.
        if (q == null) {
            q = new SavingProgressDialog(getContext());
        }
        q.show();
        if (l != null) {
            l.cancel(true);
        }
        ModifyDetailRequest request = new ModifyDetailRequest();
        request.detail = detail;
        try {
            // ModifyDetailCallback receives the activity and the detail so it can act on the
            // reply. On RequestException, l keeps its earlier value, the dialog is dismissed and a
            // failure message is shown.
            l = getApiService().executeModifyDetail(request, new ModifyDetailCallback(this, detail));
        } catch (RequestException e) {
            e.printStackTrace();
            q.dismiss();
            showMessage(R.string.modify_flow_detail_failed);
        }

    }


}
