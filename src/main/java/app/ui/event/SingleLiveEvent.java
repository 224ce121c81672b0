/*
 * setValue raises the shared pending flag before LiveData dispatches the value. observe wraps each
 * observer in a OneShotObserver that clears that flag, so the first wrapped observer to be
 * notified takes the value and the others skip it. A value still pending when a new observer
 * becomes active is delivered to that observer once.
 */
package app.ui.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable whose values reach only one observer, at most once per value set.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    // Set by every new value, cleared by the first observer that receives it.
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public static final AtomicBoolean getPending(SingleLiveEvent liveData) {
        return liveData.pending;
    }

    @Override
    public void setValue(T value) {
        // The flag is set before super.setValue because super notifies active observers
        // synchronously, and they must already find the flag true.
        pending.set(true);
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner == null) {
            Intrinsics.checkParameterIsNotNull(owner, "owner");
            throw null;
        } else if (observer == null) {
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            throw null;
        } else {
            // This is only logged through Timber. Registration still goes ahead, and whichever
            // observer LiveData calls first consumes the value.
            if (hasActiveObservers()) {
                String message = "Multiple observers registered but only one will be notified of changes.";
                Object[] args = new Object[0];
                Timber.w(message, args);
            }

            Observer oneShotObserver = new OneShotObserver(this, observer);
            super.observe(owner, oneShotObserver);
        }
    }
}
