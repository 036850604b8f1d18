/*
 * Extracts the entries of a zip stream under a target directory, creating folders as needed. unzip
 * reads the entries in order and uses isInsideDirectory to drop any entry whose resolved path
 * leaves the target. Each file entry is streamed into its own output file. An IOException ends the
 * loop and is only logged, so files already written stay in place. The zip stream is closed at the
 * end, which also closes the given input.
 */
package com.eldalix.app.android.util;

import android.util.Log;

import com.raizlabs.android.coreutils.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipHelper {
    /**
     * Decompresses the given input zip stream into the given output directory.
     *
     * @param input
     * @param output
     */
    public static void unzip(InputStream input, File output) {
        ZipInputStream zip = null;

        try {
            zip = new ZipInputStream(input);
            ZipEntry entry;

            while ((entry = zip.getNextEntry()) != null) {
                // Skip entries that would be written outside the output directory
                if (!isInsideDirectory(output, new File(output, entry.getName()))) {
                    continue;
                }
                if (entry.isDirectory()) {
                    ensureDirectory(output, entry.getName());
                } else {
                    File file = new File(output, entry.getName());
                    // Parent folders are created first because a file entry need not come after an
                    // entry for its directory.
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // ZipInputStream reports end of data at the end of the current entry, so
                        // the copy writes exactly one entry's bytes.
                        copyZipStream(zip, out);
                        zip.closeEntry();
                    } finally {
                        out.close();
                    }
                }
            }
        } catch (IOException e) {
            Log.w(ZipHelper.class.getSimpleName(), "Error unzipping zip file: " + output, e);
        }

        if (zip != null) {
            try {
                zip.close();
            } catch (IOException e) {
                Log.d(ZipHelper.class.getSimpleName(), "Error closing zip stream", e);
            }
        }
    }

    private static boolean isInsideDirectory(File parent, File child) throws IOException {
        // The trailing separator stops a sibling such as out2 from passing as inside out.
        // Canonical paths resolve ".." segments before the comparison, so an entry named "../x"
        // resolves outside the target and is skipped.
        String parentPath = parent.getCanonicalPath() + File.separator;
        return child.getCanonicalPath().startsWith(parentPath);
    }

    private static void ensureDirectory(File parent, String name) {
        File dir = new File(parent, name);

        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    private static void copyZipStream(ZipInputStream in, OutputStream out) throws IOException {
        IOUtils.copyStream(in, out);
    }
}
