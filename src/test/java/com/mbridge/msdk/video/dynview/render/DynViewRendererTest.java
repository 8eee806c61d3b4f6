/*
 * Tests that DynViewRenderer reports its outcome to the listener during construction, since each
 * test reads the outcome right after new. A template file from a temporary folder is built into
 * real views. With no template files, the template name is taken as a layout resource. A null
 * model, an empty name and an unknown name are reported as CONFIG_NULL, LAYOUT_EMPTY and
 * RENDER_FAILED.
 */
package com.mbridge.msdk.video.dynview.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.video.dynview.DynViewModel;
import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.DynViewListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynViewRendererTest {
    /**
     * The rule gives each test a fresh folder and deletes the template files afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One list for both results and errors, so the checks see outcomes in call order.
     */
    private final List<Object> outcomes = new ArrayList<>();
    private final DynViewListener listener = new DynViewListener() {
        @Override
        public void onSuccess(DynViewResult result) {
            outcomes.add(result);
        }

        @Override
        public void onFailure(DynViewError error) {
            outcomes.add(error);
        }
    };

    /**
     * Also sets the AppInfoCache context before the model is built, so every render test has it.
     */
    private DynViewModel config(String layout, List<String> files) {
        Context context = RuntimeEnvironment.getApplication();
        AppInfoCache.getInstance().setContext(context);
        return new DynViewModel.Builder().setContext(context).setTemplateName(layout).setTemplateContents(files).build();
    }

    @Test
    public void templateFileIsBuiltIntoViews() throws Exception {
        File template = folder.newFile("end_card.xml");
        // A vertical LinearLayout with two TextViews, so child 1 should show "Install".
        Files.write(template.toPath(), ("<LinearLayout xmlns:android=\"http://schemas.android.com/apk/res/android\" android:orientation=\"vertical\">"
                + "<TextView android:text=\"Title\"/><TextView android:text=\"Install\"/></LinearLayout>").getBytes(StandardCharsets.UTF_8));
        new DynViewRenderer(config("end_card", List.of(template.getAbsolutePath())), listener, null);

        DynViewResult result = (DynViewResult) outcomes.get(0);
        LinearLayout root = (LinearLayout) result.getRootView();
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        assertEquals("Install", ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void bundledLayoutIsUsedWithoutTemplate() {
        // A null file list with a name in package:type/name form is expected to load that layout
        // resource. This framework layout's root is a TextView.
        new DynViewRenderer(config("android:layout/simple_list_item_1", null), listener, null);
        DynViewResult result = (DynViewResult) outcomes.get(0);
        assertTrue(result.getRootView() instanceof TextView);
    }

    @Test
    public void missingConfigPartsAreReported() {
        new DynViewRenderer(null, listener, null);
        new DynViewRenderer(config("", null), listener, null);
        new DynViewRenderer(config("no_such_layout", null), listener, null);
        // One outcome for each construction, in order: null model, empty layout name, unknown
        // layout name.
        assertEquals(List.of(DynViewError.CONFIG_NULL, DynViewError.LAYOUT_EMPTY, DynViewError.RENDER_FAILED), outcomes);
    }
}
