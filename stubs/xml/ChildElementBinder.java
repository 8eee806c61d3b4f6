// Stand-in for the COS SDK's XML child binder (not served): fills one field of a parent from a child element.
package xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public interface ChildElementBinder<T> {
    void fromXml(XmlPullParser parser, T parent) throws IOException, XmlPullParserException;
}
