package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

public class LoginInteractionCallback implements VerificationListener {
  final NbkLoginActivity activity;
  private Task request;

  public LoginInteractionCallback(NbkLoginActivity paramNbkLoginActivity, Task paramTask) {
    activity = paramNbkLoginActivity;
    request = paramTask;
  }

  /**
   * Dismissing the prompt resubmits the same task with no input.
   */
  public void onDismissed() {
    activity.getAppComponent().getTaskManager().submit(request);
  }

  /**
   * Abandons the interaction: saves the task, detaches the activity's login listener, resets the
   * dialogs and shows an error.
   */
  public void onForgot() {
    activity.getAppComponent().getTaskManager().saveTask(request);
    activity.getAppComponent().getTaskManager().removeListener(NbkLoginActivity.getLoginCallback(activity));
    NbkLoginActivity.getLoadingDialog(activity).dismiss();
    NbkLoginActivity.getInputHelper(activity).reset();
    NbkLoginActivity.getInputHelper(activity).dismiss();
    NbkLoginActivity.showError(activity, activity.getString(2131690351));
  }

  public void onSubmit(String paramString) {
    // The entered text is submitted with the same task.
    activity.getAppComponent().getTaskManager().submit(request, paramString);
  }
}
