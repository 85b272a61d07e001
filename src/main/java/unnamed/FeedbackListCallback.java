/*
 * Handles the feedback-list reply and, on success, copies its conversation messages and FAQ
 * entries into local database tables before reporting. onSuccess stores the result and runs
 * handleResult, which may clear success again. onFailure records an error text. onFinish then
 * calls notifyResult with only the success flag and error message, so subclasses read the synced
 * data from the database, not from the result object.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.FeedbackMsgListResult;
import com.lanrovan.csw.protocols.vo.FeedBackFAQ;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public abstract class FeedbackListCallback implements ResponseCallback<FeedbackMsgListResult> {
  private FeedbackMsgListResult result;
  private String              errorMessage;
  private boolean             success   = false;
  private boolean             cancelled = false;

  @Override
  public Class<FeedbackMsgListResult> getResultClass() {
    return FeedbackMsgListResult.class;
  }

  @Override
  public void onSuccess(String content, Header[] headers, FeedbackMsgListResult result) {
    this.result = result;
    success = true;
    // Any success reset made by handleResult stays on this object, so onFinish reports it through
    // notifyResult.
    handleResult(result);
  }

  @Override
  public void onFailure(int statusCode, String content, Header[] headers, Throwable error) {
    if (ValidationUtils.isEmpty(content)) {
      // With an empty body, the exception's own message becomes the error text.
      errorMessage = error.getMessage();
    } else {
      errorMessage = content;
    }
  }

  @Override
  public void onStart() {
    cancelled = true;
  }

  @Override
  public void onFinish() {
    notifyResult(success, errorMessage);
  }

  public abstract void notifyResult(boolean success, String errorMessage);

  void handleResult(final FeedbackMsgListResult result) {
    // When cancelled is set, nothing is written and success keeps the value onSuccess gave it.
    if (cancelled) return;

    // A missing result or status counts as failure; success is cleared so notifyResult reports
    // false.
    if (result == null || result.status == null) {
      success = false;
      return;
    }
    // The last request time is stored under key 30 before the response code is checked, so it is
    // kept even for a non-200 reply.
    AppGlobals.getUserProfileStore().put(30, result.lastRequestTime.longValue());

    if (result.status.responseCode == 200) {
      // 反馈的会话消息
      List<FeedBackMsg> msgList = result.msgs;
      if (!CollectionUtils.isEmpty(msgList)) {
        // Each message becomes one Feedback row in the same order.
        List<Feedback> feedbackList = new ArrayList<Feedback>();
        // 格式转换
        for (FeedBackMsg msg : msgList) {
          Feedback feedback = new Feedback();
          feedback.setContent(msg.uuid);
          feedback.setContact(msg.content);
          feedback.setType(msg.contentType);
          feedback.setCreatedTime(msg.createTime);
          feedback.setRead(msg.isFromUser);
          feedbackList.add(feedback);
        }
        // 校验
        if (!CollectionUtils.isEmpty(feedbackList)) {
          // insertOrReplaceInTx writes the whole list in one transaction, replacing rows whose key
          // already exists.
          AppGlobals.getSessionManager().getDaoSession().getFeedbacksDao().insertOrReplaceInTx(feedbackList);
        }
      }

      // FAQ问题
      List<FeedBackFAQ> faqList = result.faqs;
      // FAQ entries get the same conversion and go to their own table in one transaction.
      if (!CollectionUtils.isEmpty(faqList)) {
        // 格式转换
        List<FAQInfo> faqInfoList = new ArrayList<FAQInfo>();
        for (FeedBackFAQ faq : faqList) {
          FAQInfo faqInfo = new FAQInfo();
          faqInfo.setId(faq.id);
          faqInfo.setSortOrder(faq.contentType);
          faqInfo.setAnswer(faq.answer);
          faqInfo.setQuestion(faq.questicon);
          faqInfoList.add(faqInfo);
        }
        if (!CollectionUtils.isEmpty(faqInfoList)) {
          // 保存本地数据库
          AppGlobals.getSessionManager().getDaoSession().getFAQInfosDao().insertOrReplaceInTx(faqInfoList);
        }
      }
    } else {
      // Any response code other than 200 makes the reply a failure even though the HTTP call
      // itself succeeded.
      success = false;
    }
  }
}
