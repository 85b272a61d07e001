/*
 * Feedback chat screen that combines locally stored message rows with server sync. On view setup
 * it configures the title bar and adapter, builds the history on a background thread and shows it,
 * then requests messages newer than the last sync time. The history is a welcome item, then FAQ
 * links, then stored rows by creation time. Sending a message shows it, stores it as a row, and
 * submits every row matching the unsent query in one request. A static flag shared by all
 * instances keeps two submissions from running at once, and public static helpers let other
 * classes reach the private list and storage methods.
 */
package com.jalvotra.moneymgr.app.act;

import android.widget.EditText;
import android.widget.ListView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.dbean.FeedbacksDbeanDao$Properties;
import com.lanrovan.csw.protocols.request.FeedbackMsgListRequest;
import com.lanrovan.csw.protocols.request.SubmitFeedbackRequest;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ActionTracker;
import unnamed.AppGlobals;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.Feedback;
import unnamed.FAQInfo;
import unnamed.FeedBackAdapter;
import unnamed.FeedBackListUpdateRunnable;
import unnamed.FeedBackProgressDialog;
import unnamed.FeedBackSubmitCallback;
import unnamed.FeedBackSubmitResultCallback;
import unnamed.FeedItem;
import unnamed.NetworkUtil;
import unnamed.RequestException;
import unnamed.RequestNullException;
import unnamed.ValidationUtils;

@EActivity(R.layout.activity_feedback)
public class FeedBackActivity extends BaseFragmentActivity {

    /**
     * Static, so every instance of this screen shares it; it is true while a submit request is
     * outstanding and is exposed through getSendingFlag.
     */
    private static AtomicBoolean sending = new AtomicBoolean(false);

    @ViewById(R.id.message_list)
    public ListView messageList;
    @ViewById(R.id.message_input)
    EditText messageInput;

    private FeedBackAdapter adapter;

    private CancellableRequest listCall;
    private CancellableRequest submitCall;


    /**
     * These static helpers take the activity explicitly so that other classes can reach its
     * private members.
     */
    public static FeedBackAdapter getAdapter(FeedBackActivity ctx) {
        return ctx.adapter;
    }

    public static void addOwnMessageTo(FeedBackActivity ctx, String mess) {
        ctx.addOwnMessage(mess);
    }

    public static void saveMessageTo(FeedBackActivity ctx, String text, boolean ownMess, boolean was_push) {
        ctx.saveMessage(text, ownMess, was_push);
    }

    public static void clearHistoryFor(FeedBackActivity ctx) {
        ctx.resetHistory();
    }

    public static void addServiceMessageTo(FeedBackActivity ctx, String mess) {
        ctx.addServiceMessage(mess);
    }

    public static AtomicBoolean getSendingFlag() {
        return sending;
    }

    @Override
    public boolean onOptionSelected(int itemId) {
        if(R.id.menu_back == itemId) {
            onBackPressed();
        } else if(R.id.menu_refresh == itemId) {
            // Refresh opens a FeedBackProgressDialog; both handled items return true.
            new FeedBackProgressDialog(this, this).show();
        } else {
            return super.onOptionSelected(itemId);
        }
        return true;
    }


    @AfterViews
    void initViews() {
        getTitleBar().setLeftItem(R.id.menu_back, R.string.icon_back, true);
        getTitleBar().setRightItem(R.id.menu_refresh, R.string.icon_refresh, false);
        getTitleBar().setTitle(R.string.feedback_title, 0);
        adapter = new FeedBackAdapter(this, this);
        messageList.setAdapter(adapter);
        AppGlobals.getUserProfileStore().putBoolean(33, false);
        // loadHistory is marked @Background, so fetchMessageList may start before the stored
        // history is shown.
        loadHistory();
        fetchMessageList();
        ActionTracker.trackAction(42);
    }

