package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

/** The title bar of lay_fragment_action_bar; menu taps go to the handler. */
public class DefaultActionBar implements ActionBarController {

    /** Receives the menu taps: onMenuClick first, then onMenuItemSelected if not consumed. */
    public interface MenuHandler {
        boolean onMenuClick(int id);

        boolean onMenuItemSelected(int id);
    }

    private final View root;
    private final MenuHandler handler;
    private final RelativeLayout panel;
    private final TextView title;
    private final ImageView back;
    private LinearLayout menus;

    public DefaultActionBar(View root, MenuHandler handler) {
        this.root = root;
        this.handler = handler;
        panel = (RelativeLayout) root.findViewById(R.id.panelView);
        title = (TextView) root.findViewById(R.id.maintitle);
        back = (ImageView) root.findViewById(R.id.leftIcon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = v.getContext();
                if (c instanceof Activity) {
                    ((Activity) c).onBackPressed();
                }
            }
        });
    }

    @Override
    public void setTitle(int textRes, int colorRes) {
        title.setText(textRes);
        if (colorRes != 0) {
            title.setTextColor(root.getResources().getColor(colorRes));
        }
    }

    @Override
    public void setBackgroundColor(int colorRes) {
        setBackgroundColorRes(colorRes);
    }

    @Override
    public void setBackgroundColorRes(int colorRes) {
        panel.setBackgroundResource(colorRes);
    }

    @Override
    public void setIndicator(int drawableRes) {
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableRes);
    }

    @Override
    public void setBackIconResource(int drawableRes) {
        back.setImageResource(drawableRes);
    }

    @Override
    public void setShowBack(boolean show) {
        back.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackVisible(boolean show) {
        setShowBack(show);
    }

    @Override
    public void setShowDivider(boolean show) {
        root.findViewById(R.id.optionBarDividerView).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHomeVisible(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addMenuItem(final int id, int textRes, int iconRes) {
        if (menus == null) {
            menus = new LinearLayout(root.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            panel.addView(menus, lp);
        }
        View item;
        if (iconRes != 0) {
            ImageView icon = new ImageView(root.getContext());
            icon.setImageResource(iconRes);
            item = icon;
        } else {
            TextView text = new TextView(root.getContext());
            if (textRes != -1) {
                text.setText(textRes);
            }
            item = text;
        }
        item.setId(id);
        int pad = (int) (12 * root.getResources().getDisplayMetrics().density);
        item.setPadding(pad, 0, pad, 0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!handler.onMenuClick(id)) {
                    handler.onMenuItemSelected(id);
                }
            }
        });
        menus.addView(item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setLightStatusBar(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = root.getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            root.setSystemUiVisibility(flags);
        }
    }

    @Override
    public void setFitsStatusBar(boolean fits) {
        panel.setFitsSystemWindows(fits);
    }

    private LinearLayout tabs;

    @Override
    public void setTitle(String text, int colorRes) {
        title.setText(text);
        if (colorRes != 0) {
            title.setTextColor(root.getResources().getColor(colorRes));
        }
    }

    @Override
    public void setTabs(int firstText, int firstId, int secondText, int secondId) {
        if (tabs == null) {
            tabs = new LinearLayout(root.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            panel.addView(tabs, lp);
        }
        tabs.removeAllViews();
        tabs.addView(clickable(new TextView(root.getContext()), firstId, firstText));
        tabs.addView(clickable(new TextView(root.getContext()), secondId, secondText));
    }

    private View clickable(View item, final int id, int textRes) {
        if (item instanceof TextView && textRes != 0) {
            ((TextView) item).setText(textRes);
        }
        item.setId(id);
        int pad = (int) (12 * root.getResources().getDisplayMetrics().density);
        item.setPadding(pad, 0, pad, 0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!handler.onMenuClick(id)) {
                    handler.onMenuItemSelected(id);
                }
            }
        });
        item.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return item;
    }

    @Override
    public void selectTab(int id) {
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(tabs.getChildAt(i).getId() == id);
        }
    }

    @Override
    public void setTabsVisible(boolean visible) {
        if (tabs != null) {
            tabs.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTitleVisible(boolean visible) {
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addTextMenu(int id, int textRes, int iconRes, boolean enabled) {
        addMenuItem(id, textRes, iconRes);
        root.findViewById(id).setEnabled(enabled);
    }

    @Override
    public void setMenuIcon(int id, int drawableRes) {
        View menu = panel.findViewById(id);
        if (menu == null) {
            menu = clickable(new ImageView(root.getContext()), id, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            panel.addView(menu, lp);
            back.setVisibility(View.GONE);
        }
        ((ImageView) menu).setImageResource(drawableRes);
    }

    @Override
    public void setMenusVisible(boolean visible) {
        if (menus != null) {
            menus.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
        for (int i = 0; menus != null && i < menus.getChildCount(); i++) {
            menus.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private TextView leftMenu;

    @Override
    public void setIndicatorRes(int drawableRes) {
        setIndicator(drawableRes);
    }

    @Override
    public void setHomeIconRes(int drawableRes) {
        title.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    @Override
    public void addLeftMenu(int id, int textRes, boolean badge) {
        leftMenu = (TextView) clickable(new TextView(root.getContext()), id, textRes);
        leftMenu.setGravity(android.view.Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        panel.addView(leftMenu, lp);
        back.setVisibility(View.GONE);
        setLeftMenuBadgeVisible(badge);
    }

    @Override
    public void addRightMenu(int id, int textRes, boolean badge) {
        addTextMenu(id, textRes, 0, true);
    }

    @Override
    public void setStatusBarTranslucent(boolean translucent) {
        setFitsStatusBar(translucent);
    }

    @Override
    public void setLeftMenuBadgeVisible(boolean visible) {
        if (leftMenu != null) {
            leftMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? R.drawable.as_home_badge : 0, 0);
            leftMenu.setTag(visible);
        }
    }
}
