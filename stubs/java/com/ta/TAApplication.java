package com.ta;

import android.app.Application;

/**
 * Stand-in for ThinkAndroid's TAApplication (not in any registry): the application base class
 * that keeps the running instance for {@link #getApplication()}.
 */
public class TAApplication extends Application {
    private static TAApplication application;

    public TAApplication() {
        application = this;
    }

    public static TAApplication getApplication() {
        return application;
    }
}
