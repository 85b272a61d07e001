/*
 * Completes a held page switch started by addFragment. When the new page reports success, one
 * transaction hides the old page and shows the new one, which then becomes current, and the
 * progress overlay is removed. On failure the container pops the stack, removing the new page that
 * addFragment had already recorded, or closes the window if it was the only page.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import java.lang.ref.WeakReference;

/**
 * <p>Fragment 切换过渡完成回调处理类
 */

class FragmentTransitionListener implements TransitionCallback {
	private BaseFragment newFragment;
	private BaseFragment oldFragment;
	private int enterAnim;
	private int exitAnim;
	final FragmentContainerFragment container;

	public FragmentTransitionListener(FragmentContainerFragment container, BaseFragment newFragment, int
		enterAnim, BaseFragment oldFragment, int exitAnim) {
		this.container = container;
		this.oldFragment = oldFragment;
		this.newFragment = newFragment;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	@Override
	public void onTransitionDone() {
		if (container.getChildFragmentManager() != null) {
			// 显示新的fragment
			FragmentTransaction trans = container.getChildFragmentManager().beginTransaction();

			// Custom animations are applied only when both ids are positive and there is an old
			// page to animate away from.
			if (oldFragment != null && enterAnim > 0 && exitAnim > 0) {
				trans.setCustomAnimations(enterAnim, exitAnim);
			}
			if (oldFragment != null) {
				trans.hide(oldFragment);
			}
			trans.show(newFragment);

			trans.commitAllowingStateLoss();

			container.currentFragmentRef = new WeakReference<BaseFragment>(newFragment);

			ViewUtils.setGone(container.progressCircleView);
		}
	}

	@Override
	public void onTransitionFailed(String message) {
		container.popFragment();
		ViewUtils.setGone(container.progressCircleView);
	}

}
