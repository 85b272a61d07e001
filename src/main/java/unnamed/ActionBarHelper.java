package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

/**
 * Puts a page's content under the title bar of lay_fragment_action_bar; the bar's back icon
 * closes the activity.
 */
public class ActionBarHelper {
    private final View root;
    private final ViewGroup content;

    public ActionBarHelper(final Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.lay_fragment_action_bar, null);
        content = (ViewGroup) root.findViewById(R.id.rlContent);
        ImageView back = (ImageView) root.findViewById(R.id.leftIcon);
        back.setImageResource(R.drawable.ic_title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    public void setLayoutResId(int layoutResId) {
        content.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(layoutResId, content, true);
    }

    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    /** The title bar with the content under it. */
    public View getContentView() {
        return root;
    }

    public void setTitle(CharSequence title) {
        ((TextView) root.findViewById(R.id.maintitle)).setText(title);
    }
}
