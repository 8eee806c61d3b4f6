// Stand-in for the AppLovin SDK's XML element (the SDK is not served): a parsed node with name, attributes, text and children.
package com.applovin.impl.sdk.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Worker {
    private final String name;
    private final Worker parent;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<Worker> children = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();

    public Worker(String name, Worker parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public Worker getParent() {
        return parent;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getText() {
        return text.toString().trim();
    }

    void appendText(String value) {
        text.append(value);
    }

    void addChild(Worker child) {
        children.add(child);
    }

    public List<Worker> getChildren() {
        return children;
    }

    public List<Worker> getChildren(String childName) {
        List<Worker> matching = new ArrayList<>();
        for (Worker child : children) {
            if (child.name.equalsIgnoreCase(childName)) {
                matching.add(child);
            }
        }
        return matching;
    }

    public List<Worker> getChildList(String childName) {
        return getChildren(childName);
    }

    public Worker getChild(String childName) {
        List<Worker> matching = getChildren(childName);
        return matching.isEmpty() ? null : matching.get(0);
    }

    public Worker getChildElement(String childName) {
        return getChild(childName);
    }

    /** The first element of that name in this element's subtree, depth first. */
    public Worker findChild(String childName) {
        for (Worker child : children) {
            if (child.name.equalsIgnoreCase(childName)) {
                return child;
            }
            Worker found = child.findChild(childName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "<" + name + " " + attributes + ">" + getText();
    }
}
