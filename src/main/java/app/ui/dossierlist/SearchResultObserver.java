/*
 * Shows or hides the empty-list hint from a Pair of text lines. Null hides the whole hint block;
 * otherwise the first line is always filled and the second appears only when present.
 */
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
        // requireView throws IllegalStateException if the fragment has no view when a value
        // arrives.
        TextView hintLine = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result_hint);
        // The second line is hidden first so a stale hint can't stay when the new result has none.
        hintLine.setVisibility(View.GONE);
        // A null pair means no hint applies, so the container is hidden instead of filled.
        if (hint != null) {
            LinearLayout emptyHint = (LinearLayout) this.fragment.requireView().findViewById(R.id.dossier_list_empty_hint);
            emptyHint.setVisibility(View.VISIBLE);
            TextView resultLine = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result);
            resultLine.setText((CharSequence) hint.getFirst());
            // A null second element leaves the second line hidden by the reset above.
            if (hint.getSecond() != null) {
                TextView hintLineToFill = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result_hint);
                hintLineToFill.setText((CharSequence) hint.getSecond());
                TextView hintLineToShow = (TextView) this.fragment.requireView().findViewById(R.id.full_text_search_no_result_hint);
                hintLineToShow.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout emptyHint = (LinearLayout) this.fragment.requireView().findViewById(R.id.dossier_list_empty_hint);
            emptyHint.setVisibility(View.GONE);
        }
    }
}
