/*
 * Extracts the entries of a zip stream under an output directory, skipping any entry whose
 * canonical path would land outside it. Directory entries are created; file entries get their
 * parent directories made and their bytes copied from the current entry. An IOException stops
 * extraction and is only logged, so callers get no signal of failure. After a normal end or a
 * logged IOException, the zip stream, and with it the input stream, is closed.
 */
package com.eldalix.app.android;

import com.raizlabs.android.coreutils.io.IOUtils;
import com.raizlabs.android.coreutils.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Utility for zip files.
 */
public class ZipHelper {

    /**
     * Unzips a zip stream into the outPath, creating directories as needed.
     * @param inputStream
     * @param outPath
     */
    public static void unzip(InputStream inputStream, File outPath) {
        ZipInputStream zis = null;
        try {

            zis = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {

                // Skip entries that would resolve outside of the output directory.
                if (!isInside(outPath, new File(outPath, zipEntry.getName()))) {
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    ensureDirectory(outPath, zipEntry.getName());
                } else {
                    File target = new File(outPath, zipEntry.getName());
                    // Parents are made here because a file entry can come before its directory
                    // entry, or the zip may have none.
                    target.getParentFile().mkdirs();
                    FileOutputStream outputStream = new FileOutputStream(target);
                    try {
                        // The copy stops at the end of the current entry, since ZipInputStream
                        // reports end-of-stream per entry.
                        copyZipStream(zis, outputStream);

                        zis.closeEntry();
                    } finally {
                        outputStream.close();
                    }
                }
            }

        } catch (IOException ex) {
            Logger.w(ZipHelper.class.getSimpleName(), "Error unzipping zip file: " + outPath, ex);
        }

        if (zis != null) {
            try {
                zis.close();
            } catch (IOException ex) {
                Logger.d(ZipHelper.class.getSimpleName(), "Error closing zip stream", ex);
            }
        }
    }

    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Comparing against base plus separator keeps a sibling such as /out2 from matching base
        // /out; a path equal to the base counts as inside.
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    private static void ensureDirectory(File base, String name) {
        File dirToEnsure = new File(base, name);
        if (!dirToEnsure.isDirectory()) {
            dirToEnsure.mkdirs();
        }
    }

    private static void copyZipStream(ZipInputStream zis, OutputStream outputStream) throws IOException {
        IOUtils.copyStream(zis, outputStream);
    }


}
