/*
 * A dialog fragment that inflates a data-bound search bar and binds it to a DossierViewModel
 * obtained lazily through FullTextSearchModelProvider. Once the view exists, it focuses the search
 * field, asks for the soft keyboard, and attaches listeners to the outer layout, the field's
 * editor action and the back icon, passing this fragment to each. hideKeyboard closes the keyboard
 * and then the fragment. textListener is a callback slot the host fills in before committing the
 * fragment.
 */
package it.aci.informatica.acisign.ui.fulltextsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import it.aci.informatica.acisign.R
import app.home.dossier.DossierViewModel
import app.ui.databinding.SearchBarBaseBinding
import search.fulltext.FullTextSearchModelProvider
import search.fulltext.SearchEditorActionListener
import unnamed.FullTextSearchClickListener

class FullTextSearchFragment : DialogFragment() {

    /**
     * The model is created on first read, which happens in onCreateView when it is put into the
     * binding.
     */
    private val homeViewModel: DossierViewModel by lazy(FullTextSearchModelProvider(this))

    /**
     * Stays null unless the host assigns it; HomeFragment sets it before its transaction commits.
     */
    var textListener: ((String) -> Unit)? = null


    // Hides the soft keyboard and closes the search dialog.
    fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from this fragment's view, so this must run before dismiss()
        // removes the view.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding =
            DataBindingUtil.inflate<SearchBarBaseBinding>(
                inflater,
                R.layout.fragment_full_text_search,
                container,
                false
            )
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The model is passed by binding-variable id instead of a typed setter, so this id
            // must match the layout's variable.
            setVariable(20, homeViewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<ConstraintLayout>(R.id.full_text_layout).setOnClickListener(FullTextSearchClickListener(0, this))

        // Focus is requested first because SHOW_IMPLICIT targets the focused field; on an
        // unfocused view the keyboard request may be ignored.
        requireView().findViewById<EditText>(R.id.full_text_search).requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<EditText>(R.id.full_text_search), InputMethodManager.SHOW_IMPLICIT)

        requireView().findViewById<EditText>(R.id.full_text_search).setOnEditorActionListener(
            SearchEditorActionListener(this)
        )

        requireView().findViewById<ImageView>(R.id.back).setOnClickListener(FullTextSearchClickListener(1, this))

    }
}
