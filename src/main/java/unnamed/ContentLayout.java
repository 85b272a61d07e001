package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root view of an option-bar activity: the bar on top and a container below that receives the
 * activity's own content. init must run before the other methods.
 */
public class ContentLayout {
    private final Context context;
    private final OptionBarListener listener;
    private View rootView;
    private ViewGroup container;
    private OptionBarView presenter;

    public ContentLayout(Context context, OptionBarListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Inflates the frame and binds the option bar to the listener. */
    public void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.lay_action_bar, null);
        container = (ViewGroup) rootView.findViewById(R.id.container_layout);
        presenter = new DefaultOptionBarView(rootView, listener);
    }

    public View getRootView() {
        return rootView;
    }

    public OptionBarView getPresenter() {
        return presenter;
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Replaces the content with the given layout. */
    public void setContentLayout(int layoutId) {
        container.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, container, true);
    }

    /** Replaces the content with view, filling the container. */
    public void addContent(View view) {
        addContent(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addContent(View view, ViewGroup.LayoutParams params) {
        container.removeAllViews();
        container.addView(view, params);
    }
}
