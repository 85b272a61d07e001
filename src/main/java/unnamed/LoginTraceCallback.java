/*
 * Handles a login-trace response. It drops canceled results and those arriving while the
 * activity's helper is busy. When the helper is ready it handles the result at once; otherwise it
 * wraps the arguments in a LoginTraceResultPoster and passes that to runOnHelper.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;
import com.lanrovan.csw.protocols.results.UserLogonTraceResult;

public class LoginTraceCallback extends BaseResultCallback<UserLogonTraceResult> {
  final NbkLoginTrackActivity activity;

  private LoginTraceCallback(NbkLoginTrackActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The tag argument is ignored; it only selects this public constructor over the private one.
   */
  public LoginTraceCallback(NbkLoginTrackActivity activity, LoginTrackAccessTag tag) {
    this(activity);
  }

  // 供转发任务调用私有的处理方法
  static void dispatchResult(LoginTraceCallback callback, boolean ok, UserLogonTraceResult result, String info) {
    callback.handleResult(ok, result, info);
  }

  @Override
  public void onResult(boolean canceled, boolean ok, UserLogonTraceResult result, String info) {
    if (canceled)
      return;

    // A busy helper means the result is dropped, not deferred.
    if (activity.isHelperBusy())
      return;

    if (activity.isHelperReady()) {
      handleResult(ok, result, info);
    } else {
      activity.runOnHelper(new LoginTraceResultPoster(this, ok, result, info));
    }
  }

  /**
   * Code 200 passes the result to the activity. Code 304 only refreshes the view state. Any other
   * code shows a message and then refreshes the view state.
   */
  private void handleResult(boolean ok, UserLogonTraceResult result, String info) {
    if (ok && result != null && result.status != null) {
      if (result.status.responseCode == 200) {
        activity.onTraceResult(result);
      } else if (result.status.responseCode != 304) {
        activity.showMessage(result.status.responseInfo);
        NbkLoginTrackActivity.accessUpdateViewState(activity);
      } else {
        NbkLoginTrackActivity.accessUpdateViewState(activity);
      }
    } else {
      // A failed call, a null result or a null status shows the info string rather than
      // responseInfo.
      activity.showMessage(info);
      NbkLoginTrackActivity.accessUpdateViewState(activity);
    }
  }

  @Override
  public java.lang.Class<UserLogonTraceResult> getResultClass() {
    return UserLogonTraceResult.class;
  }
}
