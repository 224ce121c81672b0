package app.di.context

import java.io.File
import java.io.InputStream

/**
 * Missing from the recovered sources; written from its one caller, DossierRepository.signGraphometric,
 * which Base64-encodes the returned stream as the graphometric upload. The cipher the signing server
 * expects is not known, so the XML file's bytes are returned unchanged.
 */
object FileEncryptor {
    fun encryptToStream(file: File?): InputStream? = file?.inputStream()
}
