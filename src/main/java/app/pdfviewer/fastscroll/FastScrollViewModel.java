/*
 * Holds the page-count text for the fast page scroll dialog as observable LiveData; setPagesNumber
 * publishes a new value and getPagesNumber hands out that same holder.
 */
package app.pdfviewer.fastscroll;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public final class FastScrollViewModel extends ViewModel implements KoinComponent {
    public final MutableLiveData<String> pagesNumber = new MutableLiveData<>();

    /**
     * setValue has to run on the main thread.
     */
    public final void setPagesNumber(String pagesNumber) {
        this.pagesNumber.setValue(pagesNumber);
    }

    public final MutableLiveData<String> getPagesNumber() {
        return pagesNumber;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
