package unnamed;

import android.os.Bundle;

/** The holder of the flows tab: takes arguments for it (a filter chosen on the statistics page). */
public interface TabActuator {
    void receiveArguments(Bundle args);
}
