/*
 * Shows the dossier list by inflating a data-bound layout tied to DossierListViewModel and hosting
 * DossierListController in an Epoxy recycler. View-model LiveData is wired to observer classes
 * that receive this fragment. User actions (chip close icons, pull-to-refresh, dossier clicks and
 * the sort button) are passed back to the view model. The list scroll state goes to the view model
 * on pause and to the bundle on save, and onViewCreated restores it from the bundle. The sort
 * popup's view is inflated once per view in onCreateView and is placed in a new PopupWindow each
 * time the popup is shown.
 */
package it.aci.informatica.acisign.ui.dossierslist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.databinding.DossierListBaseBinding
import app.ui.databinding.SortButtonsBindingBase
import app.ui.dossierlist.DossierListLoadObserver
import unnamed.DossierListClickListener
import unnamed.DossierListObserver
import app.ui.dossierlist.DossierListViewModel
import app.ui.dossierlist.FilterValuesObserver
import app.ui.dossierlist.FragmentViewModelStoreProvider
import app.ui.dossierlist.ListUpdateCallback
import app.ui.dossierlist.ScrollRunnable
import app.ui.dossierlist.ScrollToTopObserver
import app.ui.dossierlist.SearchQueryObserver
import app.ui.dossierlist.SearchResultObserver
import app.ui.dossierlist.SelectionObserver
import app.ui.dossierlist.TimeOrderObserver
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.chip.Chip
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.ui.dossierslist.controller.DossierListController

class DossierListFragment : Fragment(), DossierListController.DossierClickListener, SwipeRefreshLayout.OnRefreshListener {
    @JvmField
    var listener: ((List<Dossier>) -> Unit)? = null

    /**
     * Content of the sort popup, inflated in onCreateView and read by createPopup; it stays null
     * until the view exists.
     */
    private var sortBinding: SortButtonsBindingBase? = null
    /**
     * Kept so that onDestroyView can remove this exact instance, because the controller is a
     * fragment property and outlives each view.
     */
    private var modelBuildListener: ListUpdateCallback? = null
    var popupWindow: PopupWindow? = null

    /**
     * Created lazily on first access, from the store that FragmentViewModelStoreProvider gives for
     * this fragment.
     */
    val viewModel: DossierListViewModel by createViewModelLazy(
        DossierListViewModel::class,
        FragmentViewModelStoreProvider(this)
    )

