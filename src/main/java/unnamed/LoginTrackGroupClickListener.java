/*
 * Consumes every group click in the login track list by returning true, so the expandable list
 * never expands or collapses a group on tap.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

public class LoginTrackGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final NbkLoginTrackActivity activity;

  public LoginTrackGroupClickListener(NbkLoginTrackActivity activity) {
    this.activity = activity;
  }

  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    return true;
  }
}
