// Stand-in for the COS SDK's XML adapter contract (not served): reads and writes one type with XmlPull.
package xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface XmlAdapter<T> {
    T fromXml(XmlPullParser parser) throws IOException, XmlPullParserException;

    void toXml(XmlSerializer serializer, T value) throws IOException, XmlPullParserException;
}
