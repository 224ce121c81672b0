/*
 * Holds the state of a dossier list screen: the filter, search text, time order, multisign mode
 * and the user's selection. loadDossiers asks the lazily resolved repository for a LiveData
 * filtered by those three inputs and attaches it to dossiersLive through a ResourceObserver,
 * replacing any earlier source. dossierHeader is derived from dossiersLive. The selection methods
 * change selectedDossiers and republish it through dossiersResult, while SingleLiveEvents tell the
 * view to reload, that a filter was applied, or that the filter dialog is wanted. The constructor
 * starts the first load, so a new instance begins fetching at once.
 */
package app.ui.dossierlist;

import android.os.Parcelable;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dossier.repository.DossierRepository;
import app.home.dossier.RepositoryResolver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.TimeOrderType;
import it.aci.informatica.acisign.model.network.Resource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import app.ui.event.SingleLiveEvent;

public final class DossierListViewModel extends ViewModel implements KoinComponent {
    /**
     * Resolved from the Koin root scope through RepositoryResolver on the first getValue, and
     * cached after that; getRepository exposes the same instance.
     */
    public final Lazy dossierRepositoryLazy;

    /**
     * Fired after each new source is attached in loadDossiers, and by resetFilters.
     */
    public final SingleLiveEvent<Unit> reloadEvent;
    public final SingleLiveEvent<Boolean> filterAppliedEvent;
    public final SingleLiveEvent<Boolean> filterDialogEvent;
    /**
     * Receives the selectedDossiers list object itself, so observers hold the live list until
     * clearSelectedDossiers swaps in a new instance.
     */
    public final MutableLiveData<List<Dossier>> dossiersResult;
    public final MutableLiveData<Integer> scrollPosition;
    public final MutableLiveData<TimeOrderType> timeOrder;
    /**
     * Fed by only one repository source at a time, the one held in dossierSource.
     */
    public final MediatorLiveData<List<Dossier>> dossiersLive;
    public final MutableLiveData<FilterValues> filterValues;
    public final MutableLiveData<Boolean> progressVisible;
    public final MutableLiveData<Boolean> multisignEnabled;

    /**
     * Current selection; when multisign is off, selectDossier keeps it to at most one dossier.
     */
    public ArrayList<Dossier> selectedDossiers = new ArrayList<>();

    public final Integer getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Static accessors let outside code reach the lazily resolved repository and read or write
     * maxSelection.
     */
    public static final DossierRepository getRepository(DossierListViewModel viewModel) {
        return (DossierRepository) viewModel.dossierRepositoryLazy.getValue();
    }

    public static final Integer getMaxSelection(DossierListViewModel viewModel) {
        return viewModel.maxSelection;
    }

