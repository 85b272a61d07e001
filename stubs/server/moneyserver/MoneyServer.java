// Stand-in for the app's own backend (which can't be had): a small HTTP server on 127.0.0.1 that
// answers the app's MessagePack requests from the state it keeps.
package moneyserver;

import java.io.IOException;

/**
 * Entry point. Port: first argument, else system property {@code moneyserver.port}, else 8999;
 * 0 picks a free port. Point the app at {@code http://127.0.0.1:<port>} (AppGlobals.setWebSite).
 */
public final class MoneyServer {
    public static final int DEFAULT_PORT = 8999;

    private final HttpListener http;
    private final ServerState state;

    private MoneyServer(HttpListener http, ServerState state) {
        this.http = http;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1:port that serves the given state. */
    public static MoneyServer start(int port, ServerState state) throws IOException {
        Router router = new Router(state);
        UserRoutes.register(router);
        BudgetRoutes.register(router);
        FeedbackRoutes.register(router);
        LogRoutes.register(router);
        DeviceRoutes.register(router);
        PhoneRoutes.register(router);
        HomeRoutes.register(router);
        FlowRoutes.register(router);
        NoticeRoutes.register(router);
        ImportRoutes.register(router);
        WebRoutes.register(router);
        AccountRoutes.register(router);
        RepayRoutes.register(router);
        BrokerRoutes.register(router);
        PlatformRoutes.register(router);
        PrivacyRoutes.register(router);
        TransferRoutes.register(router);
        CalendarRoutes.register(router);
        LoginSdkRoutes.register(router);
        TreasureRoutes.register(router);
        WebContainerRoutes.register(router);
        AssetsRoutes.register(router);
        SearchRoutes.register(router);
        StockRoutes.register(router);
        DepositRoutes.register(router);
        TabsRoutes.register(router);
        IntegralRoutes.register(router);
        FinanceRoutes.register(router);
        BindingRoutes.register(router);
        return new MoneyServer(new HttpListener(port, router), state);
    }

    /** Starts a server on the shared state {@link ServerState#current()}. */
    public static MoneyServer start(int port) throws IOException {
        return start(port, ServerState.current());
    }

    public int getPort() {
        return http.getPort();
    }

    /** Base URL for the app's web-site setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public ServerState getState() {
        return state;
    }

    public void stop() throws IOException {
        http.close();
    }

    /** Serves until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("moneyserver.port", DEFAULT_PORT);
        MoneyServer server = start(port);
        System.out.println("moneyserver listening on " + server.getBaseUrl());
        Thread.currentThread().join();
    }
}
