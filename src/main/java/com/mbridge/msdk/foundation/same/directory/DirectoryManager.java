/*
 * Keeps one process-wide registry that maps each DirectoryType to a directory on disk. init stores
 * the DirectoryGroup once. createRoot then walks the group's spec tree depth-first, creating each
 * folder and registering it before visiting its children, so a child can resolve its parent's path
 * through getDirectory. getDirectory and getDirectoryPath return null until init and createRoot
 * have run, and also for a type that was not registered.
 */
package com.mbridge.msdk.foundation.same.directory;

import android.util.Log;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.AppInfo;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DirectoryManager {
    /**
     * Set only inside init, and only by the first call made while it is still null.
     */
    private static DirectoryManager instance = null;
    private DirectoryGroup root;
    /**
     * Filled in creation order by createDirectory; getDirectory scans it, so order decides which
     * entry wins for a repeated kind.
     */
    private ArrayList<DirectoryEntry> entries;

    private static final class DirectoryEntry {
        public File directory;
        public DirectoryType kind;

        public DirectoryEntry(DirectoryType directoryType, File file) {
            this.kind = directoryType;
            this.directory = file;
        }
    }

    private DirectoryManager(DirectoryGroup directoryGroup) {
        this.root = directoryGroup;
        this.entries = new ArrayList<>();
    }

    /**
     * Later calls are ignored even when they pass a different group, so the first group defines
     * the tree for the life of the process.
     */
    public static synchronized void init(DirectoryGroup directoryGroup) {
        synchronized (DirectoryManager.class) {
            if (instance == null) {
                instance = new DirectoryManager(directoryGroup);
            }
        }
    }

    public static String getDirectoryPath(DirectoryType directoryType) {
        File directory = getDirectory(directoryType);
        return directory != null ? directory.getAbsolutePath() : null;
    }

    public final boolean createRoot() {
        return createDirectory(this.root.getSpec());
    }

    /**
     * When no instance exists yet and a context is cached, AppInfo.init receives that context
     * before instance is checked again; if it is still null an error is logged and null is
     * returned.
     */
    public static synchronized DirectoryManager getInstance() {
        DirectoryManager directoryManager;
        synchronized (DirectoryManager.class) {
            if (instance == null && AppInfoCache.getInstance().getContext() != null) {
                AppInfo.init(AppInfoCache.getInstance().getContext());
            }
            if (instance == null) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            directoryManager = instance;
        }
        return directoryManager;
    }

    /**
     * Linear scan that returns the first entry whose kind matches, so for a repeated kind the
     * directory registered earliest wins; any exception is logged and yields null.
     */
    public static File getDirectory(DirectoryType directoryType) {
        try {
            if (!(getInstance() == null || getInstance().entries == null || getInstance().entries.size() <= 0)) {
                Iterator it = getInstance().entries.iterator();
                while (it.hasNext()) {
                    DirectoryEntry directoryEntry = (DirectoryEntry) it.next();
                    if (directoryEntry.kind.equals(directoryType)) {
                        return directoryEntry.directory;
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(""), th.getMessage(), th);
        }
        return null;
    }

    /**
     * A spec without a parent uses its name as the full path; otherwise the name is appended to
     * the parent's registered directory, e.g. a parent at /data/app/x and a name of img give
     * /data/app/x/img.
     */
    private boolean createDirectory(DirectorySpec directorySpec) {
        String name;
        DirectorySpec parent = directorySpec.getParent();
        if (parent == null) {
            name = directorySpec.getName();
        } else {
            File directory = getDirectory(parent.getKind());
            // The parent must already be registered; with no entry for its kind this branch fails.
            if (directory == null) {
                return false;
            }
            name = directory.getAbsolutePath() + File.separator + directorySpec.getName();
        }
        File file = new File(name);
        // An existing directory counts as success; if mkdirs fails, nothing is registered for this
        // spec or its children.
        if (!(file.exists() || file.mkdirs())) {
            return false;
        }
        // Registering before recursing is what lets each child find this folder through
        // getDirectory(parent.getKind()).
        this.entries.add(new DirectoryEntry(directorySpec.getKind(), file));
        Collection children = directorySpec.getChildren();
        if (children != null) {
            for (DirectorySpec child : (Collection<DirectorySpec>) children) {
                // The first failing child aborts the whole walk, and entries already added stay
                // registered.
                if (!createDirectory(child)) {
                    return false;
                }
            }
        }
        return true;
    }
}
