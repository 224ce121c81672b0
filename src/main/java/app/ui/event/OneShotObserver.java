/*
 * Passes a value to the wrapped observer only if its SingleLiveEvent's pending flag is set.
 * compareAndSet clears the flag in the same atomic step, so each setValue reaches at most one
 * observer.
 */
package app.ui.event;

import androidx.lifecycle.Observer;

public final class OneShotObserver<T> implements Observer<T> {

    public final SingleLiveEvent<T> liveData;

    public final Observer<T> observer;

    @Override
    public final void onChanged(T it) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(it);
        }
    }

    public OneShotObserver(SingleLiveEvent liveData, Observer observer) {
        super();
        this.liveData = liveData;
        this.observer = observer;
    }
}
