// Stand-in for the media event kinds a media view reports (not served).
package event;

public enum MediaEvent {
    CLICK
}
