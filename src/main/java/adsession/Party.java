package adsession;

/** Who defines when the impression happens: the app natively, or an external script. */
public enum Party {
    NATIVE,
    EXTERNAL
}
