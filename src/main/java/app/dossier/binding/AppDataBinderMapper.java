/*
 * Resolves data binding classes for the app's layouts. getDataBinder turns a layout resource id
 * into a dense index through LAYOUT_IDS, checks the root view's tag, and constructs the binding
 * class that matches that tag. Two layouts, fragment_home and fragment_login, also have a
 * layout-sw600dp variant, and for them the tag alone decides which binding class is built.
 * getLayoutId runs the reverse lookup, from tag to layout id, through TAG_LAYOUT_IDS. Layouts not
 * listed here yield null or 0, and collectDependencies returns the two library mappers this one
 * relies on.
 */
package app.dossier.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.databinding.DossierActionBinding;
import app.ui.databinding.MitaLiaBinding;
import app.ui.databinding.MitaLiaHeaderBinding;
import app.ui.databinding.AbstractMitaLiaHeaderBinding;
import app.ui.databinding.DossierDocumentsBinding;
import app.ui.databinding.DossierInfoBinding;
import app.ui.databinding.DossierItemBinding;
import app.ui.databinding.PopupDocumentListItemBinding;
import app.ui.databinding.DossierListBinding;
import app.ui.databinding.FilterButtonsBinding;
import app.ui.databinding.BitmapImageBinding;
import app.ui.databinding.ConnectionDialogBinding;
import app.ui.databinding.LoadingOverlayBindingImpl;
import app.ui.databinding.LoginBinding;
import app.ui.databinding.LoginFragmentAltBindingImpl;
import app.ui.databinding.LoginFragmentBindingImpl;
import app.ui.databinding.HomeBinding;
import app.ui.databinding.PdfGoToPageBinding;
import app.ui.databinding.PdfViewerBinding;
import app.ui.databinding.PenStatusBinding;
import app.ui.databinding.ProfileModalBinding;
import app.ui.databinding.SearchBarBinding;
import app.ui.databinding.SignDialogBinding;
import app.ui.databinding.SignFragmentBinding;
import app.ui.databinding.SimpleLinearBinding;
import app.ui.databinding.SortButtonsBinding;
import app.ui.databinding.StringPairBinding;

import it.aci.informatica.acisign.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state apart from the two static tables, which are filled once in static initialisers.
 * Both tables must be kept in step with the switch in getDataBinder whenever a layout is added or
 * renamed.
 */
