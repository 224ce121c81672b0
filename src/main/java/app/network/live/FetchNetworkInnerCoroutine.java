/*
 * Reaches the resource through the enclosing coroutine's MediatorObserver and adds a fresh
 * loadFromDb LiveData as a source of its result, with RepositoryObserver receiving the values.
 */
package app.network.live;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Main-thread part of FetchFromNetworkCoroutine: publishes the freshly saved database value.
 */
public final class FetchNetworkInnerCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FetchFromNetworkCoroutine owner;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        NetworkBoundResource resource = this.owner.owner.repository;
        // MediatorLiveData.addSource must run on the main thread, which is why this step is
        // launched on the main dispatcher.
        resource.result.addSource(resource.loadFromDb(), (Observer) new RepositoryObserver(this));
        return Unit.INSTANCE;
    }

    public FetchNetworkInnerCoroutine(FetchFromNetworkCoroutine owner, Continuation continuation) {
        this.owner = owner;
    }
}
