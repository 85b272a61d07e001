/*
 * Implemented by users of DetailedEntryDialog to receive the confirmed entry.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;

public interface EntrySelectListener {

	/**
	 * 选择记录的回调
	 */
	void onEntrySelected(NbkDetailedEntry entry);
}
