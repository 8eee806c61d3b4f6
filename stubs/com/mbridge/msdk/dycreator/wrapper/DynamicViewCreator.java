// Stand-in for the ad SDK's template view engine (not served): builds a view tree from the first XML layout file among the options' files.
package com.mbridge.msdk.dycreator.wrapper;

import android.content.Context;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DynamicViewCreator {
    private static final DynamicViewCreator INSTANCE = new DynamicViewCreator();
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private DynamicViewCreator() {
    }

    public static DynamicViewCreator getInstance() {
        return INSTANCE;
    }

    /** Returns null when no file can be read as a layout, so the caller falls back to its bundled one. */
    public View createDynamicView(DyOption option) {
        Context context = AppInfoCache.getInstance().getContext();
        if (option == null || option.getFileDirs() == null || context == null) {
            return null;
        }
        for (String path : option.getFileDirs()) {
            if (path != null && path.endsWith(".xml")) {
                try (InputStream in = new FileInputStream(path)) {
                    return inflate(context, in);
                } catch (IOException | XmlPullParserException | ReflectiveOperationException | ClassCastException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static View inflate(Context context, InputStream in) throws IOException, XmlPullParserException, ReflectiveOperationException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        Deque<ViewGroup> parents = new LinkedList<>();
        View root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                View view = create(context, parser.getName());
                String text = parser.getAttributeValue(ANDROID_NS, "text");
                if (text != null && view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
                if (view instanceof LinearLayout && "vertical".equals(parser.getAttributeValue(ANDROID_NS, "orientation"))) {
                    ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
                }
                if (root == null) {
                    root = view;
                } else {
                    parents.peek().addView(view);
                }
                if (view instanceof ViewGroup) {
                    parents.push((ViewGroup) view);
                } else {
                    parents.push(null);
                }
            } else if (event == XmlPullParser.END_TAG) {
                parents.pop();
            }
        }
        return root;
    }

    private static View create(Context context, String tag) throws ReflectiveOperationException {
        String name = tag.contains(".") ? tag : ("View".equals(tag) ? "android.view.View" : "android.widget." + tag);
        return (View) Class.forName(name).getConstructor(Context.class).newInstance(context);
    }
}
