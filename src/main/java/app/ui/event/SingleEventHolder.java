/*
 * Holds one process-wide SingleLiveEvent of Boolean, shared by every caller of getEvent.
 */
package app.ui.event;

public final class SingleEventHolder {
    public static final SingleEventHolder instance = null;

    public static final SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();

    public static final SingleLiveEvent<Boolean> getEvent() {
        return event;
    }
}
