/*
 * Plain stand-in for the maker SDK's feedback page (Alibaba feedback service), which cannot be had.
 * It only logs that the page was asked for.
 */
package com.chat.voice.domesticsdk;

import android.util.Log;

public final class ALiBaBaManager {
    private ALiBaBaManager() {
    }

    public static void openFeedBackPage() {
        Log.i("ALiBaBaManager", "openFeedBackPage");
    }
}
