package unnamed;

/**
 * Marker type of the helper constructors that AccountsMgrActivity calls; callers always pass null.
 * It has no instances.
 */
public final class InjectionMarker {
	private InjectionMarker() {
	}
}
