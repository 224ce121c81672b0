package app.di.context;

import android.util.Base64;

import kotlin.io.FilesKt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Encrypts the graphometric data for the signing server, with the provider MyApplication installs
 * ("SC"): a fresh AES-256 key encrypts the file (AES/GCM/NoPadding, 12-byte IV, 128-bit tag) and
 * the server's RSA public key wraps that key (OAEP, SHA-256 digest and MGF1). The stream holds the
 * wrapped key's length (2 bytes, big-endian), the wrapped key, the IV and the ciphertext.
 * The key is a setting like the base URLs: the system property acisign.graphosign.key, the
 * Base64 of the X.509-encoded key. Returns null when the key is unset or the file cannot be read
 * or encrypted.
 */
public final class FileEncryptor {
    public static final String PROVIDER = "SC";

    private FileEncryptor() {
    }

    public static InputStream encryptToStream(File file) {
        try {
            String encodedKey = System.getProperty("acisign.graphosign.key");
            if (encodedKey == null) {
                return null;
            }
            PublicKey serverKey = KeyFactory.getInstance("RSA", PROVIDER).generatePublic(new X509EncodedKeySpec(Base64.decode(encodedKey, Base64.DEFAULT)));
            KeyGenerator generator = KeyGenerator.getInstance("AES", PROVIDER);
            generator.init(256);
            SecretKey fileKey = generator.generateKey();
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher fileCipher = Cipher.getInstance("AES/GCM/NoPadding", PROVIDER);
            fileCipher.init(Cipher.ENCRYPT_MODE, fileKey, new GCMParameterSpec(128, iv));
            byte[] encrypted = fileCipher.doFinal(FilesKt.readBytes(file));
            Cipher keyCipher = Cipher.getInstance("RSA/NONE/OAEPPadding", PROVIDER);
            keyCipher.init(Cipher.ENCRYPT_MODE, serverKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            byte[] wrappedKey = keyCipher.doFinal(fileKey.getEncoded());
            ByteBuffer out = ByteBuffer.allocate(2 + wrappedKey.length + iv.length + encrypted.length);
            out.putShort((short) wrappedKey.length).put(wrappedKey).put(iv).put(encrypted);
            return new ByteArrayInputStream(out.array());
        } catch (Exception e) {
            return null;
        }
    }
}
