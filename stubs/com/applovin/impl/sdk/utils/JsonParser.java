// Stand-in for the AppLovin SDK's markup parser (the SDK is not served): reads XML into a tree of Worker elements.
package com.applovin.impl.sdk.utils;

import android.util.Xml;

import com.applovin.impl.sdk.SdkCore;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class JsonParser {
    public static ResponseData parse(String xml, SdkCore sdk) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        ResponseData root = null;
        Worker current = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                Worker element = new ResponseData(parser.getName(), current);
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    element.getAttributes().put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (current != null) {
                    current.addChild(element);
                } else {
                    root = (ResponseData) element;
                }
                current = element;
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                if (current != null) {
                    current.appendText(parser.getText());
                }
            } else if (event == XmlPullParser.END_TAG && current != null) {
                current = current.getParent();
            }
        }
        return root;
    }
}
