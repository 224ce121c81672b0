/*
 * Holds one person entry as an Item, with id, full name and fiscal code, and compares, hashes and
 * prints it by all three fields.
 */
package app.signing.items;

import kotlin.jvm.internal.Intrinsics;

public final class PersonItem implements Item {
  public final String id;
  public final String fullName;
  public final String fiscalCode;

  public PersonItem(final String id, final String fullName,
      final String fiscalCode) {
    // All three fields must be non-null; the first null found fails with an exception naming that
    // parameter.
    if (id == null) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      throw null;
    } else if (fullName == null) {
      Intrinsics.checkParameterIsNotNull(fullName, "fullName");
      throw null;
    } else if (fiscalCode == null) {
      Intrinsics.checkParameterIsNotNull(fiscalCode, "fiscalCode");
      throw null;
    } else {
      this.id = id;
      this.fullName = fullName;
      this.fiscalCode = fiscalCode;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof PersonItem) {
        PersonItem item = (PersonItem) other;
        // Equal only when id, fullName and fiscalCode all match exactly, including case.
        if (Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.fullName, item.fullName)
            && Intrinsics.areEqual(this.fiscalCode, item.fiscalCode)) {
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
    // Folds the hashes with 31 in field order. If each field hashes to 1, the result is
    // (1*31+1)*31+1 = 993.
    int hash = (idHash * 31 + (this.fullName != null ? this.fullName.hashCode() : 0)) * 31;
    String code = this.fiscalCode;
    return hash + (code != null ? code.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append("PersonItem(id=")
        .append(this.id)
        .append(", fullName=")
        .append(this.fullName)
        .append(", fiscalCode=")
        .append(this.fiscalCode)
        .append(")");
    return builder.toString();
  }
}
