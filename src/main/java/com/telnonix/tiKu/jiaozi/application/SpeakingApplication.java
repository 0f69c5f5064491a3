package com.telnonix.tiKu.jiaozi.application;

import android.app.Application;
import android.content.ContentProviderClient;

import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;

/**
 * The app's Application (manifest android:name). It gives the context-free helpers (SPUtils,
 * RuntimeManager) the application context, and names the intent extra keys that screens share.
 */
public class SpeakingApplication extends Application {
    /** Extra key of a banner/course item handed to a web page. */
    public static final String DUITANG_INFO_KEY = "duitang_info";
    /** Extra key of a MyBooks/NewType item handed to its detail screen. */
    public static final String NEWTYPE_INFO_KEY = "newtype_info";

    @Override
    public void onCreate() {
        super.onCreate();
        RuntimeManager.setApplication(this);
        // Picasso.get() takes its context from the Picasso provider of the manifest; a host that
        // starts providers lazily starts it here.
        ContentProviderClient picasso = getContentResolver().acquireContentProviderClient(getPackageName() + ".com.squareup.picasso");
        if (picasso != null) {
            picasso.close();
        }
    }
}
