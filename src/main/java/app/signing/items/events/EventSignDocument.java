/*
 * Carries a request to apply one Signature to one document within a dossier. All three fields are
 * required and final, and equality, hashing and text use all of them, so two events built from
 * equal values are interchangeable.
 */
package app.signing.items.events;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.Signature;

public final class EventSignDocument {
  public final String documentId;
  public final Signature signature;
  public final String dossierId;

  public EventSignDocument(String documentId, Signature signature,
      String dossierId) {
    // Checks run in field order, so the exception names the first null argument: documentId, then
    // signature, then dossierId.
    if (documentId == null) {
      Intrinsics.checkParameterIsNotNull(documentId, "documentId");
      throw null;
    } else if (signature == null) {
      Intrinsics.checkParameterIsNotNull(signature, "signature");
      throw null;
    } else if (dossierId == null) {
      Intrinsics.checkParameterIsNotNull(dossierId, "dossierId");
      throw null;
    } else {
      this.documentId = documentId;
      this.signature = signature;
      this.dossierId = dossierId;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof EventSignDocument) {
        EventSignDocument event = (EventSignDocument) other;
        // Signature equality is delegated to Signature's own equals; the two ids are compared as
        // strings.
        if (Intrinsics.areEqual(this.documentId, event.documentId)
            && Intrinsics.areEqual(this.signature, event.signature) && Intrinsics.areEqual(this.dossierId,
            event.dossierId)) {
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
    int idHash = this.documentId != null ? this.documentId.hashCode() : 0;
    Signature signatureValue = this.signature;
    // Folds the hashes with 31 in field order. With documentId hashing to 2, signature to 0 and
    // dossierId to 1, the result is (2*31+0)*31+1 = 1923.
    int hash = (idHash * 31 + (signatureValue != null ? signatureValue.hashCode() : 0)) * 31;
    String dossier = this.dossierId;
    return hash + (dossier != null ? dossier.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append("EventSignDocument(documentId=")
        .append(this.documentId)
        .append(", signature=")
        .append(this.signature)
        .append(", dossierId=")
        .append(this.dossierId)
        .append(")");
    return builder.toString();
  }
}
