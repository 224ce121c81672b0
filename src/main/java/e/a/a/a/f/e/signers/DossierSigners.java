/*
 * Turns a dossier's documents into one flat display list: a header for each person, followed by a
 * row for each document that person signs or reads. buildEntries groups rows in a TreeMap keyed by
 * fiscal code, so people appear in ascending fiscal-code order. stateFor works out the state shown
 * on each signer row from the dossier's state and the document's signatures. Reader rows carry no
 * state.
 */
package e.a.a.a.f.e.signers;

import app.signing.items.DocumentItem;
import app.signing.items.Item;
import app.signing.items.PersonItem;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.Signature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import timber.log.Timber;

public final class DossierSigners {
    /**
     * Flattens the dossier into one list per person: a person header followed by that person's
     * document rows. Signer rows for a person always come before reader rows, because all signers
     * are added first. Null or empty input returns an empty list.
     */
    public static final List<Item> buildEntries(List<Document> list, Dossier dossier) {
        if (list == null || list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // Each person's header followed by their documents, sorted by fiscal code
        Map byFiscalCode = new TreeMap();
        MapsKt.putAll(byFiscalCode, new Pair[0]);
        for (Document document : list) {
            Iterator signers = document.getSigners().iterator();
            while (signers.hasNext()) {
                Person person = (Person) signers.next();
                String id = document.getId();
                String documentName = document.getDocumentName();
                // A document without a name is shown by its id instead.
                if (documentName == null) {
                    documentName = document.getId();
                }
                // A null dossier passes a null state, so stateFor decides from the signatures
                // alone.
                DocumentItem documentItem = new DocumentItem(id, documentName, stateFor(document, person.getId(), dossier != null ? dossier.getDossierState() : null), person.getId());
                // Grouping is by fiscal code, not person id, so the header keeps the id and name
                // of the first Person seen with that code; fiscal codes must be non-null, because
                // a TreeMap with natural ordering rejects null keys.
                List existing = (List) byFiscalCode.get(person.getFiscalCode());
                if (existing == null) {
                    // The first row for a fiscal code starts a new list with the header; for
                    // example, signer A on doc1 and doc2 yields [A, doc1, doc2].
                    existing = CollectionsKt.mutableListOf(new PersonItem[]{new PersonItem(person.getId(), person.completeName(), person.getFiscalCode())});
                }
                Collection entries = TypeIntrinsics.asMutableCollection(existing);
                entries.add(documentItem);
                // Needed to store a newly created list; for an existing list it puts back the same
                // list.
                byFiscalCode.put(person.getFiscalCode(), entries);
            }
        }
        for (Document document : list) {
            for (Person person : document.getReaders()) {
                String id = document.getId();
                String documentName = document.getDocumentName();
                if (documentName == null) {
                    documentName = document.getId();
                }
                // Reader rows get a null state because only signers have one.
                DocumentItem documentItem = new DocumentItem(id, documentName, null, person.getId());
                List existing = (List) byFiscalCode.get(person.getFiscalCode());
                if (existing == null) {
                    existing = CollectionsKt.mutableListOf(new PersonItem[]{new PersonItem(person.getId(), person.completeName(), person.getFiscalCode())});
                }
                Collection entries = TypeIntrinsics.asMutableCollection(existing);
                entries.add(documentItem);
                byFiscalCode.put(person.getFiscalCode(), entries);
            }
        }
        List result = new ArrayList();
        Iterator entryIterator = byFiscalCode.entrySet().iterator();
        while (entryIterator.hasNext()) {
            // Concatenates each group in key order, so every header sits directly before its own
            // rows.
            CollectionsKt.addAll((Collection) result, (List) ((Entry) entryIterator.next()).getValue());
        }
        return result;
    }

    /**
     * A CONFIRMED dossier makes every document confirmed. Otherwise this signer's signatures are
     * scanned in order. With free signature fields, the first signed one gives SIGNED. Without
     * them, the first unsigned one gives UNSIGNED. If nothing decides, the default below applies.
     * Examples: free fields with [unsigned, unsigned] fall through to UNSIGNED; fixed fields with
     * [signed, unsigned] return UNSIGNED at the second entry.
     */
    public static final DossierState stateFor(Document document, String signerId, DossierState dossierState) {
        if (document == null) {
            // The parameter check throws on a null document or signerId, so the throw after it is
            // never reached.
            Intrinsics.checkParameterIsNotNull(document, "document");
            throw null;
        } else if (signerId == null) {
            Intrinsics.checkParameterIsNotNull(signerId, "signerId");
            throw null;
        } else if (dossierState == DossierState.CONFIRMED) {
            return DossierState.CONFIRMED;
        } else {
            try {
                Iterable signatures = document.getSignatures();
                Collection matching = new ArrayList();
                for (Object next : signatures) {
                    // Keeps only signatures whose signer id equals signerId; areEqual compares
                    // null-safely.
                    if (Intrinsics.areEqual(((Signature) next).getSigner().getId(), signerId)) {
                        matching.add(next);
                    }
                }
                Iterator iterator = ((List) matching).iterator();
                while (iterator.hasNext()) {
                    Signature signature = (Signature) iterator.next();
                    if (document.getFreeSignatureFields() && signature.getSigned()) {
                        return DossierState.SIGNED;
                    }
                    if (!document.getFreeSignatureFields() && !signature.getSigned()) {
                        return DossierState.UNSIGNED;
                    }
                }
            } catch (Throwable th) {
                // A failure while reading signatures is logged by Timber.e and falls through to the
                // default below.
                Timber.e(th);
            }
            // No deciding signature, including a signer with none at all: free fields give
            // UNSIGNED and fixed fields give SIGNED.
            return document.getFreeSignatureFields() ? DossierState.UNSIGNED : DossierState.SIGNED;
        }
    }
}
