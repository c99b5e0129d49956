// Stand-in for the hybrid-app engine's application: starts what the engine's screens rely on.
package com.uzmap.pkg.uzapp;

import android.app.Application;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import io.rong.imkit.RongContext;

public class UZApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UZResourcesIDFinder.init(this);
        RongContext.init(this);
    }
}
