/*
 * Fills a created row from one MonthItem subtype, marking the current entry.
 */
package unnamed;

interface ItemBinder<T extends MonthItem> extends ItemViewCreator {
    void bind(T item, boolean isCurrent, int position);
}
