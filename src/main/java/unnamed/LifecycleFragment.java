/*
 * Base fragment that turns resume, pause, hide/show and view destruction into one pair of
 * callbacks, onBecomeVisible and onBecomeHidden, fired only when the stored visibility actually
 * changes. Subclasses supply their view through createContentView, look up children with findView
 * while that view exists, and release view-bound state in onContentDestroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * 分发可见性变化的 Fragment 基类
 */

public abstract class LifecycleFragment extends Fragment {
	/**
	 * fragment 当前是否可见
	 */
	private boolean visible = false;
	/**
	 * fragment view 视图
	 */
	private View contentView;

	public View findView(int id) {
		// Returns null before the view is created, after it is destroyed, or for a non-positive
		// id.
		return (contentView != null && id > 0) ? contentView.findViewById(id) : null;
	}

	protected void showError() {
		String errorMessage = getString(R.string.fin_sdk_appErr);
		FinancesSdk.getToaster().onMessage(errorMessage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
		savedInstanceState) {
		contentView = createContentView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Visible here means added and not hidden, so a hidden fragment that resumes does not fire
		// onBecomeVisible.
		if (isVisibleToUser()) {
			dispatchVisibility(true);
		}
	}

	public boolean isVisibleToUser() {
		return isAdded() && !isHidden();
	}

	@Override
	public void onPause() {
		// Pausing always reports hidden; the check in dispatchVisibility turns repeated hides into
		// a single callback.
		dispatchVisibility(false);
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (isVisibleToUser()) {
			dispatchVisibility(true);
		} else {
			dispatchVisibility(false);
		}
	}

	@Override
	public void onDestroyView() {
		// Hidden is reported before the view reference is cleared, so onBecomeHidden can still use
		// findView, while onContentDestroyed runs when findView already returns null.
		dispatchVisibility(false);

		// 清除内容View
		contentView = null;

		onContentDestroyed();

		super.onDestroyView();
	}

	/**
	 * 处理按键事件，已处理时返回 true
	 */
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		RequestUtils.hideKeyboard(getActivity());
	}

	private void dispatchVisibility(boolean _visible) {
		// Only a real change fires a callback; for example, a pause followed by onDestroyView
		// yields one onBecomeHidden, not two.
		if (visible != _visible) {
			visible = _visible;
			if (visible) {
				onBecomeVisible();
			} else {
				onBecomeHidden();
			}
		}

	}

	/**
	 * fragment 可被用户看见时调起
	 */
	protected void onBecomeVisible() {
	}

	/**
	 * fragment 由可见状态转为隐藏时调起
	 */
	protected void onBecomeHidden() {
	}

	/**
	 * 创建 fragment 视图
	 */
	public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
	                                       @Nullable Bundle savedInstanceState);

	/**
	 * fragment 视图 destory 时， 调起此方法
	 */
	public void onContentDestroyed() {
	}
}
