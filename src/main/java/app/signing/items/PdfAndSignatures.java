/*
 * Pairs a File, which may be null, with its list of Signature values, and compares and hashes both
 * by value.
 */
package app.signing.items;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.Signature;

import java.io.File;
import java.util.List;

public final class PdfAndSignatures {
  public final File file;
  public final List<Signature> signatures;

  public PdfAndSignatures(File file, List<Signature> signatures) {
    // Only signatures is checked; file may be null, and the other methods handle that case.
    if (signatures == null) {
      Intrinsics.checkParameterIsNotNull(signatures, "signatures");
      throw null;
    } else {
      this.file = file;
      this.signatures = signatures;
    }
  }

  public final List<Signature> getSignatures() {
    return this.signatures;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof PdfAndSignatures) {
        PdfAndSignatures item = (PdfAndSignatures) other;
        // Under the List contract, the lists are equal when they hold equal Signature elements in
        // the same order.
        if (Intrinsics.areEqual(this.file, item.file) && Intrinsics.areEqual(this.signatures, item.signatures)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    File fileValue = this.file;
    // The hash is h(file)*31 + h(signatures). A null file with an empty list gives 0*31 + 1 = 1,
    // because an empty List hashes to 1.
    int hash = (fileValue != null ? fileValue.hashCode() : 0) * 31;
    List<Signature> signatureList = this.signatures;
    return hash + (signatureList != null ? signatureList.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append("PdfAndSignatures(file=")
        .append(this.file)
        .append(", signatures=")
        .append(this.signatures)
        .append(")");
    return builder.toString();
  }
}
