/*
 * Describes an Epoxy model that shows a nested list of Epoxy models in a vertically scrolling
 * carousel view, one full row wide. Setters record in changedProps which attribute was given. bind
 * then pushes padding, sizing, fixed size and models onto the view, choosing one padding source
 * and one sizing source by a fixed priority. The two-argument bind compares against the previously
 * bound model and touches only what changed. addTo requires models to have been set, and the
 * pre-bind and post-bind hooks reject models changed after being added.
 */
package app.ui.carousel.vertical;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public class VerticalCarouselModel extends EpoxyModel<VerticalCarouselView> implements GeneratedModel<VerticalCarouselView>, CarouselModelMarker {
    // Bits mark the attributes that were set: 1-2 carousel sizing, 3-5 padding, 6 models.
    public final BitSet changedProps = new BitSet(7);
    /**
     * This default of -1 is what both bind paths pass to setPaddingDp when no padding bit is set.
     */
    public int paddingDp = -1;
    public int paddingRes = 0;
    public Carousel.Padding padding = null;
    public boolean hasFixedSize = false;
    public float numViewsToShowOnScreen = 0.0f;
    public int initialPrefetchItemCount = 0;
    /**
     * Set through models(), which rejects null; addTo throws if that setter was never called.
     */
    public List<? extends EpoxyModel<?>> models;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added to the controller before the models check, so a missing list throws
        // after the add has happened.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.changedProps.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void bind(VerticalCarouselView obj) {
        applyProperties(obj);
    }

    /**
     * Padding priority is paddingRes (bit 3), then paddingDp (bit 4), then padding (bit 5), else
     * the default paddingDp. Sizing priority is numViewsToShowOnScreen (bit 1), then
     * initialPrefetchItemCount (bit 2), else numViewsToShowOnScreen. For example, with bits 3 and
     * 5 both set, only setPaddingRes runs. setModels goes last, after padding and sizing are
     * applied.
     */
    public void applyProperties(VerticalCarouselView verticalCarouselView) {
        if (this.changedProps.get(3)) {
            verticalCarouselView.setPaddingRes(this.paddingRes);
        } else if (this.changedProps.get(4)) {
            verticalCarouselView.setPaddingDp(this.paddingDp);
        } else if (this.changedProps.get(5)) {
            verticalCarouselView.setPadding(this.padding);
        } else {
            verticalCarouselView.setPaddingDp(this.paddingDp);
        }
        verticalCarouselView.setHasFixedSize(this.hasFixedSize);
        if (this.changedProps.get(1)) {
            verticalCarouselView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.changedProps.get(2)) {
            verticalCarouselView.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            verticalCarouselView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        verticalCarouselView.setModels(this.models);
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(VerticalCarouselView obj, EpoxyModel<?> previousModel) {
        VerticalCarouselView verticalCarouselView = obj;
        // A different model type gives nothing to diff against, so every attribute is applied.
        if (!(previousModel instanceof VerticalCarouselModel)) {
            applyProperties(verticalCarouselView);
            return;
        }
        VerticalCarouselModel verticalCarouselModel = (VerticalCarouselModel) previousModel;
        if (this.changedProps.get(3)) {
            int paddingRes = this.paddingRes;
            if (paddingRes != verticalCarouselModel.paddingRes) {
                verticalCarouselView.setPaddingRes(paddingRes);
            }
        } else if (this.changedProps.get(4)) {
            int paddingDp = this.paddingDp;
            if (paddingDp != verticalCarouselModel.paddingDp) {
                verticalCarouselView.setPaddingDp(paddingDp);
            }
        } else if (this.changedProps.get(5)) {
            // If the previous model had no explicit Padding, its field is not compared and the new
            // value is always pushed.
            if (verticalCarouselModel.changedProps.get(5)) {
                Carousel.Padding padding = this.padding;
                if (padding == null ? verticalCarouselModel.padding != null : !padding.equals(verticalCarouselModel.padding)) {
                    verticalCarouselView.setPadding(this.padding);
                }
            } else {
                verticalCarouselView.setPadding(this.padding);
            }
        } else if (verticalCarouselModel.changedProps.get(3) || verticalCarouselModel.changedProps.get(4) || verticalCarouselModel.changedProps.get(5)) {
            verticalCarouselView.setPaddingDp(this.paddingDp);
        }
        boolean hasFixedSize = this.hasFixedSize;
        if (hasFixedSize != verticalCarouselModel.hasFixedSize) {
            verticalCarouselView.setHasFixedSize(hasFixedSize);
        }
        if (this.changedProps.get(1)) {
            if (Float.compare(verticalCarouselModel.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                verticalCarouselView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }
        } else if (this.changedProps.get(2)) {
            int initialPrefetchItemCount = this.initialPrefetchItemCount;
            if (initialPrefetchItemCount != verticalCarouselModel.initialPrefetchItemCount) {
                verticalCarouselView.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (verticalCarouselModel.changedProps.get(1) || verticalCarouselModel.changedProps.get(2)) {
            verticalCarouselView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        List<? extends EpoxyModel<?>> list = this.models;
        List<? extends EpoxyModel<?>> list2 = verticalCarouselModel.models;
        // Two null lists make no call; a null this.models with a non-null previous list still
        // calls setModels(null).
        if (list != null) {
            if (!list.equals(list2)) {
                verticalCarouselView.setModels(this.models);
            }
        } else if (list2 != null) {
            verticalCarouselView.setModels(this.models);
        }
    }

    @Override
    public void unbind(VerticalCarouselView obj) {
        super.unbind(obj);
        // Empties the view through clear() so a recycled view keeps none of this model's child
        // models.
        obj.clear();
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // Built in code with the parent's context. MATCH_PARENT width and WRAP_CONTENT height let
        // the list's height follow its content.
        EpoxyRecyclerView verticalCarouselView = new VerticalCarouselView(viewGroup.getContext());
        verticalCarouselView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return verticalCarouselView;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals covers the base model fields. changedProps is not compared, so two models
        // with equal values but different set bits are equal.
        if (!(obj instanceof VerticalCarouselModel) || !super.equals(obj)) {
            return false;
        }
        VerticalCarouselModel verticalCarouselModel = (VerticalCarouselModel) obj;
        if (this.hasFixedSize != verticalCarouselModel.hasFixedSize || Float.compare(verticalCarouselModel.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0 || this.initialPrefetchItemCount != verticalCarouselModel.initialPrefetchItemCount || this.paddingRes != verticalCarouselModel.paddingRes || this.paddingDp != verticalCarouselModel.paddingDp) {
            return false;
        }
        Carousel.Padding padding = this.padding;
        if (padding == null ? verticalCarouselModel.padding != null : !padding.equals(verticalCarouselModel.padding)) {
            return false;
        }
        List<? extends EpoxyModel<?>> list = this.models;
        List<? extends EpoxyModel<?>> list2 = verticalCarouselModel.models;
        if (list != null) {
            if (!list.equals(list2)) {
                return false;
            }
        } else if (list2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        int result = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.hasFixedSize ? 1 : 0)) * 31;
        float numViews = this.numViewsToShowOnScreen;
        // A value of 0.0f, and also -0.0f since it passes the != test as equal, adds 0 instead of
        // its bit pattern.
        result = ((((result + (numViews != 0.0f ? Float.floatToIntBits(numViews) : 0)) * 31 + this.initialPrefetchItemCount) * 31 + this.paddingRes) * 31 + this.paddingDp) * 31;
        Carousel.Padding padding = this.padding;
        int paddingHash = 0;
        if (padding != null) {
            // Example: left 1, top 2, right 3, bottom 4 and itemSpacing 5 give
            // ((1*31+2)*31+3)*31+4 = 31810. Times 31 that is 986110, plus 5 gives 986115.
            paddingHash = padding.itemSpacing + (((padding.left * 31 + padding.top) * 31 + padding.right) * 31 + padding.bottom) * 31;
        }
        result = (result + paddingHash) * 31;
        List<? extends EpoxyModel<?>> list = this.models;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the whole span count makes the carousel fill an entire row in a grid layout.
        return spanCount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VerticalCarouselModel_{hasFixedSize_Boolean=");
        builder.append(this.hasFixedSize);
        builder.append(", numViewsToShowOnScreen_Float=");
        builder.append(this.numViewsToShowOnScreen);
        builder.append(", initialPrefetchItemCount_Int=");
        builder.append(this.initialPrefetchItemCount);
        builder.append(", paddingRes_Int=");
        builder.append(this.paddingRes);
        builder.append(", paddingDp_Int=");
        builder.append(this.paddingDp);
        builder.append(", padding_Padding=");
        builder.append(this.padding);
        builder.append(", models_List=");
        builder.append(this.models);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Lets Epoxy save and restore this view's state, such as the nested scroll position,
        // across recycling.
        return true;
    }

    @Override
    public void handlePostBind(VerticalCarouselView obj, int position) {
        // Throws with this message if the model's state changed while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, VerticalCarouselView obj, int position) {
        // Runs the same check before bind, for changes made after the model was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public VerticalCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    public VerticalCarouselModel idSequence(CharSequence charSequence) {
        // Uses the CharSequence overload of id and returns this for chaining.
        super.id(charSequence);
        return this;
    }

    public VerticalCarouselModel models(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        // The bit is set and onMutation() runs before the field changes, so a model already added
        // to a controller is rejected before it is altered.
        changedProps.set(6);
        onMutation();
        this.models = models;
        return this;
    }

}
