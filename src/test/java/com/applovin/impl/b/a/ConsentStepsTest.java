/*
 * Builds the consent flow steps e_2, g_2 and h_2 from JSON with a test p_2 and checks what each
 * exposes. These are the buttons of an alert step, the map given to an event step, and the text of
 * a text step, which comes from strings added through sdk.ae().e().
 */
package com.applovin.impl.b.a;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.p_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsentStepsTest {
    private final p_2 sdk = new p_2("consent", RuntimeEnvironment.getApplication(), true);

    // The step's keys are hidden (empty) strings, so the buttons sit under the empty key.
    @Test
    public void anAlertStepListsItsButtonsInOrderSkippingEntriesThatAreNotButtons() throws Exception {
        // Three entries, one of them a plain string. Only the two JSON objects are expected back,
        // in their original order.
        JSONArray buttons = new JSONArray()
                .put(new JSONObject().put("title", "Accept").put("type", "b").put("destination", "done"))
                .put("not a button")
                .put(new JSONObject().put("title", "Decline").put("type", "c"));
        List<f_2> parsed = new e_2(new JSONObject().put("", buttons), sdk).g();
        assertEquals(2, parsed.size());
        assertEquals("Accept", parsed.get(0).a());
        // Type "b" is expected to map to f_2.a_2.b, and "c" to f_2.a_2.c.
        assertEquals(f_2.a_2.b, parsed.get(0).b());
        assertEquals("done", parsed.get(0).c());
        assertEquals(f_2.a_2.c, parsed.get(1).b());
    }

    @Test
    public void anAlertStepWithoutButtonsListsNone() throws Exception {
        // With no button array at all, an empty list is expected and no exception.
        assertEquals(0, new e_2(new JSONObject(), sdk).g().size());
    }

    @Test
    public void eventAndTextStepsCarryWhatTheFlowGivesThem() throws Exception {
        g_2 event = new g_2(new JSONObject(), sdk);
        event.a(Map.of("choice", "accept"));
        assertEquals(Map.of("choice", "accept"), event.f());

        // The strings go into this test's own p_2, so they cannot leak into other tests'
        // instances.
        sdk.ae().e().add("First");
        sdk.ae().e().add("Second");
        // The two strings are joined with a blank line: "First" + "\n\n" + "Second".
        assertEquals("First\n\nSecond", new h_2(new JSONObject(), sdk).g());
    }
}
