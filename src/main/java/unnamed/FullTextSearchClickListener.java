package unnamed;

import android.view.View;

import it.aci.informatica.acisign.ui.fulltextsearch.FullTextSearchFragment;

/**
 * Both kinds call hideKeyboard on the target fragment and ignore the clicked view. Any other kind
 * throws NullPointerException.
 */
public final class FullTextSearchClickListener implements View.OnClickListener
{
    public FullTextSearchClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    public final int kind;
    public final Object target;
    
    @Override
    public final void onClick(final View onSearchClick) {
        switch (kind) {
            case 0: {
                ((FullTextSearchFragment)target).hideKeyboard();
                break;
            }
            case 1: {
                ((FullTextSearchFragment)target).hideKeyboard();
                break;
            }
            default:
                throw null;
        }
    }
}
