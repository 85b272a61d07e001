package unnamed;

/**
 * Marker type of the helper constructors that BrokerAccountDetailActivity calls; callers always pass null.
 * It has no instances.
 */
public final class BrokerAccountDetailAccess {
	private BrokerAccountDetailAccess() {
	}
}
