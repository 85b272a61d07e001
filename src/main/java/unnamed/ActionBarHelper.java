package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's own title bar (a back arrow that closes the activity, and the title) above its content:
 * getContentView is the bar and the content together.
 */
public class ActionBarHelper {
    private final Context context;
    private final LinearLayout root;
    private final TextView title;

    public ActionBarHelper(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        TextView back = new TextView(context);
        back.setText("‹");
        back.setTextSize(24);
        back.setPadding(height / 3, 0, height / 3, 0);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ActionBarHelper.this.context instanceof Activity) {
                    ((Activity) ActionBarHelper.this.context).finish();
                }
            }
        });
        title = new TextView(context);
        title.setTextSize(17);
        bar.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
        bar.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    public void setLayoutResId(int layoutResId) {
        setContentView(LayoutInflater.from(context).inflate(layoutResId, root, false));
    }

    public void setContentView(View view) {
        while (root.getChildCount() > 1) {
            root.removeViewAt(1);
        }
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getContentView() {
        return root;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
