package app.ui.carousel.vertical;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class VerticalCarouselView extends c.b.a.j_2 {
    @Override
    public RecyclerView.i_2 b() {
        // Orientation 1 is vertical; false keeps the items top-to-bottom rather than reversed.
        return new LinearLayoutManager(getContext(), 1, false);
    }

    public VerticalCarouselView(Context context) {
        super(context);
    }
}
