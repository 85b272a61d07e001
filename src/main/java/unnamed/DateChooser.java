package unnamed;

import java.util.Date;

/** The date picker of the assets screens. */
public interface DateChooser extends Chooser {
    interface Listener {
        void onDateSelected(Date date);
    }
}
