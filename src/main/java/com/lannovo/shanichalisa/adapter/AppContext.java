/*
 * Stores the application context once, when the process starts, so static code can reach it later;
 * getContext returns null before onCreate.
 */
package com.lannovo.shanichalisa.adapter;

import android.app.Application;
import android.content.Context;

/** The app's Application: keeps the application context for code that has no other. */
public class AppContext extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
