package adsession;

/** Why a view that covers the ad is friendly (not counted as an obstruction). */
public enum FriendlyPurpose {
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER,
    VIDEO_CONTROLS
}
