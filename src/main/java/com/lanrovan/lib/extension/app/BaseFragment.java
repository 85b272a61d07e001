/*
 * Fragment base that publishes each lifecycle callback as a FragmentEvent on a ReplaySubject. It
 * also tracks whether the fragment is interactive, meaning resumed and not hidden. onResume and
 * onHiddenChanged turn interactive on when the fragment is visible. Every teardown callback from
 * onPause onward turns it off before emitting its event. setInteractive calls onUserVisible or
 * onUserInvisible only when the state actually changes, so subclasses receive the two calls in
 * pairs.
 */
package com.lanrovan.lib.extension.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import rx.subjects.ReplaySubject;
import unnamed.FragmentEvent;

public class BaseFragment extends Fragment {

    /**
     * A ReplaySubject keeps every event it has emitted and replays them to each new subscriber, so
     * a late subscriber still sees ATTACH, CREATE and every event after them.
     */
    private final ReplaySubject<FragmentEvent> lifecycleSubject = ReplaySubject.create();

    /**  是否与用户交互*/
    private boolean interactive = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // A fragment that is resumed but hidden stays non-interactive until onHiddenChanged shows
        // it.
        if (isUserVisible()) {
            setInteractive(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility is re-checked through isUserVisible rather than through the hidden flag. A
        // fragment that is shown while paused therefore stays non-interactive.
        if (isUserVisible()) {
            setInteractive(true);
        } else {
            setInteractive(false);
        }
    }

    @Override
    public void onPause() {
        // Interactivity is dropped before the PAUSE event is emitted and before super runs, so
        // onUserInvisible fires while the fragment is still resumed.
        setInteractive(false);
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        // The teardown callbacks from here down each pass false again. After the first of them,
        // setInteractive ignores the call because the value has not changed.
        setInteractive(false);
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        setInteractive(false);
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        setInteractive(false);
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        setInteractive(false);
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Visible means resumed and not hidden. For example, a resumed fragment that a transaction has
     * hidden returns false.
     */
    public boolean isUserVisible() {
        return isResumed() && !isHidden();
    }

    /**
     * Hook for subclasses. It runs once each time the fragment goes from non-interactive to
     * interactive.
     */
    public void onUserVisible() {
        //override this
    }

    public void onUserInvisible() {
        //override this
    }

    private void setInteractive(boolean interactionStatue) {
        // This guard makes repeated calls with the same value do nothing. For example, pause
        // followed by stop gives one onUserInvisible, not two.
        if (interactive != interactionStatue) {
            interactive = interactionStatue;
            if (interactive) {
                onUserVisible();
            } else {
                onUserInvisible();
            }
        }
    }

}
