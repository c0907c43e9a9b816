/*
 * Plain stand-in for the maker's analytics / ads / update SDK (com.chat.voice.domesticsdk),
 * which cannot be had. It records that the user agreed and reports no new version.
 */
package com.chat.voice.domesticsdk;

import android.app.Application;
import android.util.Log;

public final class DomesticSdk {
    private static boolean newUpdate;

    private DomesticSdk() {
    }

    public static void setAgreeInit(Application app, String channel, boolean debug, int iconRes) {
        Log.i("DomesticSdk", "init after agreement, channel " + channel);
    }

    /** The update check: this stand-in has no update server, so there is never a new version. */
    public static void checkNewVersion() {
        newUpdate = false;
        Log.i("DomesticSdk", "checkNewVersion: up to date");
    }

    public static boolean isForNewUpdate() {
        return newUpdate;
    }
}
