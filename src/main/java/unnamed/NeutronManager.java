package unnamed;

/**
 * Runs a route invocation through the app's route table (Navigator).
 */
public final class NeutronManager {
    private static final NeutronManager INSTANCE = new NeutronManager();

    private NeutronManager() {
    }

    public static NeutronManager getInstance() {
        return INSTANCE;
    }

    public Object execute(NeutronInvocation invocation) {
        return Navigator.getInstance().navigate(invocation);
    }
}
