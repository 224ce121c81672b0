/*
 * STAND-IN (stubs/): app.di.context.FileEncryptor is named by DossierRepository.signGraphometric
 * (encryptToStream(File) -> InputStream?, whose bytes are Base64-encoded into the graphometric
 * upload), but the class is not in the recovered tree and its cipher and key cannot be recovered
 * from it. This stand-in hands the file's bytes on unchanged, so the upload path runs against the
 * stand-in backend. Returns null when the file cannot be read.
 */
package app.di.context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileEncryptor {
    private FileEncryptor() {
    }

    public static InputStream encryptToStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }
}
