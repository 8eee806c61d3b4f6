package adsession;

/** Who sends a session's events: the app (NATIVE), a restricted owner, or no one. */
public enum Mode {
    NATIVE,
    RESTRICTED,
    NONE
}
