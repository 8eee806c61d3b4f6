package model;

/** The device's power state as the state monitor last saw it. */
public enum PowerState {
    UNKNOWN,
    CHARGING
}
