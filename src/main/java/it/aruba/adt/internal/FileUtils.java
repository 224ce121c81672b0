/*
 * Whole-file reads through java.nio Files.readAllBytes, by File or by path string, and a delete
 * that counts an already absent file as success and a null path as failure.
 */
package it.aruba.adt.internal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {

    public static byte[] readFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static byte[] readFile(String path) throws IOException {
        return readFile(new File(path));
    }

    /**
     * Returns whether the file is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
