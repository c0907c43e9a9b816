/*
 * Stand-in for FMOD's org.fmod.FMODAudioDevice (the FMOD audio engine's Android audio device, which
 * cannot be had). It only keeps the context between init and close; the engine itself is the
 * stand-in native library built from stubs/fmod/example.c.
 */
package org.fmod;

import android.content.Context;

public class FMODAudioDevice {
    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static void close() {
        context = null;
    }
}
