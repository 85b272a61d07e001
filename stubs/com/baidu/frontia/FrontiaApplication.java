// Stand-in for the Baidu push SDK's application base class: a plain Application with nothing
// added, so the app's Application subclass runs unchanged.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
