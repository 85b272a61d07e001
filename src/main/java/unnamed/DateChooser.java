package unnamed;

import java.util.Date;

/** The date picker of the assets screens. */
public interface DateChooser extends Chooser {
    interface Listener {
        void onDateSelected(Date date);
    }

    /** The same, under the name the loan page uses. */
    interface OnDateSelectListener extends Listener {
    }
}
