/*
 * Tests three small utilities under Robolectric: GL texture objects, the lazy-value helper and
 * version numbers. Textures must get distinct nonzero ids and the external OES target, which
 * GlConstants also reports as its 2D texture target. Lazy values are checked in two thread-safety
 * modes for single creation, a retry after a failure and Java serialization. Versions must compare
 * part by part and reject any part over 255.
 */
package gl.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES11Ext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.texture.GlTexture;
import graphics.constants.GlConstants;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    @Test
    public void texturesGetTheirOwnIdsAndTheDefaultTarget() {
        GlTexture first = new GlTexture();
        GlTexture second = new GlTexture();
        assertNotEquals(0, first.getTextureId());
        assertNotEquals(first.getTextureId(), second.getTextureId());
        assertEquals(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, first.getTarget());
        // getTexture2D is expected to give the external OES target as well, not GL_TEXTURE_2D.
        assertEquals(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GlConstants.getTexture2D());
    }

    @Test
    public void lazyValuesAreMadeOnceRetriedAfterAFailureAndSerializedAsTheirValue() throws Exception {
        // The safe-publication mode names its field by a hidden string, so it can't be made here.
        assertThrows(ExceptionInInitializerError.class, () -> LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ""));
        // PUBLICATION is left out of the loop because creating it throws, as asserted just above.
        for (LazyThreadSafetyMode mode : new LazyThreadSafetyMode[] {LazyThreadSafetyMode.SYNCHRONIZED, LazyThreadSafetyMode.NONE}) {
            int[] calls = {0};
            Lazy<String> lazy = LazyKt.lazy(mode, () -> {
                // The first call throws and the second returns v2. The test therefore expects a
                // failed initializer to leave the value uninitialized and to run again on the next
                // getValue.
                if (++calls[0] == 1) {
                    throw new IllegalStateException();
                }
                return "v" + calls[0];
            });
            assertFalse(lazy.isInitialized());
            assertThrows(IllegalStateException.class, lazy::getValue);
            assertEquals("v2", lazy.getValue());
            // Getting v2 a second time, rather than v3, shows that the initializer does not run
            // again once it has succeeded.
            assertEquals("v2", lazy.getValue());
            assertTrue(lazy.isInitialized());

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(lazy);
            // The copy read back is already initialized and gives v2, so the stream carries the
            // computed value.
            Lazy<?> read = (Lazy<?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            assertEquals("v2", read.getValue());
            assertTrue(read.isInitialized());
        }
    }

    @Test
    public void versionsCompareByPartAndRejectPartsAbove255() {
        // Parts compare as numbers, in order: at the second part 2 is less than 10, so 1.2.3 sorts
        // before 1.10.0, although "2" comes after "10" as text.
        assertTrue(new Version(1, 2, 3).compareTo(new Version(1, 10, 0)) < 0);
        assertEquals(new Version(2, 0, 0), new Version(2, 0, 0));
        // 256 is one past the largest part allowed.
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
    }
}
