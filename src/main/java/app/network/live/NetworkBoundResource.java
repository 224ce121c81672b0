package app.network.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import e.a.a.a.g.response.ApiResponse;

import it.aci.informatica.acisign.model.network.Resource;

import java.util.Objects;

/**
 * A resource kept in the local database and refreshed from the network: the database value is
 * published first (SourceObserver), fetched when shouldFetch says so (MediatorObserver), saved by
 * saveCallResult and published again from the database. The chain starts on the first asLiveData.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private boolean started;

    // item is a RequestType, data a ResultType (the subclasses take them as Object).
    public abstract void saveCallResult(Object item);

    public abstract boolean shouldFetch(Object data);

    public abstract LiveData<ResultType> loadFromDb();

    public abstract LiveData<ApiResponse<RequestType>> createCall();

    public void onFetchFailed() {
    }

    public final LiveData<Resource<ResultType>> asLiveData() {
        if (!started) {
            started = true;
            result.setValue(Resource.Companion.loading(null));
            LiveData<ResultType> dbSource = loadFromDb();
            result.addSource(dbSource, (Observer) new SourceObserver(this, dbSource, false));
        }
        return result;
    }

    // Publishes the value unless it equals the current one.
    public static final void setResultIfChanged(NetworkBoundResource resource, Resource value) {
        if (!Objects.equals(resource.result.getValue(), value)) {
            resource.result.setValue(value);
        }
    }
}
