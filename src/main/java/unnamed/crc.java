package unnamed;

import rx.Subscription;

/**
 * A subscription (rx.Subscription) as the obfuscated stream types hand it out.
 */
public interface crc extends Subscription {
}
