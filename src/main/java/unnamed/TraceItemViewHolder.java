/*
 * Binds one AccountRecord into a trace row. createView inflates the layout and caches the time,
 * summary and divider views, and the adapter then calls applyTrace each time the row is bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

import org.joda.time.DateTime;

public class TraceItemViewHolder {
  final NbkLoginTrackActivity activity;

  private Context context;

  private TextView timeView;

  private TextView amountView;

  private View dividerView;

  TraceItemViewHolder(NbkLoginTrackActivity activity) {
    this.activity = activity;
  }

  // 供适配器调用私有的绑定方法
  static void applyTrace(TraceItemViewHolder holder, AccountRecord trace, boolean needBottomDivider) {
    holder.bindTrace(trace, needBottomDivider);
  }

  public View createView(LayoutInflater inflater, ViewGroup parent) {
    context = parent.getContext();
    View view = inflater.inflate(R.layout.item_trace_item,(android.view.ViewGroup)null);
    timeView = (TextView) view.findViewById(R.id.time_view);
    amountView = (TextView) view.findViewById(R.id.amount_view);
    dividerView = view.findViewById(R.id.divider_line);
    return view;
  }

  private void bindTrace(AccountRecord trace, boolean needBottomDivider) {
    // The adapter passes isLastChild here, so only the last row of a group shows its divider.
    if (needBottomDivider) {
      ViewUtils.setVisible(dividerView);
    } else {
      ViewUtils.setGone(dividerView);
    }
    // A null record leaves the previous time and summary text in place.
    if (trace != null) {
      // getBalance is read as seconds since the epoch, so 90 becomes 90000 ms; the hour and minute
      // come from Joda's default time zone.
      DateTime time = new DateTime(trace.getBalance() * 1000L);
      timeView.setText(context.getString(R.string.text_trace_item_format, time.getHourOfDay(), time.getMinuteOfHour()));
      String action = trace.getCode();
      // The name is masked first. Then the code and the masked name each become an empty string
      // when null and are joined without a separator.
      String place = ValidationUtils.maskSensitive(trace.getName());
      amountView.setText(context.getString(R.string.text_trace_summarize_format,
          ValidationUtils.nullToEmpty(action) + ValidationUtils.nullToEmpty(place)));
    }
  }
}
