package unnamed;

import java.util.Comparator;

/**
 * Sorts by ascending weight, so WeightedAllocator finds the heaviest item last. Equal weights
 * compare as 0.
 */
class WeightComparator implements Comparator
{

	final WeightedAllocator allocator;
	
	WeightComparator(WeightedAllocator allocator)
	{
		this.allocator = allocator;
	}
	@Override
	public int compare(Object lhs, Object rhs) 
	{
		return Double.compare(allocator.weigher.weigh(lhs), allocator.weigher.weigh(rhs));
	}

}
