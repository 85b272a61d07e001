/*
 * Map interface layered over an array-based base map, with key, value and entry views served
 * lazily from one shared helper.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayBackedMap<K, V> extends ArrayMapBase<K, V> implements Map<K, V> {

	MapCollections<K, V> mapCollections;

	/**
	 * Created on the first view request and then reused, so keySet, values and entrySet all share
	 * one helper.
	 */
	private MapCollections<K, V> getCollections() {
		if (mapCollections == null) {
			mapCollections = new MapCollectionsView(this);
		}
		return mapCollections;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		// Grows storage once up front instead of per insert; duplicate keys still go through put.
		ensureCapacity(size + map.size());
		for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Treats the collection's elements as keys and returns false at the first missing one; an
	 * empty collection yields true.
	 */
	public boolean containsAll(Collection<?> collection) {
		for (Object key : collection) {
			if (!containsKey(key)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return getCollections().entrySet();
	}

	@Override
	public Set<K> keySet() {
		return getCollections().keySet();
	}

	@Override
	public Collection<V> values() {
		return getCollections().values();
	}

}
