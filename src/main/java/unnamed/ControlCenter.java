package unnamed;

/** The newer screens' controllers. */
public final class ControlCenter {
    static final ControlCenter INSTANCE = new ControlCenter();

    private final TabController tabController = new TabController();

    private ControlCenter() {
    }

    public TabController getTabController() {
        return tabController;
    }

    /** The main tabs' badges. */
    public static final class TabController {
        /** Re-announces the stored accounts count, so the accounts tab badge matches it. */
        public void refresh() {
            AppServices.getAppEventBus().post(new FlowCountEvent("2", AppServices.userSession().badges().count("2")));
        }
    }
}
