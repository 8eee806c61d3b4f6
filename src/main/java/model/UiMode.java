package model;

/** The device's UI mode type: a normal device, a television, or another kind. */
public enum UiMode {
    NORMAL,
    TELEVISION,
    OTHER
}
