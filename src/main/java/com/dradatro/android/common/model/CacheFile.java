/*
 * Describes a cached file by key and location; toString joins directory and name, so "cache" and
 * "a.png" give "cache/a.png".
 */
package com.dradatro.android.common.model;

import java.io.File;

public class CacheFile {
    private static int maxEntries = 30;
    private static long delayMillis = 800;
    private String directory;
    private String fileName;
    private String key;

    @Override
    public String toString() {
        return this.directory + File.separator + this.fileName;
    }

    public String getKey() {
        return this.key;
    }
}
