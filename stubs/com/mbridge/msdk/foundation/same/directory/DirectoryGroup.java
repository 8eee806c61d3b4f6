// Stand-in for the ad SDK's directory plan base (not served): a root path with the specs a subclass lists under it.
package com.mbridge.msdk.foundation.same.directory;

import java.util.List;

public abstract class DirectoryGroup {
    private final String rootPath;

    protected DirectoryGroup(String rootPath) {
        this.rootPath = rootPath;
    }

    protected abstract List<DirectorySpec> buildSpecs();

    protected final DirectorySpec addSpec(List<DirectorySpec> specs, DirectoryType kind, String name) {
        DirectorySpec spec = new DirectorySpec(kind, name);
        specs.add(spec);
        return spec;
    }

    public final DirectorySpec getSpec() {
        DirectorySpec root = new DirectorySpec(DirectoryType.ROOT, rootPath);
        for (DirectorySpec spec : buildSpecs()) {
            root.attach(spec);
        }
        return root;
    }
}
