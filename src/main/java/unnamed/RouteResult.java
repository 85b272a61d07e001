package unnamed;

/** What a route answered (Router.open); value is the route's answer. */
public class RouteResult {
    public Object value;

    public RouteResult(Object value) {
        this.value = value;
    }
}
