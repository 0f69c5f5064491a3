package com.telnonix.tiKu.jiaozi.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Counts files in a folder.
 */
public class ListFileUtil {
    /** How many files of the folder the filter accepts (0 when the folder is absent). */
    public static int listFilesByFilenameFilter(FilenameFilter filter, String dir) {
        String[] names = new File(dir).list(filter);
        return names == null ? 0 : names.length;
    }

    /** Accepts names that end with the given suffix. */
    public static class MyFilenameFilter implements FilenameFilter {
        private final String suffix;

        public MyFilenameFilter(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(suffix);
        }
    }
}
