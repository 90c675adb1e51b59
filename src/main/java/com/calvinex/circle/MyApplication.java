/*
 * Application class whose onCreate only calls FramesApplication's onCreate.
 */
package com.calvinex.circle;

import dev.jahir.frames.ui.FramesApplication;

public final class MyApplication extends FramesApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
