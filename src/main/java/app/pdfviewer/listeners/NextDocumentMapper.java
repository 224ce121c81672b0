/*
 * Maps the documents list to a SigningAction, reading and writing state on the view model given
 * when built. The current document is searched for only when the view model reports a modification
 * and the list is non-empty. Otherwise the navigation tab is reset to 0 and the result is null.
 * Every return except GO_TO_NEXT_DOCUMENT also sets the navigation tab to 0.
 */
package app.pdfviewer.listeners;

import app.signing.items.DocumentItem;
import app.signing.items.SigningAction;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.DossierState;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Decides what follows once the current document has been handled: stay on it,
 * move to the next unsigned document, or report that everything is signed.
 */
public final class NextDocumentMapper
implements Function<List<DocumentItem>, SigningAction> {
    public final DossierSigningViewModel viewModel;

    public NextDocumentMapper(DossierSigningViewModel dossierSigningViewModel) {
        this.viewModel = dossierSigningViewModel;
    }

    @Override
    public SigningAction apply(List<DocumentItem> documents) {
        boolean modified = this.viewModel.isModified();
        Integer firstTab = 0;
        if (modified) {
            // Throws if documents is null; this check runs only on the modified path, so an
            // unmodified null list reaches the null return.
            Intrinsics.checkExpressionValueIsNotNull(documents, "documents");
            if (!documents.isEmpty()) {
                Iterator iterator = documents.iterator();
                DocumentItem selectedDoc;
                // Finds the current document by id; if none matches, NoSuchElementException is
                // thrown before any view model state is written.
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    selectedDoc = (DocumentItem) iterator.next();
                } while (!Intrinsics.areEqual(selectedDoc.id, this.viewModel.getCurrentDocumentId()));
                // The current document is still unsigned, so the flow stays on it.
                if (selectedDoc.dossierState == DossierState.UNSIGNED) {
                    this.viewModel.getNavigationTab().setValue(firstTab);
                    return SigningAction.NORMAL;
                }
                // Scans in list order and stops at the first unsigned document, which cannot be
                // the current one. The title is written for each document visited. Example: for [A
                // signed, B unsigned, C unsigned] the title ends as B and the next id is B. If all
                // are signed, the title ends as the last document's name.
                for (DocumentItem doc : (List<DocumentItem>) documents) {
                    if (doc.dossierState == DossierState.UNSIGNED) {
                        this.viewModel.setTitle(doc.documentName);
                        this.viewModel.setNextDocumentId(doc.id);
                        return SigningAction.GO_TO_NEXT_DOCUMENT;
                    }
                    this.viewModel.setTitle(doc.documentName);
                }
                this.viewModel.getNavigationTab().setValue(firstTab);
                return SigningAction.EVERYTHING_SIGNED;
            }
        }
        this.viewModel.getNavigationTab().setValue(firstTab);
        return null;
    }
}
