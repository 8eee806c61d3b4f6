package adsession;

/** Who defines the creative's kind: the app natively, or an external script. */
public enum Kind {
    NATIVE,
    EXTERNAL
}
