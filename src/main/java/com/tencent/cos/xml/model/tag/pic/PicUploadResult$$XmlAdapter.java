/*
 * Converts PicUploadResult objects to and from XML through an XmlPullParser and an XmlSerializer.
 * The constructor registers one binder per child element name, and fromXml passes each start tag
 * it meets to the matching binder until it reaches the closing root tag. toXml writes the root
 * element, then the optional original info, then a wrapper element holding every process result.
 */
package com.tencent.cos.xml.model.tag.pic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

import xml.ChildElementBinder;
import xml.XmlAdapter;
import xml.XmlCodec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class PicUploadResult$$XmlAdapter implements XmlAdapter<PicUploadResult> {
    /**
     * Filled only in the constructor; lookups use the exact tag name, while the end-tag checks
     * ignore case.
     */
    private HashMap<String, ChildElementBinder<PicUploadResult>> childElementBinders = new HashMap<>();

    public PicUploadResult$$XmlAdapter() {
        this.childElementBinders.put(StringDecoder.decode(""), new ChildElementBinder<PicUploadResult>() {
            @Override
            public void fromXml(XmlPullParser parser, PicUploadResult result) throws IOException, XmlPullParserException {
                // The PicOriginalInfo adapter registered with XmlCodec reads this child's whole
                // subtree.
                result.originalInfo = XmlCodec.fromXml(parser, PicOriginalInfo.class);
            }
        });
        this.childElementBinders.put(StringDecoder.decode(""), new ChildElementBinder<PicUploadResult>() {
            @Override
            public void fromXml(XmlPullParser parser, PicUploadResult result) throws IOException, XmlPullParserException {
                // Created lazily, so a list exists once the element appears even with no children,
                // and a repeated element appends to the same list.
                if (result.processResults == null) {
                    result.processResults = new ArrayList<>();
                }
                int eventCode = parser.getEventType();
                while (eventCode != XmlPullParser.END_DOCUMENT) {
                    if (eventCode != XmlPullParser.START_TAG) {
                        // Returning on this end tag leaves the parser there, so the caller's
                        // next() moves past it.
                        if (eventCode == XmlPullParser.END_TAG && StringDecoder.decode("").equalsIgnoreCase(parser.getName())) {
                            return;
                        }
                    } else {
                        result.processResults.add(XmlCodec.fromXml(parser, PicObject.class));
                    }
                    eventCode = parser.next();
                }
            }
        });
    }

    @Override
    public PicUploadResult fromXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        PicUploadResult instance = new PicUploadResult();
        int eventCode = parser.getEventType();
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            if (eventCode != XmlPullParser.START_TAG) {
                // Only the matching closing tag stops the loop; any other end tag is skipped.
                if (eventCode == XmlPullParser.END_TAG && StringDecoder.decode("").equalsIgnoreCase(parser.getName())) {
                    break;
                }
            } else {
                String tag = parser.getName();
                // A tag without a binder is skipped, but its children are still visited by this
                // loop, so a nested tag whose name has a binder would still be bound.
                ChildElementBinder<PicUploadResult> xmlBinder = this.childElementBinders.get(tag);
                if (xmlBinder != null) {
                    xmlBinder.fromXml(parser, instance);
                }
            }
            eventCode = parser.next();
        }
        return instance;
    }

    @Override
    public void toXml(XmlSerializer serializer, PicUploadResult to) throws IOException, XmlPullParserException {
        if (to != null) {
            serializer.startTag("", StringDecoder.decode(""));
            PicOriginalInfo member = to.originalInfo;
            if (member != null) {
                XmlCodec.toXml(serializer, member);
            }
            // This wrapper is written even when processResults is null, which yields an empty
            // element.
            serializer.startTag("", StringDecoder.decode(""));
            if (to.processResults != null) {
                for (int i = 0; i < to.processResults.size(); i++) {
                    XmlCodec.toXml(serializer, to.processResults.get(i));
                }
            }
            serializer.endTag("", StringDecoder.decode(""));
            serializer.endTag("", StringDecoder.decode(""));
        }
    }
}
