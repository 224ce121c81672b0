/*
 * Submits the query when the keyboard's search or unspecified action fires: it passes the view's
 * text to the fragment's text listener, if one is set, then hides the keyboard.
 */
package search.fulltext;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import it.aci.informatica.acisign.ui.fulltextsearch.FullTextSearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FullTextSearchFragment fragment;

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the unspecified and search actions submit the query
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }

        Function1<String, Unit> listener = this.fragment.getTextListener();
        if (listener != null) {
            // When the view is null, String.valueOf gives the listener the text "null".
            CharSequence text = view != null ? view.getText() : null;
            listener.invoke(String.valueOf(text));
        }

        this.fragment.hideKeyboard();
        // Returning true consumes the action; the false above lets the editor handle every other
        // action itself.
        return true;
    }

    public SearchEditorActionListener(FullTextSearchFragment fragment) {
        this.fragment = fragment;
    }
}
