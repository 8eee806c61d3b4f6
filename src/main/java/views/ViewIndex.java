package views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.tracking.ViewTrackingInfo;

/** Views found while measuring, each with the sessions it concerns. */
public final class ViewIndex {

    private ViewIndex() {
    }

    /** A friendly obstruction and the ids of the sessions that it belongs to. */
    public static final class Request2 {
        private final ViewTrackingInfo trackingInfo;
        private final List<String> destinations;

        public Request2(ViewTrackingInfo trackingInfo, List<String> destinations) {
            this.trackingInfo = trackingInfo;
            this.destinations = new ArrayList<>(destinations);
        }

        public ViewTrackingInfo getTrackingInfo() {
            return trackingInfo;
        }

        public Iterable<String> getDestinations() {
            return Collections.unmodifiableList(destinations);
        }
    }
}
