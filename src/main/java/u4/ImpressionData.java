/*
 * Wraps a property map and writes it out as a JSON object, with one JsonUtils2.putValue call for
 * each entry.
 */
package u4;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.device3.JsonUtils2;

/** The properties sent with a session's loaded event, written out as JSON. */
public final class ImpressionData {

    private final Map<String, Object> properties;

    public ImpressionData(Map<String, Object> properties) {
        // The copy keeps the passed map's iteration order for toJson, and later changes to the
        // passed map don't reach it.
        this.properties = new LinkedHashMap<>(properties);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            JsonUtils2.putValue(json, entry.getKey(), entry.getValue());
        }
        return json;
    }
}
