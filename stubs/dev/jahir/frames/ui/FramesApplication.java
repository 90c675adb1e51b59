// Stand-in for the dashboard library's application, which is not served by Maven Central.
package dev.jahir.frames.ui;

import android.app.Application;

public class FramesApplication extends Application {
}
