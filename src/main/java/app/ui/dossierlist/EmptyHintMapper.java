package app.ui.dossierlist;

import app.network.live.StringResources;

import g.i_2;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.FilterValues;

import java.util.List;

public final class EmptyHintMapper<I, O> implements b.c.a.c.a_2 {
    public final DossierListViewModel viewModel;

    public EmptyHintMapper(DossierListViewModel dossierListViewModel) {
        this.viewModel = dossierListViewModel;
    }

    // Picks the hint shown when the loaded list is empty, or null when no hint applies.
    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        boolean hasItems = list != null && !list.isEmpty();
        // Returns no hint while items exist or while progress is anything but exactly false. A
        // null progress counts as loading.
        if (hasItems || !g.f.b.j_2.a((Boolean) this.viewModel.getProgressVisible().a(), Boolean.valueOf(false))) {
            return null;
        }
        CharSequence charSequence = (CharSequence) this.viewModel.getSearchText().a();
        boolean hasSearchText = charSequence != null && charSequence.length() != 0;
        // Search text takes precedence over the status filter and adds a second hint line.
        if (hasSearchText) {
            return new i_2<>(StringResources.INSTANCE.getFormattedString(R.string.full_text_search_no_result, this.viewModel.getSearchText().a()), StringResources.INSTANCE.getString(R.string.full_text_search_no_result_hint));
        }
        FilterValues filterValues = (FilterValues) this.viewModel.getFilterValues().a();
        // The status filters get a one-line message. Any other filter, null included, falls back
        // to the generic empty hint.
        if (filterValues == FilterValues.TO_SIGN) {
            return new i_2<>(StringResources.INSTANCE.getFormattedString(R.string.filter_status_no_result, StringResources.INSTANCE.getString(R.string.dossier_to_be_sign)), null);
        } else if (filterValues == FilterValues.TO_SUBSCRIBE) {
            return new i_2<>(StringResources.INSTANCE.getFormattedString(R.string.filter_status_no_result, StringResources.INSTANCE.getString(R.string.dossier_to_be_subscribe)), null);
        } else {
            return new i_2<>(StringResources.INSTANCE.getString(R.string.empty_dossier_list_hint), null);
        }
    }
}
