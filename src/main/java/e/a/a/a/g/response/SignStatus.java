/*
 * Value describing a signing outcome: a required status, an optional transaction id and message,
 * and a flag for multiple signing. All three constructors end up setting the same fields the same
 * way, and all three reject a null status. The six-argument form decides isMultiple from its mask
 * before checking status.
 */
package e.a.a.a.g.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.network.Status;

public final class SignStatus {
    public final String idTransaction;
    public final boolean isMultiple;
    public final String message;
    public final Status status;

    /**
     * Only status is required; idTransaction and message may be null.
     */
    public SignStatus(Status status, String idTransaction, String message, boolean isMultiple) {
        if (status != null) {
            this.status = status;
            this.idTransaction = idTransaction;
            this.message = message;
            this.isMultiple = isMultiple;
            return;
        }
        Intrinsics.checkParameterIsNotNull(status, "status");
        throw null;
    }

    // The default-argument form as Kotlin callers see it: isMultiple defaults to false
    public SignStatus(Status status, String idTransaction, String message) {
        this(status, idTransaction, message, false);
    }

    // Default-argument form: bit 8 of mask makes isMultiple default to false
    public SignStatus(Status status, String idTransaction, String message, boolean isMultiple, int mask, DefaultConstructorMarker marker) {
        // Bit value 8 marks the fourth parameter as defaulted: mask 8 with isMultiple true still
        // stores false, while mask 0 keeps the argument as passed.
        if ((mask & 8) != 0) {
            isMultiple = false;
        }
        if (status != null) {
            this.status = status;
            this.idTransaction = idTransaction;
            this.message = message;
            this.isMultiple = isMultiple;
            return;
        }
        Intrinsics.checkParameterIsNotNull(status, "status");
        throw null;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SignStatus) {
                SignStatus signStatus = (SignStatus) obj;
                // All four fields must match; the strings are compared null-safely.
                if (Intrinsics.areEqual(this.status, signStatus.status) && Intrinsics.areEqual(this.idTransaction, signStatus.idTransaction) && Intrinsics.areEqual(this.message, signStatus.message)) {
                    if (this.isMultiple == signStatus.isMultiple) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Status status = this.status;
        int messageHash = 0;
        // The hash is ((statusHash * 31 + idHash) * 31 + messageHash) * 31 + flag, where null
        // strings count 0 and flag is 1 or 0, so two instances differing only in isMultiple hash
        // exactly 1 apart.
        int result = (status != null ? status.hashCode() : 0) * 31;
        String idTransaction = this.idTransaction;
        result = (result + (idTransaction != null ? idTransaction.hashCode() : 0)) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }
        result = (result + messageHash) * 31;
        return result + (this.isMultiple ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SignStatus(status=");
        sb.append(this.status);
        sb.append(", idTransaction=");
        sb.append(this.idTransaction);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", isMultiple=");
        sb.append(this.isMultiple);
        sb.append(")");
        return sb.toString();
    }
}
