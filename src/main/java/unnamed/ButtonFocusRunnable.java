/*
 * Requests focus on a DialogActionButton when run. Kinds 0 and 1 do the same thing, and any other
 * kind throws NullPointerException.
 */
package unnamed;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class ButtonFocusRunnable implements Runnable
{
    public ButtonFocusRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    public final int kind;
    /**
     * The target is cast to DialogActionButton on each run, so another type fails with
     * ClassCastException only when the runnable executes.
     */
    public final Object target;
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((DialogActionButton)target).requestFocus();
                break;
            }
            case 1: {
                ((DialogActionButton)target).requestFocus();
                break;
            }
            default:
                throw null;
        }
    }
}