    /**
     * Created once per fragment rather than per view, so its listeners and adapter must be
     * detached in onDestroyView; this fragment receives its dossier clicks.
     */
    val controller: DossierListController = DossierListController(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: DossierListBaseBinding = DataBindingUtil.inflate<DossierListBaseBinding>(
            inflater,
            R.layout.fragment_dossier_list,
            container,
            false
        )
            .apply {
                // Binding to the view lifecycle stops layout LiveData updates once the view is
                // destroyed, even though the fragment lives on.
                lifecycleOwner = viewLifecycleOwner
                setViewModel(this@DossierListFragment.viewModel)
            }


        // Inflated with no parent because this view becomes PopupWindow content and is never part
        // of the fragment's hierarchy.
        sortBinding = DataBindingUtil.inflate<SortButtonsBindingBase>(
            inflater,
            R.layout.popup_time_order_dossier_list,
            null,
            false
        )?.apply {
            lifecycleOwner = viewLifecycleOwner
            setFilterValues(this@DossierListFragment.viewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The number given to DossierListClickListener tells the shared listener class which
        // chip's close icon was tapped.
        requireView().findViewById<Chip?>(R.id.filter_chip)?.apply {
            this.setOnCloseIconClickListener(DossierListClickListener(0, this@DossierListFragment))
        }

        requireView().findViewById<Chip?>(R.id.full_text_chip)?.apply {
            this.setOnCloseIconClickListener(DossierListClickListener(1, this@DossierListFragment))
        }

        viewModel.dossierHeader.observe(viewLifecycleOwner, SearchResultObserver(this))

        // Attaching the controller also triggers its first model build, and the 10 dp spacing is
        // applied between items.
        requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_list_recycler).apply {
            setControllerAndBuildModels(this@DossierListFragment.controller)
            setHasFixedSize(true)
            setItemSpacingDp(10)
        }

        // A new listener is made on each view creation and removed in onDestroyView; without that
        // removal, listeners would pile up on the long-lived controller.
        ListUpdateCallback(this).also {
            modelBuildListener = it
            controller.addModelBuildListener(it)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.dossier_list_swipe_refresh)
            .setOnRefreshListener(this)

        // The sort control: its popup is anchored on it.
        requireView().findViewById<ImageView>(R.id.time_filter_button).setOnClickListener { showTimeOrderPopup() }

        viewModel.dossiersResult.observe(
            viewLifecycleOwner,
            SelectionObserver(this)
        )

        viewModel.dossiersLive.observe(
            viewLifecycleOwner,
            DossierListLoadObserver(this)
        )
        viewModel.progressVisible.observe(
            viewLifecycleOwner,
            DossierListObserver(0, this)
        )

        viewModel.filterValues.observe(viewLifecycleOwner, FilterValuesObserver(this))

        viewModel.multisignEnabled.observe(viewLifecycleOwner, DossierListObserver(1, this))

        viewModel.timeOrder.observe(
            viewLifecycleOwner,
            TimeOrderObserver(this)
        )

        viewModel.filterDialogEvent.observe(
            viewLifecycleOwner,
            DossierListObserver(2, this)
        )

        viewModel.searchText.observe(viewLifecycleOwner, SearchQueryObserver(this))

        viewModel.reloadEvent.observe(
            viewLifecycleOwner,
            ScrollToTopObserver(
                this
            )
        )

        // This restores only after a recreation with a saved bundle. The parcelable under
        // "ListState" is the layout-manager state written in onSaveInstanceState.
        savedInstanceState?.apply {
            viewModel.setListState(this.getParcelable("ListState"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        modelBuildListener?.let { controller.removeModelBuildListener(it) }
        modelBuildListener = null
        // Clearing the adapter detaches the controller's adapter from the dead recycler view, so
        // the next view can take it.
        view?.findViewById<EpoxyRecyclerView>(R.id.dossier_list_recycler)?.adapter = null
        // Dismissing here keeps the popup window from outliving the view it was anchored to.
        popupWindow?.dismiss()

    }

    /**
     * Pull-to-refresh hands reloading to the view model, which runs it asynchronously.
     */
    override fun onRefresh() {
        viewModel.loadDossiersAsync()
    }

    fun setListener(listener: (List<Dossier>) -> Unit) {
        this.listener = listener
    }

    override fun onDossierClick(dossier: Dossier) {
        viewModel.selectDossier(dossier)
    }

    fun hideFilter() {
        viewModel.resetFilters()
    }

    override fun onPause() {
        super.onPause()

        // This is paired with resetLoaded in onResume. The scroll position is stored in the view
        // model below, because the bundle is only written on save.
        viewModel.setLoaded(true)

        requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_list_recycler).apply {
            viewModel.setListState(this.layoutManager?.onSaveInstanceState())
        }
    }

    // The observers' replay of the current filter, order and search on return was skipped; from
    // now on each change rebuilds the query.
    override fun onResume() {
        super.onResume()
        viewModel.resetLoaded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // requireView throws IllegalStateException when there is no view, and the catch below
        // absorbs it.
        try {
            requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_list_recycler).apply {
                val listState = this.layoutManager?.onSaveInstanceState()
                outState.putParcelable("ListState", listState)
            }
        } catch (ex: Exception) {
            // the list state is not saved when the list view is not available
        }
    }

    /**
     * Each call swaps in a fresh PopupWindow around the same sortBinding root. Any previous window
     * is dismissed first, so that view is never shown in two windows at once.
     */
    fun createPopup() {
        sortBinding?.apply {
            // For example, if the ascending arrow is INVISIBLE, the descending arrow is made
            // VISIBLE; otherwise the descending arrow keeps its current state.
            if (ascIcon?.visibility == View.INVISIBLE) {
                descIcon.visibility = View.VISIBLE
            }
        }

        sortBinding?.root?.findViewById<TextView?>(R.id.order_text_view)?.apply {
            viewModel.bindTimeOrderLabel(this)
        }

        popupWindow?.dismiss()

        PopupWindow(
            sortBinding?.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {

            this.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            this.elevation = 20f
            // Outside-touchable and focusable together let a tap outside close the popup while the
            // popup itself takes input.
            this.isOutsideTouchable = true
            this.isFocusable = true

            popupWindow = this
        }

    }

    fun showTimeOrderPopup() {
        // A new window is built before every show so the label and arrows reflect the current
        // order. The -90 is a horizontal offset in pixels, shifting the popup left.
        createPopup()
        // anchored below the time filter button, aligned to its end
        popupWindow?.showAsDropDown(
            requireView().findViewById<ImageView>(R.id.time_filter_button),
            -90,
            0,
            Gravity.END
        )
    }

    /**
     * This only queues a rebuild; the async controller builds the models off the main thread.
     */
    fun refreshHeader() {
        controller.requestModelBuild()
    }

    /**
     * This does the same as refreshHeader, because header and footer are part of the controller's
     * single model build.
     */
    fun refreshFooter() {
        controller.requestModelBuild()
    }

    /**
     * Posting defers the scroll until the recycler has handled pending layout passes, so the
     * position refers to the updated list.
     */
    fun scrollTo(position: Int) {
        requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_list_recycler).post(
            ScrollRunnable(this, position)
        )
    }

}
