/*
 * Dialog callback that, when invoked with the dialog, resets the sign view model's dialog title
 * and message to empty strings and returns Unit, as Kotlin function types require.
 */
package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class ClearDialogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit> {
    public final HomeFragment fragment;

    public ClearDialogAction(HomeFragment fragment, String idTransaction) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(com.afollestad.materialdialogs.MaterialDialog it) {
        fragment.getViewModel().clearDialogText();
        return kotlin.Unit.INSTANCE;
    }
}
