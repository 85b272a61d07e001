/*
 * Builds the activity's window through a ContentLayout. onCreate initializes the layout, installs
 * its root as the raw content view, takes the container view as this presenter's root and only
 * then runs the base presenter setup. Content changes, toolbar access and view lookups all go to
 * the same layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.app.act.BaseFragmentActivity;

/**
 * This's android component, activity, delegate class which contains a object, of type ContentLayout,
 * a view delegate.
 * 
 */
public class ActivityViewDelegate extends BaseActivityPresenter {
	/**View delegate.**/
	private ContentLayout viewHelper;

	public ActivityViewDelegate(BaseFragmentActivity instance, ContentLayout layout) {
		super(instance);
		viewHelper = CollectionUtils.checkNotNull(layout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init must come first so that getRootView has a root to return and the container lookup
		// below can find its view.
		viewHelper.init();
		activity.setRawContentView(viewHelper.getRootView());
		setRootView(findView(R.id.container_layout));

		// The base setup, which registers with the message bus and the screen-off receiver, runs
		// only after the view tree is in place.
		super.onCreate(savedInstanceState);
	}

	/**
	 * Find view.
	 */
	public View findView(int rid) {
		return viewHelper.findView(rid);
	}

	public void setContentViewId(int id) {
		viewHelper.setContentLayout(id);
	}

	public void setContentView(View root) {
		viewHelper.addContent(root);
	}

	public void setContentViewWithParams(View view, ViewGroup.LayoutParams params) {
		viewHelper.addContent(view, params);
	}

	public OptionBarView getToolbar() {
		return viewHelper.getPresenter();
	}
}
