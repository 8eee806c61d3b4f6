package adsession;

/** The kind of error that a session reports to its measurement scripts. */
public enum ErrorType2 {
    GENERIC,
    VIDEO
}
