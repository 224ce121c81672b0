/*
 * Carries a request to show one document, identified by dossier id, document id and owner id
 * together with the dossier's state. All four fields are required and final, and equals, hashCode
 * and toString each use every field, so events with equal values act as the same key.
 */
package app.signing.items.events;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.DossierState;

public final class ShowDocumentEvent {
  public final String dossierId;
  public final String documentId;
  public final String ownerId;
  public final DossierState dossierState;

  public ShowDocumentEvent(final String dossierId, final String documentId,
      final String ownerId, final DossierState dossierState) {
    // Unlike DocumentItem, this class requires dossierState as well; the checks run in field
    // order, and the first null throws with its parameter name.
    if (dossierId == null) {
      Intrinsics.checkParameterIsNotNull(dossierId, "dossierId");
      throw null;
    } else if (documentId == null) {
      Intrinsics.checkParameterIsNotNull(documentId, "documentId");
      throw null;
    } else if (ownerId == null) {
      Intrinsics.checkParameterIsNotNull(ownerId, "ownerId");
      throw null;
    } else if (dossierState == null) {
      Intrinsics.checkParameterIsNotNull(dossierState, "dossierState");
      throw null;
    } else {
      this.dossierId = dossierId;
      this.documentId = documentId;
      this.ownerId = ownerId;
      this.dossierState = dossierState;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ShowDocumentEvent) {
        ShowDocumentEvent event = (ShowDocumentEvent) other;
        // Equal only when all four fields match; a different dossierState alone makes two
        // otherwise identical events unequal.
        if (Intrinsics.areEqual(this.dossierId, event.dossierId) && Intrinsics.areEqual(
            this.documentId, event.documentId) && Intrinsics.areEqual(this.ownerId, event.ownerId)
            && Intrinsics.areEqual(this.dossierState, event.dossierState)) {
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
    // Folds the four field hashes with 31 in field order, in the same pattern as the other classes
    // here.
    int idHash = this.dossierId != null ? this.dossierId.hashCode() : 0;
    int hash = (idHash * 31 + (this.documentId != null ? this.documentId.hashCode() : 0)) * 31;
    String owner = this.ownerId;
    // With every field hashing to 1, hash is 993 at this point, and the return yields 993*31+1 =
    // 30784; overflow wraps silently.
    hash = (hash + (owner != null ? owner.hashCode() : 0)) * 31;
    DossierState state = this.dossierState;
    return hash + (state != null ? state.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append("ShowDocumentEvent(dossierId=")
        .append(this.dossierId)
        .append(", documentId=")
        .append(this.documentId)
        .append(", ownerId=")
        .append(this.ownerId)
        .append(", dossierState=")
        .append(this.dossierState)
        .append(")");
    return builder.toString();
  }
}
