/*
 * Builds a lazy Observable that starts the Crosswalk runtime and yields a CrossWalkWebViewProvider
 * if it is ready, or null if it is not. If the first initialization reports failure, it tries to
 * download the runtime APK for the device's CPU architecture and then initializes once more. Both
 * the initializer and the updater are callback APIs. Each is wrapped in an Observable.create that
 * emits one Boolean and completes when a result callback fires. Nothing is initialized or
 * downloaded until the returned Observable is subscribed.
 */
package com.lanrovan.android.webview.crosswalk;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import org.xwalk.core.XWalkInitializer;
import org.xwalk.core.XWalkUpdater;

import rx.Observable;
import rx.Statement;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.ApplicationHolder;
import unnamed.CpuArch;
import unnamed.DownloadChecker;
import unnamed.Logger;
import unnamed.WebViewProvider;

@Keep
public class CrossWalkLoader {

    public Observable<WebViewProvider> load(Context context) {
        // The application context is used so the initializer and updater callbacks do not keep an
        // Activity alive. The cast on the next line depends on this context being the Application
        // instance.
        final Context finalContext = context.getApplicationContext();
        ApplicationHolder.init((Application) finalContext);
        return initXWalk(finalContext)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    // Statement.ifThen emits true unchanged when the first init succeeded.
                    // Otherwise it subscribes to the download chain. downloadXWalk is called here
                    // on every first-init result, so DownloadChecker is consulted even on success,
                    // but its updater only runs if subscribed.
                    @Override
                    public Observable<Boolean> call(final Boolean initSuccess) {
                        //初始化失败时先下载，下载成功后再初始化一次
                        return Statement.ifThen(() -> !initSuccess, downloadXWalk(finalContext).flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                            @Override
                            public Observable<? extends Boolean> call(Boolean downloadSuccess) {
                                // For example: init false, download completes true, then a second
                                // init runs and its result becomes final. If the download is
                                // refused or fails, false passes straight through and no second
                                // init is attempted.
                                return downloadSuccess ?
                                        initXWalk(finalContext) :
                                        Observable.just(false);
                            }
                        }), Observable.just(true));
                    }
                })
                .map(new Func1<Boolean, WebViewProvider>() {
                    @Override
                    public WebViewProvider call(Boolean initSuccess) {
                        // A failed chain emits a null provider rather than an error, so
                        // subscribers must check the item for null.
                        return initSuccess ? new CrossWalkWebViewProvider() : null;
                    }
                });
    }

    /**
     * When DownloadChecker refuses, this returns false without creating an updater.
     */
    final Observable<Boolean> downloadXWalk(final Context context) {
        if (!DownloadChecker.canDownload()) {
            return Observable.just(false);
        }
        // Each subscription builds its own XWalkUpdater. Only the cancelled, failed and completed
        // callbacks emit; start and progress are only logged.
        return  Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                XWalkUpdater mXWalkUpdate = new XWalkUpdater(new XWalkUpdater.XWalkBackgroundUpdateListener() {
                    @Override
                    public void onXWalkUpdateStarted() {
                        if (Logger.enabled) Logger.debug("CrossWalkLoader", "start downloading");
                    }

                    @Override
                    public void onXWalkUpdateProgress(int i) {
                        if (Logger.enabled) Logger.debug("CrossWalkLoader", "downloading " + i);
                    }

                    @Override
                    public void onXWalkUpdateCancelled() {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onXWalkUpdateFailed() {
                        if (Logger.enabled) Logger.debug("CrossWalkLoader", "download xwalk failed");
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onXWalkUpdateCompleted() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }, context);
                // The APK address ends with the suffix from makeTargetName, so x86 devices request
                // the x86 build and all others the arm build.
                mXWalkUpdate.setXWalkApkUrl(
                        "https://downloads.example/crosswalk/webview-23.53.589.4-" + makeTargetName() + ".apk");
                mXWalkUpdate.updateXWalkRuntime();
            }
        });
    }

    /**
     * Returns "x86" only when CpuArch.isX86() is true; every other CPU falls back to "arm".
     */
    private static String makeTargetName() {
        String target = "arm";
        if (CpuArch.isX86()) {
            target = "x86";
        }
        return target;
    }

    /**
     * subscribeOn(io) makes the initializer get constructed and initAsync get called on an IO
     * thread. The Boolean is emitted from whichever thread Crosswalk uses for the init callbacks.
     */
    final Observable<Boolean> initXWalk(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                XWalkInitializer mXWalkInitializer = new XWalkInitializer(new XWalkInitializer.XWalkInitListener() {
                    @Override
                    public void onXWalkInitStarted() {
                    }

                    @Override
                    public void onXWalkInitCancelled() {
                    }

                    @Override
                    public void onXWalkInitFailed() {
                        if (Logger.enabled) Logger.error("CrossWalkLoader", "init xwalk failed");
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onXWalkInitCompleted() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }, context.getApplicationContext());
                mXWalkInitializer.initAsync();
            }
        }).subscribeOn(Schedulers.io());
    }
}
