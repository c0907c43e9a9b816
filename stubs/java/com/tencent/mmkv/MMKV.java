/*
 * Stand-in for Tencent's MMKV key-value store. The served package loads Android native code,
 * which the JVM cannot run; this one keeps each store as a properties file under
 * files/mmkv (set by initialize, which also reloads the stores already open), with only the members
 * the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps one cached instance per id; each encode rewrites that store's whole file, while decodes
 * read only the in-memory copy.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static File rootDir;

    private final String id;
    private final Properties values = new Properties();

    private MMKV(String id) {
        this.id = id;
        load();
    }

    private synchronized void load() {
        values.clear();
        File file = rootDir == null ? null : new File(rootDir, id);
        if (file != null && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        for (MMKV kv : STORES.values()) kv.load();
        return rootDir.getAbsolutePath();
    }

    /**
     * The mode argument is ignored here, unlike MMKV, where it selects multi-process access.
     * Before initialize, this stub returns a store that encode keeps in memory only, unlike MMKV,
     * which throws IllegalStateException.
     */
    public static synchronized MMKV mmkvWithID(String id, int mode) {
        MMKV kv = STORES.get(id);
        if (kv == null) {
            kv = new MMKV(id);
            STORES.put(id, kv);
        }
        return kv;
    }

    private synchronized boolean put(String key, Object value) {
        values.setProperty(key, String.valueOf(value));
        if (rootDir == null) return true;
        File file = new File(rootDir, id);
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }

    public long decodeLong(String key, long def) {
        String v = values.getProperty(key);
        return v == null ? def : Long.parseLong(v);
    }

    public String decodeString(String key, String def) {
        return values.getProperty(key, def);
    }

    public int decodeInt(String key, int def) {
        String v = values.getProperty(key);
        return v == null ? def : Integer.parseInt(v);
    }

    public boolean decodeBool(String key, boolean def) {
        String v = values.getProperty(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public float decodeFloat(String key, float def) {
        String v = values.getProperty(key);
        return v == null ? def : Float.parseFloat(v);
    }
}
