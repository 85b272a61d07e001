/*
 * Declares a fragment whose content is the fragment_test1 layout.
 */
package unnamed;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_test1)
public class AnnotatedLayoutFragment extends Fragment {
}
