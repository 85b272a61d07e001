package unnamed;

import org.androidannotations.annotations.EFragment;

/**
 * Fragment extending ListenerFragment, laid out from fragment_account, with no members.
 */
@EFragment(R.layout.fragment_account)
public class BankCardFragment extends ListenerFragment {
	
}
