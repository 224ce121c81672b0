/*
 * Callback that passes each received string to the list view model as its search text and returns
 * Unit, as Kotlin function types require.
 */
package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class MessageConsumer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final HomeFragment fragment;

    public MessageConsumer(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(String value) {
        String it = (String) value;
        fragment.getListViewModel().setSearchText(it);
        return kotlin.Unit.INSTANCE;
    }
}
