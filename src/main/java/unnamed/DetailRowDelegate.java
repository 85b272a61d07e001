package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import java.util.List;

/**
 * Shows the DetailItems of one view type in a layout with rowTitle, rowValue and rowNote texts
 * (those the layout has; an empty text is hidden). A tap on an item with a link opens it.
 */
public class DetailRowDelegate implements AdapterDelegate<DetailItem, DetailRowDelegate.VH> {
    protected final Activity activity;
    private final int viewType;
    private final int layoutRes;

    public DetailRowDelegate(Activity activity, int viewType, int layoutRes) {
        this.activity = activity;
        this.viewType = viewType;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent) {
        return new VH(activity.getLayoutInflater().inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final DetailItem item, List payloads) {
        bind(holder.title, item.title);
        bind(holder.value, item.value);
        bind(holder.note, item.note);
        holder.itemView.setOnClickListener(TextUtils.isEmpty(item.url) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(activity, item.url);
            }
        });
    }

    private static void bind(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final TextView note;

        VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.rowTitle);
            value = (TextView) itemView.findViewById(R.id.rowValue);
            note = (TextView) itemView.findViewById(R.id.rowNote);
        }
    }
}
