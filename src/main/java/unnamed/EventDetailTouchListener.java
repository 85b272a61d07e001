package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;

public class EventDetailTouchListener implements View.OnTouchListener {
  final MoneyEventAdapter adapter;
  private long headerId;

  public EventDetailTouchListener(MoneyEventAdapter paramMoneyEventAdapter, long paramLong) {
    adapter = paramMoneyEventAdapter;
    headerId = paramLong;
  }

  /**
   * Consumes every touch; only ACTION_UP (1) opens account detail, passing the card id as
   * "EKHeaderID".
   */
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    if (paramMotionEvent.getAction() == 1) {
      Intent localIntent = DeviceInfo.createActivityIntent(adapter.getContext(), AccountDetailActivity_.class);
      localIntent.putExtra("EKHeaderID", headerId);
      adapter.activity.startActivity(localIntent);
      adapter.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }
    return true;
  }
}
