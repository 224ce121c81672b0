package it.aruba.adt.graphometric.ui;

/*
 * This class represents an event originated from the ADT canvas (see ADTGraphometricCanvas).
 */
public class ADTCanvasEvent {

    /**
     * Possible types of the event.
     */
    public enum EventType {
        MultipleTouch,              /**
                                     * The user touched the canvas with more than one finger or pointer.
                                     */
        NoPressureOverMultiplePoints/**
                                     * No pressure was detected over multiple points.
                                     */
    }

    /*
      Member variables
     */
    public EventType m_eType;


    /**
     * The type is stored as given; a null type is accepted here, but ADTGraphometricView calls
     * getType().toString() on every event it receives.
     */
    public ADTCanvasEvent(EventType eType) {
        m_eType = eType;
    }

    public EventType getType() {
        return m_eType;
    }
}
