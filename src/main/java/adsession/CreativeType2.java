package adsession;

/** What an ad session measures: a web view's HTML or script creative, or native content. */
public enum CreativeType2 {
    HTML,
    JAVASCRIPT,
    NATIVE
}
