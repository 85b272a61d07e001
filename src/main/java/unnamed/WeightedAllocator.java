package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Splits 100 percent among items in proportion to their weights.
 */
public class WeightedAllocator<T> {

    private final WeightComparator comparator;

    final Weigher<T> weigher;

	public WeightedAllocator(Weigher<T> weigher) {
		this.weigher = CollectionUtils.checkNotNull(weigher);
        this.comparator = new WeightComparator(this);
	}
	
	/**
	 * Null or empty input returns null. Items are sorted by ascending weight. Each item but the
	 * last gets floor(weight*100/total), with a minimum of 1, capped so that 1 stays for each
	 * later item. The last item takes what is left.
	 * Example: weights 1, 1, 2 give a total of 4, so the shares are 25, 25 and 50. Equal items
	 * share one map key.
	 */
	public HashMap<T, Integer> allocate(List<T> items)
	{
		HashMap<T, Integer> map = null;
		if(!CollectionUtils.isEmpty((Collection) items))
		{
			ArrayList<T> weightedItems = new ArrayList<T>();
			weightedItems.addAll(items);
			
			if(weightedItems.size() > 0)
			{
				Collections.sort(weightedItems, comparator);
				
				map = new HashMap<T, Integer>();
				
				double totalWeight = 0;
				for(T item: weightedItems)
				{
					totalWeight = totalWeight + weigher.weigh(item);
				}
				
				// A total of zero or less maps every item to 0, so nothing is divided by the
				// total.
				if(totalWeight <= 0)
				{
					for(int i=0; i<weightedItems.size(); i++)
					{
						map.put(weightedItems.get(i), 0);
					}
				}
				else
				{
					// percentages out of 100; the heaviest (last) item takes the remainder
					int total = 100;
					for(int i=0; i<weightedItems.size(); i++)
					{
						T item = weightedItems.get(i);
						if(i == weightedItems.size() - 1)
						{
							map.put(item, total);
						}
						else
						{
							double weight = weigher.weigh(item);
							if(weight <= 0)
							{
								map.put(weightedItems.get(i), 0);
							}
							else
							{
								int value = (int)(weight * 100.0/totalWeight);
								// A positive weight that floors to 0 still gets 1, as long as 1 stays
								// for each later item.
								value = Math.max(value, 1);
								value = Math.max(0, Math.min(value, total - (weightedItems.size() - 1 - i)));
								total = total - value;
								
								map.put(weightedItems.get(i), value);
							}
						}
					}
				}
			}
		}
		return map;
	}

	
	
}
