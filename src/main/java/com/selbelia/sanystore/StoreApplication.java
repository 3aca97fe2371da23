/*
 * Keeps a static reference to the running Application, so getInstance returns null until onCreate
 * has run.
 */
package com.selbelia.sanystore;

import android.app.Application;

public class StoreApplication extends Application {

    private static StoreApplication instance;

    public static StoreApplication getInstance(){
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
    }
}
