/*
 * Registers a fixed set of uniquely named event types at class load and marks some of them as
 * persistent. The persistent ones are collected in a separate set, which EventCounter uses to
 * reset their counts together. Each type is made by one private factory that rejects empty or
 * repeated names.
 */
package com.applovin.impl.sdk.state;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class EventType {
    /**
     * Both sets must stay declared above the constants, since static initializers run in source
     * order and create would otherwise meet null.
     */
    private static final Set<String> registeredNames = new HashSet<String>(32);
    private static final Set<EventType> persistentEvents = new HashSet<EventType>(16);

    public static final EventType EVENT_01 = create(v0.a_2.a(""));
    public static final EventType EVENT_02 = create(v0.a_2.a(""));
    public static final EventType EVENT_03 = create(v0.a_2.a(""));
    public static final EventType EVENT_04 = create(v0.a_2.a(""));
    public static final EventType EVENT_05 = create(v0.a_2.a(""));
    public static final EventType EVENT_06 = create(v0.a_2.a(""));
    public static final EventType EVENT_07 = create(v0.a_2.a(""));
    public static final EventType EVENT_08 = create(v0.a_2.a(""));
    /**
     * The true flag puts this type into the persistent set; the one-argument create passes false.
     */
    public static final EventType EVENT_09 = create(v0.a_2.a(""),  true);
    public static final EventType EVENT_10 = create(v0.a_2.a(""), true);
    public static final EventType EVENT_11 = create(v0.a_2.a(""), true);

    public static final EventType EVENT_12 = create(v0.a_2.a(""), true);
    public static final EventType EVENT_13 = create(v0.a_2.a(""));
    public static final EventType EVENT_14 = create(v0.a_2.a(""), true);

    public static final EventType EVENT_15 = create(v0.a_2.a(""));
    public static final EventType EVENT_16 = create(v0.a_2.a(""));

    public static final EventType EVENT_17 = create(v0.a_2.a(""), true);
    public static final EventType EVENT_18 = create(v0.a_2.a(""), true);
    public static final EventType EVENT_19 = create(v0.a_2.a(""), true);
    public static final EventType EVENT_20 = create(v0.a_2.a(""), true);

    // Event names that are registered without a public constant
    static {
        // These names are registered after every constant, so a name already used by a constant
        // makes this block throw and class initialization fail.
        create(v0.a_2.a(""));
        create(v0.a_2.a(""));
    }

    private final String name;

    private EventType(String name) {
        this.name = name;
    }

    /**
     * Returns the set itself rather than a copy.
     */
    public static Set<EventType> getPersistentEvents() {
        return persistentEvents;
    }

    public String getName() {
        return name;
    }

    private static EventType create(String name) {
        return EventType.create(name, false);
    }

    /**
     * Example: creating a name already in registeredNames throws with that name appended, and the
     * type is neither built nor added to the persistent set.
     */
    private static EventType create(String name, boolean persistent) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException(v0.a_2.a(""));
        } else if (!registeredNames.contains(name)) {
            registeredNames.add(name);
            EventType type = new EventType(name);
            if (persistent) {
                persistentEvents.add(type);
            }
            return type;
        } else {
            throw new IllegalArgumentException(v0.a_2.a("") + name);
        }
    }
}
