/*
 * Hands a freshly loaded dossier list to the fragment's controller along with the current search
 * text, then scrolls to the index held in the view model, if one is set.
 */
package app.ui.dossierlist

import it.aci.informatica.acisign.model.Dossier
import kotlinx.coroutines.CoroutineScope

internal class BindViewModelCoroutine(val outer: DossierListLoadObserver, val dossiers: List<@JvmSuppressWildcards Dossier>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null or empty search text is passed to the controller as null rather than as the text
        // itself.
        if (outer.fragment.viewModel.searchText.value.isNullOrEmpty()) {
            outer.fragment.controller.setDossierList(dossiers, null)
        } else {
            outer.fragment.controller.setDossierList(dossiers, outer.fragment.viewModel.searchText.value)
        }
        outer.fragment.viewModel.selectedIndex?.let { index ->
            outer.fragment.scrollTo(index)
        }
    }
}
