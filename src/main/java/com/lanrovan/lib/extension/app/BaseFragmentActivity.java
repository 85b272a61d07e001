/*
 * Activity base that emits an ActivityEvent on a ReplaySubject at each lifecycle step, so Rx
 * streams can be tied to those steps. Create, start and resume emit after super has run. Pause,
 * stop and destroy emit before super, so bound streams can react while the activity is still in
 * its earlier state. bindUntilEvent hands the subject and the chosen event to LifecycleUtils, and
 * bindUntilDestroy applies that binding for DESTROY.
 */
package com.lanrovan.lib.extension.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.subjects.ReplaySubject;
import unnamed.ActivityEvent;
import unnamed.LifecycleUtils;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * The subject replays every past event to each new subscriber, so a binding made after
     * onCreate still sees CREATE.
     */
    private final ReplaySubject<ActivityEvent> lifecycleSubject = ReplaySubject.create();

    public final <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
        return LifecycleUtils.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public <T> Observable<T> bindUntilDestroy(Observable<T> source) {
        return source.compose(bindUntilEvent(ActivityEvent.DESTROY));
    }
}
