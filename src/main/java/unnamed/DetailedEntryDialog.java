/*
 * Confirmation dialog that holds an entry and reports it to the listener when confirm is pressed.
 */
package unnamed;

import android.content.Context;

import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;

public class DetailedEntryDialog extends BaseDialog {

	private NbkDetailedEntry entry;
	private EntrySelectListener listener;

	public DetailedEntryDialog(Context context, EntrySelectListener listener) {
		super(context);
		this.listener = listener;
		this.setMessage(R.string.confirm_close_auto_sync);
	}

	@Override
	public void onConfirmClick() {
		// Dismisses first, then hands over whatever entry was last set, which is null if setEntry
		// was never called.
		super.onConfirmClick();
		listener.onEntrySelected(entry);
	}

	public void setEntry(NbkDetailedEntry entryV) {
		this.entry = entryV;
	}

}
