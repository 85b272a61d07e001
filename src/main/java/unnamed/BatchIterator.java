/*
 * Splits a private copy of the given list into consecutive pages of pageSize elements. next
 * returns each page as a subList view of that copy, and hasNext stays true until the cursor
 * reaches the end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatchIterator<T> implements Iterator {

	private final int pageSize;

	private final ArrayList<T> items = new ArrayList<T>();

	private int cursor;

	@Override
	public Object next() {
		return nextPage();
	}

	public BatchIterator(int pageSize, List<T> items){
		if(items != null) {
			this.items.addAll(items);
		}
		this.pageSize = pageSize;
		this.cursor = 0;
		
		// A null list gives an empty iterator. A page size of zero or less throws.
		if(this.pageSize <= 0){
			throw new RuntimeException(" size is too small");
		}
	}
	@Override
	public boolean hasNext() {
		return cursor < items.size();
	}

	@Override
	public void remove() {
		//nothing
	}
	
	public List<T> nextPage()  {
		int limit = this.cursor;
		// With 5 items and pageSize 2, the pages are [0,2), [2,4) and [4,5). After the end, the
		// result is an empty list.
		this.cursor = Math.min(this.cursor + pageSize, items.size());
		return this.items.subList(limit, this.cursor);
	}

}
