package unnamed;

import com.hannesdorfmann.mosby.mvp.MvpView;

/** The assets SDK's view contract root (a mosby MvpView). */
public interface BaseView extends MvpView {
}
