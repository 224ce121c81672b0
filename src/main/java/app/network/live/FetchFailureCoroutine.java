package app.network.live;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs on the main thread after a fetch that returned no body: publishes the database value again.
 */
public final class FetchFailureCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediatorObserver owner;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        NetworkBoundResource resource = this.owner.repository;
        resource.result.addSource(resource.loadFromDb(), (Observer) new ReloadObserver(this));
        return Unit.INSTANCE;
    }

    public FetchFailureCoroutine(MediatorObserver owner, Continuation continuation) {
        this.owner = owner;
    }
}
