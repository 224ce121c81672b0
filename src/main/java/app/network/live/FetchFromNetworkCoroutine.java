package app.network.live;

import e.a.a.a.g.response.ApiResponse;
import e.a.a.a.g.response.ApiSuccessResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs on the IO dispatcher after a successful fetch: saves the response body, then reloads the
 * resource from the database on the main thread (FetchNetworkInnerCoroutine).
 */
public final class FetchFromNetworkCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediatorObserver owner;
    public final ApiResponse response;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        this.owner.repository.saveCallResult(((ApiSuccessResponse) this.response).body);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FetchNetworkInnerCoroutine(this, null));
        return Unit.INSTANCE;
    }

    public FetchFromNetworkCoroutine(MediatorObserver owner, ApiResponse response, Continuation continuation) {
        this.owner = owner;
        this.response = response;
    }
}
