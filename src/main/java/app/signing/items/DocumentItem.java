/*
 * Holds one document entry as an Item, made of its id, name, dossier state and person id, and
 * derives equality, hashing and text from all four fields.
 */
package app.signing.items;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.DossierState;

public final class DocumentItem implements Item {
  public final String id;
  public final String documentName;
  public final DossierState dossierState;
  /**
   * This is the only mutable field, and it feeds equals and hashCode, so changing it while the
   * item is in a hash set or used as a map key breaks lookups.
   */
  public String personId;

  public DocumentItem(String id, String documentName, DossierState dossierState,
      String personId) {
    // id, documentName and personId must be non-null; dossierState is not checked and may be null,
    // which equals and hashCode accept.
    if (id == null) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      throw null;
    } else if (documentName == null) {
      Intrinsics.checkParameterIsNotNull(documentName, "documentName");
      throw null;
    } else if (personId == null) {
      Intrinsics.checkParameterIsNotNull(personId, "personId");
      throw null;
    } else {
      this.id = id;
      this.documentName = documentName;
      this.dossierState = dossierState;
      this.personId = personId;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DocumentItem) {
        DocumentItem item = (DocumentItem) other;
        // Two items are equal only when all four fields match; areEqual treats two nulls as equal.
        if (Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.documentName, item.documentName)
            && Intrinsics.areEqual(this.dossierState, item.dossierState) && Intrinsics.areEqual(
            this.personId, item.personId)) {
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
    int idHash = this.id != null ? this.id.hashCode() : 0;
    // Combines the field hashes with multiplier 31 in declaration order. For example, if id hashes
    // to 1 and the others to 0, the result is 1*31*31*31 = 29791. Overflow wraps silently.
    int hash = (idHash * 31 + (this.documentName != null ? this.documentName.hashCode() : 0))
        * 31
        + (this.dossierState != null ? this.dossierState.hashCode() : 0);
    return hash * 31 + (this.personId != null ? this.personId.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append("DocumentItem(id=")
        .append(this.id)
        .append(", documentName=")
        .append(this.documentName)
        .append(", dossierState=")
        .append(this.dossierState)
        .append(", personId=")
        .append(this.personId)
        .append(")");
    return builder.toString();
  }
}
