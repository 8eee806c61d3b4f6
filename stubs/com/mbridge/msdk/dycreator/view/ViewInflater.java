// Stand-in for the ad SDK's template inflater (not served): builds a view tree from an XML layout file, applying its attributes.
package com.mbridge.msdk.dycreator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mbridge.msdk.dycreator.attrs.AttributeApplier;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Deque;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ViewInflater {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Context context;

    public ViewInflater(Context context) {
        this.context = context;
    }

    /** Inflates the layout file at path; the root, if given, receives the tree. */
    public View inflate(String path, ViewGroup root) throws IOException, XmlPullParserException, ReflectiveOperationException {
        try (InputStream in = new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            Deque<ViewGroup> parents = new LinkedList<>();
            View top = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    View view = create(parser.getName());
                    AttributeSet attrs = Xml.asAttributeSet(parser);
                    AttributeApplier.applyAttributes(view, attrs);
                    String text = parser.getAttributeValue(ANDROID_NS, "text");
                    if (text != null && view instanceof TextView) {
                        ((TextView) view).setText(text);
                    }
                    if (view instanceof LinearLayout && "vertical".equals(parser.getAttributeValue(ANDROID_NS, "orientation"))) {
                        ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
                    }
                    if (top == null) {
                        top = view;
                    } else {
                        parents.peek().addView(view);
                    }
                    parents.push(view instanceof ViewGroup ? (ViewGroup) view : null);
                } else if (event == XmlPullParser.END_TAG) {
                    parents.pop();
                }
            }
            if (root != null && top != null) {
                root.addView(top);
            }
            return top;
        }
    }

    private View create(String tag) throws ReflectiveOperationException {
        String name = tag.contains(".") ? tag : ("View".equals(tag) ? "android.view.View" : "android.widget." + tag);
        return (View) Class.forName(name).getConstructor(Context.class).newInstance(context);
    }
}
