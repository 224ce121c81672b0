/*
 * Value that pairs a transaction id, which may be null, with a non-null status; equality, hash and
 * string form use both fields.
 */
package e.a.a.a.g.response;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.network.Status;

public final class OtpStatus {
    public final String idTransaction;
    public final Status status;

    public OtpStatus(String idTransaction, Status status) {
        // Only status is required; a null status makes the parameter check throw.
        if (status != null) {
            this.idTransaction = idTransaction;
            this.status = status;
            return;
        }
        Intrinsics.checkParameterIsNotNull(status, "status");
        throw null;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OtpStatus) {
                OtpStatus otpStatus = (OtpStatus) obj;
                // areEqual is null-safe, so two instances with null ids and equal statuses are
                // equal.
                if (Intrinsics.areEqual(this.idTransaction, otpStatus.idTransaction) && Intrinsics.areEqual(this.status, otpStatus.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String idTransaction = this.idTransaction;
        int statusHash = 0;
        // The hash is idHash * 31 + statusHash, and a null id contributes 0, so a null-id instance
        // hashes to statusHash alone.
        int result = (idTransaction != null ? idTransaction.hashCode() : 0) * 31;
        Status status = this.status;
        if (status != null) {
            statusHash = status.hashCode();
        }
        return result + statusHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OtpStatus(idTransaction=");
        sb.append(this.idTransaction);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }
}
