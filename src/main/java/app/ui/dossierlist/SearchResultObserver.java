package app.ui.dossierlist;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.dossier.binding.ResourceIds;

import b.o.v;

import g.i_2;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class SearchResultObserver<T> implements v {
    public final DossierListFragment fragment;

    public SearchResultObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        i_2 hint = (i_2) obj;
        TextView textView = (TextView) this.fragment.findCachedViewById(ResourceIds.full_text_search_no_result_hint);
        // 8 is GONE and 0 is VISIBLE. The second line is hidden first so a stale hint can't stay
        // when the new result has none.
        textView.setVisibility(8);
        // A null result hides the whole empty-list hint block.
        if (hint != null) {
            LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedViewById(ResourceIds.dossier_list_empty_hint);
            linearLayout.setVisibility(0);
            TextView textView2 = (TextView) this.fragment.findCachedViewById(ResourceIds.full_text_search_no_result);
            textView2.setText((CharSequence) hint.a);
            // The second line is shown only when the result carries one.
            if (hint.b != null) {
                TextView textView3 = (TextView) this.fragment.findCachedViewById(ResourceIds.full_text_search_no_result_hint);
                textView3.setText((CharSequence) hint.b);
                TextView textView4 = (TextView) this.fragment.findCachedViewById(ResourceIds.full_text_search_no_result_hint);
                textView4.setVisibility(0);
            }
        } else {
            LinearLayout linearLayout2 = (LinearLayout) this.fragment.findCachedViewById(ResourceIds.dossier_list_empty_hint);
            linearLayout2.setVisibility(8);
        }
    }
}
