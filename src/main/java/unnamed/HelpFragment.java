package unnamed;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

/**
 * Declares only its layout and has no behaviour of its own.
 */
@EFragment(R.layout.fragment_self_help)
public class HelpFragment extends Fragment {
	
	
}
