package com.lanrovan.lib.extension.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.ActivityEvent;
import unnamed.LifecycleUtils;
import unnamed.cqv;
import unnamed.cwz;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Events are pushed after super on the way up and before super on the way down, so bound work
     * ends before the platform tears down that stage.
     */
    private final cwz<ActivityEvent> lifecycleSubject = cwz.p();

    /**
     * The returned transformer is tied to this activity's own lifecycle events and no other
     * stream.
     */
    public final <T> cqv.c<T, T> bindUntilEvent(ActivityEvent event) {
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

    /**
     * This is a shortcut that binds the source until DESTROY is pushed in onDestroy.
     */
    public <T> cqv<T> bindUntilDestroy(cqv<T> source) {
        return source.a(bindUntilEvent(ActivityEvent.DESTROY));
    }
}
