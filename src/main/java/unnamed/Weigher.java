/*
 * Gives an item a numeric weight, which WeightedAllocator splits percentages by.
 */
package unnamed;

public interface Weigher<T> {

	public double weigh(T item);
	
}
