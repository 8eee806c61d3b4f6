// Stand-in for the ad SDK's directory tree node (not served): a kind, a name and its children.
package com.mbridge.msdk.foundation.same.directory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * addChild creates and links a child; getChildren hands out the live list itself.
 */
public final class DirectorySpec {
    private final DirectoryType kind;
    private final String name;
    private DirectorySpec parent;
    private final List<DirectorySpec> children = new ArrayList<>();

    public DirectorySpec(DirectoryType kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    public DirectorySpec addChild(DirectoryType kind, String name) {
        DirectorySpec child = new DirectorySpec(kind, name);
        child.parent = this;
        children.add(child);
        return child;
    }

    void attach(DirectorySpec child) {
        child.parent = this;
        children.add(child);
    }

    public DirectoryType getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public DirectorySpec getParent() {
        return parent;
    }

    public Collection<DirectorySpec> getChildren() {
        return children;
    }
}
