/*
 * Base for pages shown inside a fragment container. It holds the request code and arguments the
 * container sets when adding the page, the result the page reports back, and a one-shot transition
 * callback. closeSelf looks for the nearest container: first the target fragment, then the parent
 * chain, then the activity. It then asks that container to pop back past this page, and the
 * container normally passes getRequestCode, getResultCode and getResultData to the page below
 * through onFragmentResult.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 具有一些基本特性的 Fragment 需要继承此类
 */

public abstract class BaseFragment extends LifecycleFragment {
	/**
	 * Stays RESULT_CANCELED unless setResult is called before the page is popped.
	 */
	private int resultCode = Activity.RESULT_CANCELED;
	private Bundle resultData;
	private int requestCode;
	private Bundle requestData;

	/** 窗口转换结果监听器 */
	private TransitionCallback callback;
	/** 窗口已经完成转换 */
	private boolean finished = false;

	/**
	 * 关闭 Fragment 完成过场动画
	 */
	public final void complete(boolean success, String message) {
		// The callback fires at most once: it is cleared after use, and finished makes any later
		// complete call do nothing.
		if (!finished) {
			if (callback != null) {
				if (success) {
					callback.onTransitionDone();
				} else {
					callback.onTransitionFailed(message);
				}
				callback = null;
			}
			finished = true;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public void setCallback(TransitionCallback callback) {
		this.callback = callback;
	}

	public final void setResult(int resultCode, Bundle resultData) {
		this.resultCode = resultCode;
		this.resultData = resultData;
	}

	public final void setRequest(int requestCode, Bundle requestData) {
		this.requestCode = requestCode;
		this.requestData = requestData;
	}

	/**
	 * 子 Fragment 返回结果
	 */
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
	}

	/**
	 * Fragment 退出
	 */
	public void closeSelf() {
		FragmentContainerActuator container = getContainer();
		if (container != null) {
			container.popToFragment(this);
		}
	}

	/**
	 * 获得依附的 Fragment 窗口容器
	 */
	public FragmentContainerActuator getContainer() {
		// A target fragment that is not a container is skipped outright; its own parents are not
		// searched.
		FragmentContainerActuator container;
		// 优先取 Target，再取 ParentFragment，最后取 Activity
		Fragment targetFragment = getTargetFragment();
		if (targetFragment != null && targetFragment instanceof FragmentContainerActuator) {
			container = (FragmentContainerActuator) targetFragment;
		} else {
			container = findContainer(getParentFragment());
			if (container == null) {
				FragmentActivity activity = getActivity();
				if (activity != null && activity instanceof FragmentContainerActuator) {
					container = (FragmentContainerActuator) activity;
				} else {
					container = null;
				}
			}
		}
		return container;
	}

	/**
	 * Walks up the parent chain recursively and returns the first fragment implementing the
	 * interface, or null once the top is passed.
	 */
	private FragmentContainerActuator findContainer(Fragment fragment) {
		if (fragment == null) {
			return null;
		} else if (fragment instanceof FragmentContainerActuator) {
			return (FragmentContainerActuator) fragment;
		} else {
			return findContainer(fragment.getParentFragment());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Only debug builds check that a container can be found; otherwise closeSelf just does
		// nothing when there is none.
		if (FinancesSdk.isDebug()) {
			// 必须有container器
			String message = "BaseFragment 依附的地方，必须实现 IFragmentContainerActuator 接口！";
			IoUtils.checkState(getContainer() != null, message);
		}
	}

	public Bundle getResultData() {
		return resultData;
	}

	public int getResultCode() {
		return resultCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	protected Bundle getRequestData() {
		return requestData;
	}

}
