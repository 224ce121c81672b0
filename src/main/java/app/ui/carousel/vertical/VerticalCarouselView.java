/*
 * A Carousel whose layout manager stacks items vertically instead of the base Carousel's
 * horizontal row, so VerticalCarouselModel can show nested models top to bottom.
 */
package app.ui.carousel.vertical;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class VerticalCarouselView extends Carousel {
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // false keeps the items top-to-bottom rather than reversed.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    public VerticalCarouselView(Context context) {
        super(context);
    }
}
