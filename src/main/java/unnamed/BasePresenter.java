package unnamed;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/** The assets SDK's presenter contract (a mosby MvpPresenter). */
public interface BasePresenter<V extends BaseView> extends MvpPresenter<V> {
}
