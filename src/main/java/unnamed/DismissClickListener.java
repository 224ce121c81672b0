/*
 * Click handler for the two buttons of a MaterialDialog built from a MessageDialog: each button
 * runs one of the MessageDialog's actions and then dismisses the dialog. Id 0 uses the primary
 * action and id 1 the optional secondary one; any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.main.dialogs.message.MessageDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;
    public final Object messageDialog;

    @Override
    public final void onClick(View it) {
        switch (this.id) {
            // The action runs before dismiss(), so if it throws, the dialog stays open.
            case 0:
                ((MessageDialog) this.messageDialog).primaryAction.invoke();
                ((MaterialDialog) this.dialog).dismiss();
                return;
            case 1:
                Function0<Unit> secondaryAction = ((MessageDialog) this.messageDialog).secondaryAction;
                // A null secondaryAction still closes the dialog, so the button then acts as a
                // plain dismiss.
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                }
                ((MaterialDialog) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }

    public DismissClickListener(int id, Object dialog, Object messageDialog) {
        this.id = id;
        this.dialog = dialog;
        this.messageDialog = messageDialog;
    }
}
