/*
 * Lets any java.nio Buffer be released, acting only when it also implements Releasable.
 */
package app.buffer

import java.nio.Buffer

fun Buffer.release() {
    if (this is Releasable) {
        release()
    }
}
