/*
 * Applies the server's answer about a change to one money event, either a remind toggle or a
 * deletion, to MoneyEventActivity's list at the stored position. It dismisses progress, then
 * updates the items or shows an error, and finally clears the activity's request handle.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.MoneyEventActivity;
import com.lanrovan.csw.protocols.results.ModifyMoneyPredictResults;
import com.lanrovan.csw.protocols.vo.ModifyMoneyPredict;

public class ModifyMoneyPredictCallback extends BaseResultCallback<ModifyMoneyPredictResults> {
  final MoneyEventActivity activity;
  private ModifyMoneyPredict predict;
  private int position;

  public ModifyMoneyPredictCallback(MoneyEventActivity activity, ModifyMoneyPredict predict, int position) {
    this.activity = activity;
    this.predict = predict;
    this.position = position;
  }

  public Class<ModifyMoneyPredictResults> getResultClass() {
    return ModifyMoneyPredictResults.class;
  }

  public void onResult(boolean cancelled, boolean success, ModifyMoneyPredictResults result, String errorMessage) {
    // A cancelled request or a destroyed activity leaves everything untouched, including the
    // request handle.
    if ((cancelled) || (activity.isActivityDestroyed()))
      return;
    MoneyEventActivity.dismissProgressStatic(activity);
    // A failed call or a missing status shows the error message that came with the result.
    if ((!success) || (result == null) || (result.status == null)) {
      activity.showMessage(errorMessage);
    } else if (result.status.responseCode == 200) {
      MoneyEventActivity.setNeedsRefresh(activity, true);
      // A non-null isRemind wins; isDelete is checked only when isRemind is null.
      if ((predict != null) && (predict.isRemind != null)) {
        ((RemindItem)MoneyEventActivity.getEventItems(activity).get(position)).setRemind(predict.isRemind.booleanValue());
        MoneyEventActivity.getAdapter(activity).setItems(MoneyEventActivity.getEventItems(activity));
        activity.showMessage("修改成功");
      } else if ((predict != null) && (predict.isDelete != null)) {
        activity.showMessage("删除成功");
        MoneyEventActivity.getAdapter(activity).removeItem(position);
      }
    } else {
      // Any response code other than 200 shows the server's responseInfo text.
      activity.showMessage(result.status.responseInfo);
    }
    MoneyEventActivity.setRequestHandle(activity, null);
  }
}
