/*
 * Holds the title view of one trace group row and writes the group key into it as a month and a
 * day.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

public class TraceGroupViewHolder {
  final NbkLoginTrackActivity activity;

  private Context context;

  private TextView titleView;

  TraceGroupViewHolder(NbkLoginTrackActivity activity) {
    this.activity = activity;
  }

  public View createView(LayoutInflater inflater, ViewGroup parent) {
    // The parent's context is kept so the title string can be formatted later.
    context = parent.getContext();
    // Inflated with a null root, so the view is not attached to parent here.
    View view = inflater.inflate(R.layout.item_trace_group,(android.view.ViewGroup)null);
    titleView = (TextView) view.findViewById(R.id.group_title_view);
    return view;
  }

  final void bindTitle(Integer groupKey) {
    // A null key leaves the previous title, which on a recycled view is the old group's text.
    if (groupKey == null) return;
    int day = groupKey % 100;
    // A key of 1107 yields month 11 and day 7; digits beyond the last four are dropped.
    int month = groupKey /100 % 100;
    titleView.setText(context.getString(R.string.text_trace_date_format, month, day));
  }

}