    @Click(R.id.message_send)
    public void onSendClick() {
        String mess = messageInput.getText().toString();
        // The input is cleared before validation, so rejected text is discarded too.
        messageInput.setText("");
        if (ValidationUtils.isEmpty(mess)) {
            showMessage("消息内容不可为空");
        } else if (mess.length() > 500) {
            showMessage("消息太长了，限制字数500！");
        } else {
            sendMessage(mess);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Background
    public void loadHistory() {
        buildHistory();
    }

    @UiThread
    void showMessages(List<FeedItem> items) {
        // While the helper is busy, the items are dropped. When it is ready, they are applied
        // directly and the list scrolls to the end; otherwise a runnable is queued through
        // runOnHelper.
        if (!isHelperBusy()) {
            if (isHelperReady()) {
                adapter.setItems(items);
                messageList.setSelection(adapter.getCount());
            } else {
                runOnHelper(new FeedBackListUpdateRunnable(this, items));
            }
        }
    }

    private void buildHistory() {
        // Rows are ordered ascending by creation time, so the newest message ends up last in the
        // list.
        List<Feedback> rows = getDatabaseController().getDaoSession().getFeedbacksDao().queryBuilder().orderAsc(FeedbacksDbeanDao$Properties.createTimeProperty).list();
        List<FeedItem> items = new ArrayList<>();
        // The welcome item always comes first, then the FAQ item if any, then the stored rows.
        appendWelcome(items);
        appendProblemList(items);
        for (Feedback row : rows) {
            FeedItem item = new FeedItem(this);
            FeedItem.setContent(item, row.getContact());
            // 0 marks a message from the user, 1 a reply
            FeedItem.setViewType(item, row.getRead() ? 0 : 1);
            FeedItem.setTimestamp(item, row.getCreatedTime());
            items.add(item);
        }
        showMessages(items);
    }

    private void fetchMessageList() {
        // A pending list request is cancelled so that only one list call is outstanding.
        if (listCall != null) {
            listCall.cancel(true);
        }
        FeedbackMsgListRequest req = new FeedbackMsgListRequest();
        // The last request time is read from the sync settings and defaults to 0 when nothing is
        // stored.
        req.lastRequestTime = getSettings().getSyncManager().getLong(30, 0L);
        try {
            listCall = getApiService().executeFeedbackMsgList(req, new FeedBackSubmitCallback(this, null));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }

    private void appendProblemList(List<FeedItem> items) {
        List<FAQInfo> faqs = getDatabaseController().getDaoSession().getFAQInfosDao().loadAll();
        if (!CollectionUtils.isEmpty(faqs)) {
            String problems = getString(R.string.feedback_welcome_text2) + "<br>";
            for (FAQInfo faq : faqs) {
                problems += "<a href=\"problem://" + faq.getId() + "\">" + faq.getQuestion() + "</a><br>";
            }
            FeedItem item = new FeedItem(this);
            FeedItem.setContent(item, problems);
            FeedItem.setViewType(item, 1);
            items.add(item);
        }
    }

    private void appendWelcome(List<FeedItem> items) {
        FeedItem item = new FeedItem(this);
        FeedItem.setContent(item, getString(R.string.feedback_welcome_text3));
        FeedItem.setViewType(item, 1);
        items.add(item);
    }

    private void resetHistory() {
        // Deletes every stored row and leaves only the welcome and FAQ items. It runs on the
        // calling thread and updates the adapter directly.
        getDatabaseController().getDaoSession().getFeedbacksDao().deleteAll();
        List<FeedItem> items = new ArrayList<>();
        appendWelcome(items);
        appendProblemList(items);
        adapter.setItems(items);
    }

    private void saveServiceMessage(String text) {
        // Stores the text with fromUser set to true, which buildHistory later shows as view type
        // 0.
        saveMessage(text, true, false);
    }

    /**
     * The read flag records fromUser and the replied flag records was_pushed. Each row gets a new
     * uuid, a creation time in seconds and type 0.
     */
    private void saveMessage(String text, boolean fromUser, boolean was_pushed) {
        Feedback row = new Feedback(NetworkUtil.generateUuid());
        row.setContact(text);
        row.setCreatedTime(System.currentTimeMillis() / 1000L);
        row.setRead(fromUser);
        row.setType(0);
        row.setReplied(was_pushed);
        getDatabaseController().getDaoSession().getFeedbacksDao().insert(row);
    }

    private void addOwnMessage(String text) {
        FeedItem item = new FeedItem(this);
        FeedItem.setContent(item, text);
        FeedItem.setTimestamp(item, System.currentTimeMillis() / 1000L);
        // View type 0 places the item on the user's side; the list then scrolls to the newest
        // item.
        FeedItem.setViewType(item, 0);
        adapter.addItem(item);
        messageList.setSelection(adapter.getCount());
    }

    private void addServiceMessage(String text) {
        FeedItem item = new FeedItem(this);
        FeedItem.setContent(item, text);
        FeedItem.setTimestamp(item, System.currentTimeMillis() / 1000L);
        FeedItem.setViewType(item, 1);
        adapter.addItem(item);
        messageList.setSelection(adapter.getCount());
    }

    private void sendMessage(String mess) {
        // The message is shown and stored before any network step, so it stays in history even if
        // no submit starts.
        addOwnMessage(mess);
        saveServiceMessage(mess);
        if(submitCall != null){
            submitCall.cancel(true);
            // The cancelled request reports nothing, so the new one below takes over its rows.
            sending.set(false);
        }
        // If another screen's send is in flight, the new row stays stored but is not submitted by
        // this call.
        if (!sending.get()) {
            // The flag is set before collecting rows so that a concurrent send sees the submission
            // as taken.
            sending.set(true);
            // Every unsent row is collected, including earlier ones, so one request also resends
            // any backlog. The result is null when nothing matches.
            List<FeedBackMsg> feeds = collectUnsentMessages();
            if(CollectionUtils.isEmpty(feeds)) {
                sending.set(false);
                return;
            }
            SubmitFeedbackRequest req = new SubmitFeedbackRequest();
            req.msgs = feeds;
            try {
                submitCall = getApiService().executeSubmitFeedback(req, new FeedBackSubmitResultCallback(this));
            } catch (RequestException e) {
                // A failed call clears the flag so the next send can retry; the rows remain
                // stored.
                sending.set(false);
            }
        }
    }

    private List<FeedBackMsg> collectUnsentMessages() {
        // Selects rows whose push column is 0, and returns null rather than an empty list when
        // none match.
        List<Feedback> rows = getDatabaseController().getDaoSession().getFeedbacksDao().queryBuilder().where(FeedbacksDbeanDao$Properties.isPushProperty.eq(0)).list();
        List<FeedBackMsg> feeds = null;
        if(!CollectionUtils.isEmpty(rows)) {
            feeds = new ArrayList<>();
            for (Feedback row : rows) {
                FeedBackMsg feed = new FeedBackMsg();
                // The row's content field is sent as the message uuid, and its contact field as
                // the message text.
                feed.uuid = row.getContent();
                feed.content = row.getContact();
                feed.createTime = row.getCreatedTime();
                feed.isFromUser = row.getRead();
                feed.contentType = row.getType();
                feeds.add(feed);
            }
        }
        return feeds;
    }

}