    public static final void setMaxSelection(DossierListViewModel viewModel, Integer maxSelection) {
        viewModel.maxSelection = maxSelection;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final SingleLiveEvent<Unit> getReloadEvent() {
        return this.reloadEvent;
    }

    public final SingleLiveEvent<Boolean> getFilterAppliedEvent() {
        return this.filterAppliedEvent;
    }

    public final SingleLiveEvent<Boolean> getFilterDialogEvent() {
        return this.filterDialogEvent;
    }

    public final MediatorLiveData<List<Dossier>> getDossiersLive() {
        return this.dossiersLive;
    }

    public final MutableLiveData<String> searchText;
    /**
     * While true, loadDossiers skips building a new source, though it still launches its multisign
     * coroutine.
     */
    public boolean loaded;

    public final MutableLiveData<String> getSearchText() {
        return this.searchText;
    }

    /**
     * Position of the last tapped dossier in the dossiersLive list, or -1 if that list does not
     * contain it; reset to 0 whenever a new source is attached.
     */
    public Integer selectedIndex;

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void resetLoaded() {
        this.loaded = false;
    }

    /**
     * Kept so that the next load can detach it from dossiersLive before adding its replacement.
     */
    public LiveData<Resource<List<Dossier>>> dossierSource;

    public final MutableLiveData<Boolean> getProgressVisible() {
        return this.progressVisible;
    }

    public final MutableLiveData<Boolean> getMultisignEnabled() {
        return this.multisignEnabled;
    }

    /**
     * Upper bound on multisign selections; selectDossier uses 5 while this is null.
     */
    public Integer maxSelection;

    public final MutableLiveData<FilterValues> getFilterValues() {
        return this.filterValues;
    }

    /**
     * postValue is asynchronous, so the condition below relies on the captured isEnabled rather
     * than on reading multisignEnabled again. For example, turning multisign off with 3 selected
     * clears them, and turning it on with a single dossier that is not eligible clears that
     * dossier.
     */
    public final void toggleMultisign() {
        Boolean value = this.multisignEnabled.getValue();
        boolean isEnabled = value != null ? value : false;
        this.multisignEnabled.postValue(!isEnabled);
        // && binds tighter than ||. The selection is cleared if multisign was on and more than
        // one dossier was selected. It is also cleared, whichever way the mode flips, if the only
        // selected dossier cannot be used in multisign.
        if (isEnabled && this.selectedDossiers.size() > 1 || this.selectedDossiers.size() == 1 && !this.selectedDossiers.get(0).canBeSelectedInMultiSign()) {
            this.clearSelectedDossiers();
        }

    }

    public final MutableLiveData<List<Dossier>> getDossiersResult() {
        return this.dossiersResult;
    }

    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();

    public final MutableLiveData<Integer> getSelectedCount() {
        return this.selectedCount;
    }

    public final MutableLiveData<Integer> getScrollPosition() {
        return this.scrollPosition;
    }

    /**
     * Search text captured at the last load, so it can differ from searchText once the user types
     * again.
     */
    public String currentQuery;

    public final MutableLiveData<TimeOrderType> getTimeOrder() {
        return this.timeOrder;
    }

    /**
     * The reload runs in a coroutine, so it may not have finished when this method returns.
     */
    public final void clearAndReload() {
        this.clearSelectedDossiers();
        this.loadDossiersAsync();
    }

    public final String getCurrentQuery() {
        return this.currentQuery;
    }

    /**
     * Derived from dossiersLive by EmptyHintMapper, and recomputed on each list change while it
     * has an active observer.
     */
    public final LiveData<Pair<String, String>> dossierHeader;

    public final LiveData<Pair<String, String>> getDossierHeader() {
        return this.dossierHeader;
    }

    public final Parcelable getListState() {
        return this.listState;
    }

    public final void setListState(Parcelable listState) {
        this.listState = listState;
    }

    /**
     * Stored here so that the list state outlives view recreation, which the ViewModel survives.
     */
    public Parcelable listState;

    /**
     * Does not reload or clear the selection. timeOrder goes back to DESC rather than null, and
     * setValue requires the main thread.
     */
    public final void clearAllFilters() {
        this.filterValues.setValue(null);
        this.searchText.setValue(null);
        this.multisignEnabled.setValue(false);
        this.timeOrder.setValue(TimeOrderType.DESC);
    }

    public final void loadDossiers() {
        // Launched on the IO dispatcher on every call, even when loaded is true.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RequestMultiSignNumberCoroutine(this));
        if (!this.loaded) {
            LiveData<Resource<List<Dossier>>> previousSource = this.dossierSource;
            if (previousSource != null) {
                // Detach the previous source before a new one is requested
                this.dossiersLive.removeSource(previousSource);
            }

            FilterValues values = this.filterValues.getValue();
            TimeOrderType type = this.timeOrder.getValue();
            // Stored so that the query behind the current list can be read later with
            // getCurrentQuery.
            this.currentQuery = this.searchText.getValue();
            // On the constructor's first call, timeOrder has never been set, so the repository
            // receives a null order, along with a null filter and a null query.
            this.dossierSource = ((DossierRepository) this.dossierRepositoryLazy.getValue()).observeDossiers(values, type, this.currentQuery);
            LiveData<Resource<List<Dossier>>> newSource = this.dossierSource;
            if (newSource != null) {
                this.dossiersLive.addSource(newSource, new ResourceObserver(this));
            }

            this.selectedIndex = 0;
            this.reloadEvent.setValue(Unit.INSTANCE);
        }
    }

    /**
     * Brings the selection up to date with a freshly loaded list by matching on id. A match in
     * CONFIRMED_PENDING is dropped, any other match replaces the stale entry, and a dossier that
     * is absent, or every selected dossier when dossiers is null, is removed. Example: selected
     * [A, B] against a list holding A' in CONFIRMED_PENDING and no B leaves the selection empty.
     */
    public final void refreshSelection(List<Dossier> dossiers) {
        // The loop runs over a copy because selectedDossiers is changed inside it, which would
        // break iteration over the live list.
        ArrayList<Dossier> snapshot = new ArrayList<>();
        snapshot.addAll(this.selectedDossiers);
        for (Dossier selected : snapshot) {
            Dossier updated = null;
            if (dossiers != null) {
                Iterator<Dossier> iterator = dossiers.iterator();
                while (iterator.hasNext()) {
                    Dossier candidate = iterator.next();
                    if (Intrinsics.areEqual(candidate.getId(), selected.getId())) {
                        updated = candidate;
                        break;
                    }
                }
            }

            if (updated != null) {
                if (updated.getDossierState() == DossierState.CONFIRMED_PENDING) {
                    this.selectedDossiers.remove(selected);
                    continue;
                }

                // Finds the stale entry's position by id, so the fresh object takes its place
                // without changing the order.
                int index = 0;
                Iterator<Dossier> selectedIterator = this.selectedDossiers.iterator();
                while (true) {
                    if (!selectedIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(selectedIterator.next().getId(), updated.getId())) {
                        break;
                    }
                    index++;
                }
                // Replace the stale entry with the refreshed dossier
                this.selectedDossiers.set(index, updated);
                continue;
            }

            this.selectedDossiers.remove(selected);
        }

        this.dossiersResult.setValue(this.selectedDossiers);
    }

    public final void clearSelection() {
        this.clearSelectedDossiers();
    }

    /**
     * Swaps in a new list instead of clearing the old one, so a list already handed to observers
     * keeps its contents.
     */
    public final void clearSelectedDossiers() {
        this.selectedDossiers = new ArrayList<>();
        this.dossiersResult.setValue(this.selectedDossiers);
    }

    /**
     * With multisign off, tapping the selected dossier deselects it and tapping another replaces
     * it. With multisign on, tapping a selected dossier removes it, and any other is added only
     * while fewer than the limit are selected and it can be used in multisign. With a null limit
     * and five selected, a sixth tap adds nothing but still republishes.
     */
    public final void selectDossier(Dossier dossier) {
        Boolean enabled = this.multisignEnabled.getValue();
        boolean canAdd = false;
        // A null mode fails this test and takes the branch below, where it only allows removal.
        if (Intrinsics.areEqual(enabled, Boolean.valueOf(false))) {
            if (!this.selectedDossiers.remove(dossier)) {
                this.clearSelectedDossiers();
                this.selectedDossiers.add(dossier);
            }
        } else if (!this.selectedDossiers.remove(dossier)) {
            Boolean multisign = this.multisignEnabled.getValue();
            if (multisign != null ? multisign.booleanValue() : false) {
                int size = this.selectedDossiers.size();
                Integer max = this.maxSelection;
                // Up to five dossiers when no limit has been set
                if (size < (max != null ? max.intValue() : 5)) {
                    canAdd = true;
                }
            }
            if (canAdd) {
                if (!dossier.canBeSelectedInMultiSign()) {
                    // Returns before updating selectedIndex or republishing the selection.
                    return;
                }
                this.selectedDossiers.add(dossier);
            }
        }

        List<Dossier> list = this.dossiersLive.getValue();
        if (list != null) {
            this.selectedIndex = list.indexOf(dossier);
        }
        this.dossiersResult.setValue(this.selectedDossiers);
    }

    public final void setSearchText(String text) {
        this.searchText.setValue(text);
    }

    public final void setTimeOrder(TimeOrderType timeType) {
        this.timeOrder.setValue(timeType);
    }

    /**
     * Returns the Job so a caller can wait for or cancel the reload. The empty context leaves
     * dispatching to viewModelScope.
     */
    public final Job loadDossiersAsync() {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(this));
    }

