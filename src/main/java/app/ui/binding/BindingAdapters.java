/*
 * Static data-binding helpers that set visibility, text, colours and backgrounds on views from
 * dossier state, filter, order and selection values. Each method first rejects a null view:
 * checkParameterIsNotNull throws, so the throw null after it is never reached. Strings that need
 * no particular view come from one Context, which is resolved lazily through Koin's root scope on
 * first use and then shared. The chip methods use the chip's own context instead. Koin must be
 * started before this class loads, because the static block reaches its root scope.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.signing.items.SelectionState;

import kotlin.LazyKt;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.TimeOrderType;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class BindingAdapters implements KoinComponent {
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindingAdapters.class), "context", "getContext()Landroid/content/Context;"))};

    /**
     * INSTANCE is declared before the static block, so it is already set when that block calls
     * INSTANCE.getKoin().
     */
    public static final BindingAdapters INSTANCE = new BindingAdapters();

    /**
     * The static block builds this. Kotlin's default lazy computes the Context once, under a lock,
     * on the first getContext call and returns the same object after that.
     */
    public static final Lazy contextLazy;

    static {
        Scope scope = INSTANCE.getKoin().getRootScope();
        // Only the lookup function is stored here. BindingContextProvider runs on first access and
        // asks for a Context with no qualifier and no parameters.
        contextLazy = LazyKt.lazy(new BindingContextProvider(scope, null, null));
    }

    @JvmStatic
    public static final void bindPendingVisibility(FrameLayout layout, DossierState state) {
        if (layout == null) {
            Intrinsics.checkParameterIsNotNull(layout, "view");
            throw null;
        } else if (state == null) {
            Intrinsics.checkParameterIsNotNull(state, "dossierState");
            throw null;
        } else {
            int visibility;
            // A null state throws. Only CONFIRMED_PENDING shows the layout.
            if (state == DossierState.CONFIRMED_PENDING) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            layout.setVisibility(visibility);
        }
    }

    @JvmStatic
    public static final void bindErrorVisibility(View view, DossierState state) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            int visibility;
            // State has no null check here. Null matches neither error state, so the view is
            // simply hidden. bindRetryVisibility shows the view for the same two states but throws
            // on null.
            if (state != DossierState.CONFIRMED_ERROR && state != DossierState.CONFIRMED_ERROR_NEWOTP) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }

            view.setVisibility(visibility);
        }
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @JvmStatic
    public static final void bindRetryVisibility(View view, DossierState dossierState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            int visibility;
            if (dossierState == null) {
                Intrinsics.checkParameterIsNotNull(dossierState, "dossierState");
                throw null;
            }
            if (dossierState == DossierState.CONFIRMED_ERROR || dossierState == DossierState.CONFIRMED_ERROR_NEWOTP) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }

    @JvmStatic
    public static final void bindFilterChip(Chip chip, FilterValues type) {

        int visibility;
        Context itemContext;
        if (chip == null) {
            Intrinsics.checkParameterIsNotNull(chip, "view");
            throw null;
        } else {
            // This first pass shows only TO_SUBSCRIBE and TO_SIGN. The null check and switch below
            // then set colour and text, and hide the chip again for null and SHOW_ALL, which this
            // line has already hidden.
            if (type == FilterValues.TO_SUBSCRIBE ||
                    type == FilterValues.TO_SIGN) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            chip.setVisibility(visibility);
            // Null is handled before the switch because a Java switch on a null enum throws
            // NullPointerException.
            if (type == null) {
                chip.setVisibility(View.GONE);
            } else {
                switch (type) {
                    // Each shown type gets its own colour and text from the chip's context, and
                    // becomes clickable and focusable.
                    case TO_SIGN:
                        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(chip.getContext(), R.color.to_sign_color)));
                        itemContext = chip.getContext();
                        chip.setText(itemContext.getText(R.string.to_sign_dialog));
                        chip.setClickable(true);
                        chip.setFocusable(true);
                        break;
                    case TO_SUBSCRIBE:
                        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(chip.getContext(), R.color.to_subscribe_color)));
                        itemContext = chip.getContext();
                        chip.setText(itemContext.getText(R.string.to_subscribe_dialog));
                        chip.setClickable(true);
                        chip.setFocusable(true);
                        break;
                    case SHOW_ALL:
                        chip.setVisibility(View.GONE);
                        break;
                    // Any other value keeps the GONE set above and leaves colour, text, clickable
                    // and focusable as they were.
                    default:
                        break;
                }
            }
        }
    }

    @JvmStatic
    public static final void bindChipLabel(Chip chip, String group) {
        if (chip == null) {
            Intrinsics.checkParameterIsNotNull(chip, "view");
            throw null;
        } else {
            // Hidden for a missing or empty group.
            if (group == null || group.hashCode() == 0 && group.equals("")) {
                chip.setVisibility(View.GONE);
            } else {
                chip.setVisibility(View.VISIBLE);
                chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(chip.getContext(), R.color.colorPrimary)));
                // toUpperCase() with no argument follows the device's default locale, so "sales"
                // becomes "SALES".
                String upperCased = group.toUpperCase();
                Intrinsics.checkExpressionValueIsNotNull(upperCased, "(this as java.lang.String).toUpperCase()");
                chip.setText(upperCased);
            }
        }
    }

    @JvmStatic
    public static final void bindOrderLabel(TextView view, TimeOrderType type) {

        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {

            // Only ASC takes the ascending label and returns early. Null and every other value
            // fall through to the descending label.
            if (type != null) {
                switch (type) {
                    case ASC:
                        // The label is read from the shared Koin-resolved context, not from the
                        // view's, so the first call here may trigger that lookup.
                        view.setText(INSTANCE.getContext().getString(R.string.order_ascending_label));
                        return;
                    default:
                        break;
                }
            }
            view.setText(INSTANCE.getContext().getString(R.string.order_descending_label));

        }
    }

    @JvmStatic
    public static final void bindItemBackground(View view, SelectionState state) {
        int resourceBackground;
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (state == null) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            throw null;
        } else {
            // Null was rejected above. Each of the three listed states picks its own drawable, and
            // default throws NoWhenBranchMatchedException for any other constant.
            switch (state) {
                case NORMAL:
                    resourceBackground = R.drawable.dossier_item_background;
                    break;
                case SELECTED:
                    resourceBackground = R.drawable.dossier_item_background_selected;
                    break;
                case SELECTABLE:
                    resourceBackground = R.drawable.dossier_item_background_selectable;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            view.setBackgroundResource(resourceBackground);
        }
    }

    @JvmStatic
    public static final void bindHint(TextInputLayout layout, String page) {
        if (layout == null) {
            Intrinsics.checkParameterIsNotNull(layout, "view");
            throw null;
        } else {
            // page is not null-checked; it is passed as the only format argument of
            // R.string.page_number.
            layout.setHint(INSTANCE.getContext().getString(R.string.page_number, new Object[]{page}));
        }
    }

    @JvmStatic
    public static final void bindVisibility(View view, boolean visible) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            // GONE also gives up the view's layout space, whereas
            // ImageBindingsKt.bindVisibilityOrInvisible keeps that space by using INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @JvmStatic
    public static final void bindHtmlText(TextView view, String string) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            // A null string leaves the current text in place rather than clearing it.
            if (string != null) {
                Spanned spanned;
                // The two-argument fromHtml exists from API 24. Flag 0 is FROM_HTML_MODE_LEGACY,
                // which matches what the one-argument call does on older versions.
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = Html.fromHtml(string, 0);
                } else {
                    spanned = Html.fromHtml(string);
                }

                view.setText(spanned);
            }

        }
    }

    @JvmStatic
    public static final void bindSelectedCount(TextView view, int selected) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            // selected both picks the plural form and fills the format argument. With English
            // rules, 1 uses the one form, and 3 uses the other form with 3 written in.
            String label = INSTANCE.getContext().getResources().getQuantityString(R.plurals.selected_dossiers_label, selected, new Object[]{selected});
            view.setText(label);
        }
    }

    /**
     * Every call reads the same lazy, so all bindings share one Context after the first lookup.
     */
    public final Context getContext() {
        Lazy lazy = contextLazy;
        KProperty property = delegatedProperties[0];
        return (Context) lazy.getValue();
    }
}
