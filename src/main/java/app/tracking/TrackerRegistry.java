/*
 * Singleton holding two session lists, all registered sessions and active ones, and driving
 * AnalyticsManager from the active list. The first activation starts the manager, and removing the
 * last active session stops it. Readers get unmodifiable views of the live lists.
 */
package app.tracking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import adsession.AdSessionImpl;

public class TrackerRegistry {
    private static TrackerRegistry instance = new TrackerRegistry();
    private final ArrayList<AdSessionImpl> active = new ArrayList();
    private final ArrayList<AdSessionImpl> all = new ArrayList();

    public static TrackerRegistry getInstance() {
        return instance;
    }

    private TrackerRegistry() {
    }

    /**
     * Adds to the full list only; activate adds to the active list only, so the two calls are
     * independent.
     */
    public void add(AdSessionImpl tracker) {
        this.all.add(tracker);
    }

    public Collection<AdSessionImpl> getAll() {
        return Collections.unmodifiableCollection(this.all);
    }

    public void activate(AdSessionImpl tracker) {
        // Read before adding, so only the move from zero to one active session starts the manager.
        boolean hadActive = hasActive();
        this.active.add(tracker);
        if (!hadActive) {
            AnalyticsManager.getInstance().start();
        }
    }

    public Collection<AdSessionImpl> getActive() {
        return Collections.unmodifiableCollection(this.active);
    }

    public void remove(AdSessionImpl tracker) {
        boolean hadActive = hasActive();
        this.all.remove(tracker);
        // ArrayList.remove drops one occurrence, so a session activated twice leaves a copy in the
        // active list and the manager keeps running.
        this.active.remove(tracker);
        // Example: one active session removed gives hadActive true and hasActive false, so stop
        // runs.
        if (hadActive && !hasActive()) {
            AnalyticsManager.getInstance().stop();
        }
    }

    public boolean hasActive() {
        return this.active.size() > 0;
    }
}