public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {
    /**
     * Keys are R.layout ids, and values are the case labels of the getDataBinder switch, numbered
     * 1 to 24. Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not handled here. A new layout needs an unused index here, an entry in
     * TAG_LAYOUT_IDS and a matching case.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(24);
    static {
            LAYOUT_IDS.put(R.layout.dialog_fragment_profile, 1);
            LAYOUT_IDS.put(R.layout.dialog_home_otp_sign, 2);
            LAYOUT_IDS.put(R.layout.dialog_low_battery, 3);
            LAYOUT_IDS.put(R.layout.dialog_status_pen, 4);
            LAYOUT_IDS.put(R.layout.fragment_dossier_detail, 5);
            LAYOUT_IDS.put(R.layout.fragment_dossier_detail_header, 6);
            LAYOUT_IDS.put(R.layout.fragment_dossier_detail_list, 7);
            LAYOUT_IDS.put(R.layout.fragment_dossier_list, 8);
            LAYOUT_IDS.put(R.layout.fragment_full_text_search, 9);
            LAYOUT_IDS.put(R.layout.fragment_home, 10);
            LAYOUT_IDS.put(R.layout.fragment_login, 11);
            LAYOUT_IDS.put(R.layout.fragment_pdf_viewer, 12);
            LAYOUT_IDS.put(R.layout.fragment_sign, 13);
            LAYOUT_IDS.put(R.layout.loading_overlay, 14);
            LAYOUT_IDS.put(R.layout.pdf_fast_page_scroll_dialog, 15);
            LAYOUT_IDS.put(R.layout.popup_filter_fragment_home, 16);
            LAYOUT_IDS.put(R.layout.popup_order_filter, 17);
            LAYOUT_IDS.put(R.layout.popup_time_order_dossier_list, 18);
            LAYOUT_IDS.put(R.layout.view_holder_dossier_detail_header, 19);
            LAYOUT_IDS.put(R.layout.view_holder_dossier_document_item, 20);
            LAYOUT_IDS.put(R.layout.view_holder_dossier_item, 21);
            LAYOUT_IDS.put(R.layout.view_holder_dossier_person_item, 22);
            LAYOUT_IDS.put(R.layout.view_holder_pdf_viewer_page, 23);
            LAYOUT_IDS.put(R.layout.view_holder_popup_document_list_item, 24);
    }

    /**
     * Maps each root view tag handled in getDataBinder to its layout resource id.
     */
    private static final HashMap<String, Integer> TAG_LAYOUT_IDS = new HashMap<String, Integer>(26);
    static {
            // Each tag is the layout folder, the layout name and the suffix _0, exactly as the
            // strings tested case by case in getDataBinder.
            TAG_LAYOUT_IDS.put("layout/dialog_fragment_profile_0", R.layout.dialog_fragment_profile);
            TAG_LAYOUT_IDS.put("layout/dialog_home_otp_sign_0", R.layout.dialog_home_otp_sign);
            TAG_LAYOUT_IDS.put("layout/dialog_low_battery_0", R.layout.dialog_low_battery);
            TAG_LAYOUT_IDS.put("layout/dialog_status_pen_0", R.layout.dialog_status_pen);
            TAG_LAYOUT_IDS.put("layout/fragment_dossier_detail_0", R.layout.fragment_dossier_detail);
            TAG_LAYOUT_IDS.put("layout/fragment_dossier_detail_header_0", R.layout.fragment_dossier_detail_header);
            TAG_LAYOUT_IDS.put("layout/fragment_dossier_detail_list_0", R.layout.fragment_dossier_detail_list);
            TAG_LAYOUT_IDS.put("layout/fragment_dossier_list_0", R.layout.fragment_dossier_list);
            TAG_LAYOUT_IDS.put("layout/fragment_full_text_search_0", R.layout.fragment_full_text_search);
            TAG_LAYOUT_IDS.put("layout/fragment_home_0", R.layout.fragment_home);
            // The sw600dp tag maps to the same layout id as the default tag, so both variants of
            // fragment_home resolve to one id. This is why the map holds 26 entries for 24
            // layouts.
            TAG_LAYOUT_IDS.put("layout-sw600dp/fragment_home_0", R.layout.fragment_home);
            TAG_LAYOUT_IDS.put("layout/fragment_login_0", R.layout.fragment_login);
            TAG_LAYOUT_IDS.put("layout-sw600dp/fragment_login_0", R.layout.fragment_login);
            TAG_LAYOUT_IDS.put("layout/fragment_pdf_viewer_0", R.layout.fragment_pdf_viewer);
            TAG_LAYOUT_IDS.put("layout/fragment_sign_0", R.layout.fragment_sign);
            TAG_LAYOUT_IDS.put("layout/loading_overlay_0", R.layout.loading_overlay);
            TAG_LAYOUT_IDS.put("layout/pdf_fast_page_scroll_dialog_0", R.layout.pdf_fast_page_scroll_dialog);
            TAG_LAYOUT_IDS.put("layout/popup_filter_fragment_home_0", R.layout.popup_filter_fragment_home);
            TAG_LAYOUT_IDS.put("layout/popup_order_filter_0", R.layout.popup_order_filter);
            TAG_LAYOUT_IDS.put("layout/popup_time_order_dossier_list_0", R.layout.popup_time_order_dossier_list);
            TAG_LAYOUT_IDS.put("layout/view_holder_dossier_detail_header_0", R.layout.view_holder_dossier_detail_header);
            TAG_LAYOUT_IDS.put("layout/view_holder_dossier_document_item_0", R.layout.view_holder_dossier_document_item);
            TAG_LAYOUT_IDS.put("layout/view_holder_dossier_item_0", R.layout.view_holder_dossier_item);
            TAG_LAYOUT_IDS.put("layout/view_holder_dossier_person_item_0", R.layout.view_holder_dossier_person_item);
            TAG_LAYOUT_IDS.put("layout/view_holder_pdf_viewer_page_0", R.layout.view_holder_pdf_viewer_page);
            TAG_LAYOUT_IDS.put("layout/view_holder_popup_document_list_item_0", R.layout.view_holder_popup_document_list_item);
    }
    /**
     * Called with the inflated root view of a single-root layout. For example,
     * R.layout.fragment_pdf_viewer gives index 12, and a root tagged
     * "layout/fragment_pdf_viewer_0" yields a PdfViewerBinding. The same layout with any other tag
     * throws IllegalArgumentException naming the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout missing from LAYOUT_IDS reads as 0 here and falls through to the final return
        // of null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched to a variant, so this
            // fails with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with String.equals, so the tag must be exactly the string
            // shown, including the folder prefix and the _0 suffix. A tag of another type or
            // spelling falls to the throw in that case.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/dialog_fragment_profile_0".equals(tag)) {
                        return new ProfileModalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_profile is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/dialog_home_otp_sign_0".equals(tag)) {
                        return new SignDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_home_otp_sign is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/dialog_low_battery_0".equals(tag)) {
                        return new PenStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_low_battery is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/dialog_status_pen_0".equals(tag)) {
                        return new ConnectionDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_status_pen is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_dossier_detail_0".equals(tag)) {
                        return new MitaLiaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dossier_detail is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_dossier_detail_header_0".equals(tag)) {
                        return new MitaLiaHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dossier_detail_header is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_dossier_detail_list_0".equals(tag)) {
                        return new DossierDocumentsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dossier_detail_list is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_dossier_list_0".equals(tag)) {
                        return new DossierListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dossier_list is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_full_text_search_0".equals(tag)) {
                        return new SearchBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_full_text_search is invalid. Received: " + tag);
                }
                // The default and sw600dp variants of this layout build different binding classes,
                // and the tag in the root view decides which one is returned. A tag matching
                // neither variant throws.
                case  10: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp/fragment_home_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                // This is the same two-variant choice as case 10. The default tag gives
                // LoginFragmentBindingImpl and the sw600dp tag gives LoginFragmentAltBindingImpl.
                case  11: {
                    if("layout/fragment_login_0".equals(tag)) {
                        return new LoginFragmentBindingImpl(bindingComponent, view);
                    }
                    if("layout-sw600dp/fragment_login_0".equals(tag)) {
                        return new LoginFragmentAltBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_pdf_viewer_0".equals(tag)) {
                        return new PdfViewerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_sign_0".equals(tag)) {
                        return new SignFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/loading_overlay_0".equals(tag)) {
                        return new LoadingOverlayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_overlay is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/pdf_fast_page_scroll_dialog_0".equals(tag)) {
                        return new PdfGoToPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_fast_page_scroll_dialog is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/popup_filter_fragment_home_0".equals(tag)) {
                        return new FilterButtonsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_filter_fragment_home is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/popup_order_filter_0".equals(tag)) {
                        return new SimpleLinearBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_order_filter is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/popup_time_order_dossier_list_0".equals(tag)) {
                        return new SortButtonsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_time_order_dossier_list is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/view_holder_dossier_detail_header_0".equals(tag)) {
                        return new DossierItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_dossier_detail_header is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/view_holder_dossier_document_item_0".equals(tag)) {
                        return new DossierActionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_dossier_document_item is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/view_holder_dossier_item_0".equals(tag)) {
                        return new DossierInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_dossier_item is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/view_holder_dossier_person_item_0".equals(tag)) {
                        return new StringPairBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_dossier_person_item is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/view_holder_pdf_viewer_page_0".equals(tag)) {
                        return new BitmapImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_pdf_viewer_page is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/view_holder_popup_document_list_item_0".equals(tag)) {
                        return new PopupDocumentListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_popup_document_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Null signals that this mapper has no binding for the given layout id.
        return null;
    }

    /**
     * This variant takes the several root views of one layout. The switch has no cases, so for a
     * non-empty array the result is null. The exception is a known layout whose first view has no
     * tag, which throws.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // This is the same dense-index lookup as the single-view method, and layouts absent from
        // LAYOUT_IDS skip the tag check entirely.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Builds a fresh list on each call, holding the androidx base-adapters mapper and the Epoxy
     * data binding mapper as the mappers this one depends on.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        return result;
    }

    /**
     * Reverse of the tag check in getDataBinder. For example, "layout-sw600dp/fragment_login_0"
     * returns R.layout.fragment_login. A null tag, or one not in TAG_LAYOUT_IDS, returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The HashMap gives null for a missing key, and that null is turned into 0 so unboxing
        // never meets a null.
        Integer tmpVal = TAG_LAYOUT_IDS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null so that the id is resolved by the other mappers.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

}