    /**
     * A selection of more than one dossier survives only the TO_SUBSCRIBE filter, and a single
     * selection is always kept. No reload happens here; filterAppliedEvent signals the view
     * instead.
     */
    public final void applyFilter(FilterValues filter) {
        if (this.selectedDossiers.size() > 1 && filter != FilterValues.TO_SUBSCRIBE) {
            this.clearSelectedDossiers();
        }

        this.filterValues.setValue(filter);
        this.filterAppliedEvent.setValue(true);
    }

    /**
     * A null order leaves the label unchanged.
     */
    public final void bindTimeOrderLabel(TextView view) {
        TimeOrderType type = this.timeOrder.getValue();
        if (type != null) {
            switch (type) {
                case DESC:
                    view.setText(view.getResources().getString(R.string.order_descending_label));
                    break;
                case ASC:
                    view.setText(view.getResources().getString(R.string.order_ascending_label));
                    break;
                default:
                    break;
            }
        }
    }

    public final void resetFilters() {
        // Going through applyFilter with null also clears any selection of more than one dossier,
        // since null is not TO_SUBSCRIBE.
        this.applyFilter((FilterValues) null);
        this.reloadEvent.setValue(Unit.INSTANCE);
    }

    public final void requestFilterDialog() {
        this.filterDialogEvent.setValue(true);
    }

    public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DossierListViewModel.class), "dossierRepository", "getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;"))};

    public DossierListViewModel() {
        this.dossierRepositoryLazy = LazyKt.lazy(new RepositoryResolver(getKoin().getRootScope(), null, null));
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(false);
        this.progressVisible = liveData;
        liveData = new MutableLiveData();
        liveData.setValue(false);
        this.multisignEnabled = liveData;
        this.dossiersLive = new MediatorLiveData();
        this.timeOrder = new MutableLiveData();
        this.filterDialogEvent = new SingleLiveEvent();
        this.filterAppliedEvent = new SingleLiveEvent();
        this.reloadEvent = new SingleLiveEvent();
        this.dossierHeader = Transformations.map(this.dossiersLive, new EmptyHintMapper(this));
        this.filterValues = new MutableLiveData();
        this.searchText = new MutableLiveData();
        this.dossiersResult = new MutableLiveData();
        this.scrollPosition = new MutableLiveData();
        // Called last because loadDossiers reads filterValues, timeOrder and searchText and writes
        // dossiersLive and reloadEvent, all assigned above.
        this.loadDossiers();
    }
}
