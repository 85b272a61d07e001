package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

public class LoginTrackGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final NbkLoginTrackActivity activity;

  public LoginTrackGroupClickListener(NbkLoginTrackActivity paramNbkLoginTrackActivity) {
    activity = paramNbkLoginTrackActivity;
  }

  public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong) {
    // Returning true consumes every group click, so tapping never expands or collapses a group.
    return true;
  }
}
