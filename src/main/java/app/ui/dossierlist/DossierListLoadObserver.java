/*
 * Reacts to each new loaded value by launching a coroutine on the main dispatcher, which runs
 * BindViewModelCoroutine with this observer and the list.
 */
package app.ui.dossierlist;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

import java.util.List;

public final class DossierListLoadObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public DossierListLoadObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        // GlobalScope ties the job to no lifecycle, so it can still run after the fragment's view
        // is gone.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BindViewModelCoroutine(this, list));
    }
}
