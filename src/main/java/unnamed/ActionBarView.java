package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;

/**
 * The assets SDK's custom action bar: menu items on the left, a title (and subtitle) in the middle,
 * menu items on the right, and a divider below. A tap on an item goes to the listener by the item's
 * id. Adding an item whose id is already on the bar updates that item.
 */
public class ActionBarView extends LinearLayout {
    private final ActionBarContract.Listener listener;
    private final LinearLayout bar;
    private final LinearLayout left;
    private final LinearLayout right;
    private final TextView title;
    private final TextView subtitle;
    private final View divider;

    public ActionBarView(Context context, ActionBarContract.Listener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        int height = dp(48);
        bar = new LinearLayout(context);
        bar.setId(R.id.as_bar);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        left = new LinearLayout(context);
        right = new LinearLayout(context);
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        middle.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setId(R.id.as_bar_title);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setSingleLine();
        subtitle = new TextView(context);
        subtitle.setId(R.id.as_bar_subtitle);
        subtitle.setTextSize(12);
        subtitle.setVisibility(GONE);
        middle.addView(title);
        middle.addView(subtitle);
        bar.addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        bar.addView(middle, new LayoutParams(0, height, 1));
        bar.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        divider = new View(context);
        divider.setId(R.id.as_bar_divider);
        divider.setBackgroundColor(0xffdddddd);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private TextView item(LinearLayout side, int id, int textRes, int iconRes) {
        View found = findViewById(id);
        TextView item;
        if (found instanceof TextView) {
            item = (TextView) found;
        } else {
            item = new TextView(getContext());
            item.setId(id);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(12), 0, dp(12), 0);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuItemSelected(v.getId());
                }
            });
            side.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        item.setText(textRes != 0 ? getContext().getString(textRes) : "");
        item.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        item.setVisibility(VISIBLE);
        return item;
    }

    public void addLeftMenu(int id, int textRes, int iconRes) {
        item(left, id, textRes, iconRes);
    }

    /** The back item: the back arrow when showIcon is set. */
    public void addLeftMenu(int id, int textRes, boolean showIcon) {
        item(left, id, textRes, showIcon ? R.drawable.as_back_btn_blue : 0);
    }

    public void addLeftIconMenu(int id, int textRes, int iconRes) {
        addLeftMenu(id, textRes, iconRes);
    }

    public void addBackMenu(int id, int textRes, boolean showIcon) {
        addLeftMenu(id, textRes, showIcon);
    }

    public void setLeftButton(int id, int textRes, int iconRes) {
        addLeftMenu(id, textRes, iconRes);
    }

    public void addRightMenu(int id, int textRes, int iconRes) {
        item(right, id, textRes, iconRes);
    }

    public void addMenu(int id, int textRes, int iconRes) {
        item(right, id, textRes, iconRes);
    }

    public void addMenu(int id, int textRes, boolean showIcon) {
        addLeftMenu(id, textRes, showIcon);
    }

    /** A text item on the right, shown or hidden. */
    public void setRightButton(int id, int textRes, boolean hidden) {
        item(right, id, textRes, 0).setVisibility(hidden ? GONE : VISIBLE);
    }

    /** The icon (and text) of an item, added on the left when the bar lacks it. */
    public void setMenuIcon(int id, int textRes, int iconRes) {
        View found = findViewById(id);
        item(found != null && found.getParent() == right ? right : left, id, textRes, iconRes);
    }

    public void setMenuEnabled(int id, int textRes, boolean enabled) {
        item(left, id, textRes, R.drawable.as_back_btn_blue).setEnabled(enabled);
    }

    /**
     * The bar's menu button: this bar has none (its items are laid out on it), so nothing changes.
     * The detail screens call it right after adding their edit item, which must stay reachable.
     */
    public void setMenuVisible(boolean visible) {
    }

    /** Shows or hides the right-hand items. */
    public void setRightButtonVisible(boolean visible) {
        right.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackEnabled(boolean enabled) {
        left.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void setDisplayBack(boolean display) {
        setBackEnabled(display);
    }

    /** The home item is the back item's place; hiding home keeps back as it is. */
    public void setDisplayHome(boolean display) {
    }

    public void setTitle(int textRes, int colorRes) {
        setTitle(textRes != 0 ? getContext().getString(textRes) : "", colorRes);
    }

    public void setTitleRes(int textRes, int colorRes) {
        setTitle(textRes, colorRes);
    }

    public void setTitle(CharSequence text, int colorRes) {
        title.setText(text);
        if (colorRes != 0) {
            title.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setTitle(CharSequence text, int colorRes, CharSequence sub, int subColorRes) {
        setTitle(text, colorRes);
        subtitle.setText(sub);
        if (subColorRes != 0) {
            subtitle.setTextColor(getResources().getColor(subColorRes));
        }
    }

    public void setSubtitleVisible(boolean visible) {
        subtitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showDivider(boolean visible) {
        setDividerVisible(visible);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public CharSequence getTitle() {
        return title.getText();
    }
}
