/*
 * Passes each progress change of the month seek bar, with its fromUser flag, to the owner's
 * onAmountChanged; the start and end of a touch are ignored.
 */
package unnamed;

import android.widget.SeekBar;

class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ProgressFragmentGenerated owner;
    ProgressChangeListener(ProgressFragmentGenerated owner) {
        this.owner = owner;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.onAmountChanged(seekBar, progress, fromUser);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
