package unnamed;

/** A screen of the assets SDK that takes a presenter but reports nothing back to it. */
public interface MvpView extends BaseView {
}
