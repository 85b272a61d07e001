package unnamed;

import com.jalvotra.moneymgr.app.act.MoneyEventActivity;
import com.lanrovan.csw.protocols.results.ModifyMoneyPredictResults;
import com.lanrovan.csw.protocols.vo.ModifyMoneyPredict;

/**
 * Handles the reply to a remind toggle or delete for the row at position.
 */
public class ModifyMoneyPredictCallback extends BaseResultCallback<ModifyMoneyPredictResults> {
  final MoneyEventActivity activity;
  private ModifyMoneyPredict predict;
  private int position;

  public ModifyMoneyPredictCallback(MoneyEventActivity paramMoneyEventActivity, ModifyMoneyPredict paramModifyMoneyPredict, int paramInt) {
    activity = paramMoneyEventActivity;
    predict = paramModifyMoneyPredict;
    position = paramInt;
  }

  public Class<ModifyMoneyPredictResults> getResultClass() {
    return ModifyMoneyPredictResults.class;
  }

  public void onResult(boolean paramBoolean1, boolean paramBoolean2, ModifyMoneyPredictResults paramModifyMoneyPredictResults, String paramString) {
    // A true first flag or a gone activity leaves everything untouched, including the progress and
    // the pending request.
    if ((paramBoolean1) || (activity.isActivityDestroyed()))
      return;
    MoneyEventActivity.dismissProgressStatic(activity);
    // Any missing success flag, result or status shows the callback's own message.
    if ((!paramBoolean2) || (paramModifyMoneyPredictResults == null) || (paramModifyMoneyPredictResults.status == null)) {
      activity.showMessage(paramString);
    } else if (paramModifyMoneyPredictResults.status.responseCode == 200) {
      MoneyEventActivity.setNeedsRefresh(activity, true);
      if ((predict != null) && (predict.isRemind != null)) {
        ((RemindItem)MoneyEventActivity.getEventItems(activity).get(position)).setRemind(predict.isRemind.booleanValue());
        MoneyEventActivity.getAdapter(activity).setItems(MoneyEventActivity.getEventItems(activity));
        activity.showMessage("修改成功");
      } else if ((predict != null) && (predict.isDelete != null)) {
        activity.showMessage("删除成功");
        MoneyEventActivity.getAdapter(activity).removeItem(position);
      }
    } else {
      activity.showMessage(paramModifyMoneyPredictResults.status.responseInfo);
    }
    // Cleared on every path past the early return.
    MoneyEventActivity.setRequestHandle(activity, null);
  }
}
