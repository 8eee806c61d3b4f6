// Stand-in for the ad SDK's event-list serializer (not served): a JSON array of the events' fields.
package com.mbridge.msdk.foundation.entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventListSerializer {
    private EventListSerializer() {
    }

    public static String serialize(List<ReportEvent> events) {
        JSONArray array = new JSONArray();
        if (events != null) {
            for (ReportEvent event : events) {
                try {
                    array.put(new JSONObject().put("name", event.getName()).put("value", event.getValue())
                            .put("time", event.getTime()).put("data", event.getData()));
                } catch (JSONException ignored) {
                }
            }
        }
        return array.toString();
    }
}
