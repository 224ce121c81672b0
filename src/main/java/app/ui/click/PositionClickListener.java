/*
 * Turns a click on a view into a callback that carries a position fixed at construction. onClick
 * forwards that position and the clicked view to PositionCallback.onItemClick.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final PositionCallback callback;

    public final int position;

    public PositionClickListener(
            PositionCallback callback,
            int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface PositionCallback {
        void onItemClick(int position, View view);
    }
}
