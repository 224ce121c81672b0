package app.ui.dossierlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.aci.informatica.acisign.R;

import androidx.lifecycle.Observer;

import kotlin.Pair;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class SearchResultObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public SearchResultObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Pair hint = (Pair) obj;
        TextView textView = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result_hint);
        // The second line is hidden first so a stale hint can't stay when the new result has none.
        textView.setVisibility(View.GONE);
        // A null result hides the whole empty-list hint block.
        if (hint != null) {
            LinearLayout linearLayout = (LinearLayout) this.fragment.requireView().findViewById(R.id.dossier_list_empty_hint);
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result);
            textView2.setText((CharSequence) hint.getFirst());
            // The second line is shown only when the result carries one.
            if (hint.getSecond() != null) {
                TextView textView3 = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result_hint);
                textView3.setText((CharSequence) hint.getSecond());
                TextView textView4 = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result_hint);
                textView4.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout linearLayout2 = (LinearLayout) this.fragment.requireView().findViewById(R.id.dossier_list_empty_hint);
            linearLayout2.setVisibility(View.GONE);
        }
    }
}
