// Copy of androidannotations-api 3.3.2's org.androidannotations.api.view.HasViews with one
// change: findViewById is generic (<T extends View> T) instead of returning View. The jar's
// version clashes with Activity's generic findViewById on API 26+, so generated `X_` activities
// cannot implement both; this source copy shadows the jar's class.
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
