/*
 * Maps the dossier list to a Pair of first and second hint lines for the empty-list message,
 * reading progress, search text and filter from the view model.
 */
package app.ui.dossierlist;

import app.network.live.StringResources;

import kotlin.Pair;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.FilterValues;

import java.util.List;

public final class EmptyHintMapper<I, O> implements androidx.arch.core.util.Function {
    public final DossierListViewModel viewModel;

    public EmptyHintMapper(DossierListViewModel dossierListViewModel) {
        this.viewModel = dossierListViewModel;
    }

    // Picks the hint shown when the loaded list is empty, or null when no hint applies.
    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        boolean hasItems = list != null && !list.isEmpty();
        // Only an explicit false counts as not loading; a null progress value also suppresses the
        // hint.
        if (hasItems || !kotlin.jvm.internal.Intrinsics.areEqual(this.viewModel.getProgressVisible().getValue(), Boolean.valueOf(false))) {
            return null;
        }
        CharSequence searchText = this.viewModel.getSearchText().getValue();
        boolean hasSearchText = searchText != null && searchText.length() != 0;
        // Search text takes precedence over the filter. For example, an empty list, progress false
        // and search text abc give the no-result line formatted with abc plus a second hint line.
        if (hasSearchText) {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.full_text_search_no_result, this.viewModel.getSearchText().getValue()), StringResources.INSTANCE.getString(R.string.full_text_search_no_result_hint));
        }
        FilterValues filterValues = (FilterValues) this.viewModel.getFilterValues().getValue();
        // Filter-specific messages have a null second element, so only one line is filled.
        if (filterValues == FilterValues.TO_SIGN) {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.filter_status_no_result, StringResources.INSTANCE.getString(R.string.dossier_to_be_sign)), null);
        } else if (filterValues == FilterValues.TO_SUBSCRIBE) {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.filter_status_no_result, StringResources.INSTANCE.getString(R.string.dossier_to_be_subscribe)), null);
        } else {
            return new Pair<>(StringResources.INSTANCE.getString(R.string.empty_dossier_list_hint), null);
        }
    }
}
