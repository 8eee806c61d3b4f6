/*
 * Describes the directory tree that DirectoryManager builds: a root entry, an image folder with a
 * thumbnail child, a video folder with six children, plus temp and crash folders. Each addSpec
 * call appends a top-level spec to the list and returns it, so addChild can hang subfolders under
 * it.
 */
package com.mbridge.msdk.foundation.same.directory;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryPlan extends DirectoryGroup {
    public DirectoryPlan(String str) {
        super(str);
    }

    @Override
    protected final List<DirectorySpec> buildSpecs() {
        List<DirectorySpec> arrayList = new ArrayList();
        addSpec(arrayList, DirectoryType.ROOT, StringDecoder.decode(""));
        addSpec(arrayList, DirectoryType.IMAGE, StringDecoder.decode("")).addChild(DirectoryType.IMAGE_THUMB, StringDecoder.decode(""));
        // Kept in a variable because six children are attached to the video spec.
        DirectorySpec addSpec = addSpec(arrayList, DirectoryType.VIDEO, StringDecoder.decode(""));
        addSpec.addChild(DirectoryType.VIDEO_CACHE, StringDecoder.decode(""));
        addSpec.addChild(DirectoryType.VIDEO_TEMP, StringDecoder.decode(""));
        addSpec.addChild(DirectoryType.VIDEO_LOG, StringDecoder.decode(""));
        addSpec.addChild(DirectoryType.VIDEO_META, StringDecoder.decode(""));
        addSpec.addChild(DirectoryType.VIDEO_TRACK, StringDecoder.decode(""));
        addSpec.addChild(DirectoryType.VIDEO_INDEX, StringDecoder.decode(""));
        addSpec(arrayList, DirectoryType.TEMP, StringDecoder.decode(""));
        addSpec(arrayList, DirectoryType.CRASH, StringDecoder.decode(""));
        // A second TEMP spec; since DirectoryManager.getDirectory returns the first match, TEMP
        // lookups resolve to the one added above.
        addSpec(arrayList, DirectoryType.TEMP, StringDecoder.decode(""));
        return arrayList;
    }
}
