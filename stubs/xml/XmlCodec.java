// Stand-in for the COS SDK's XML codec (not served): finds the generated Type$$XmlAdapter of a class and hands on to it.
package xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class XmlCodec {
    private XmlCodec() {
    }

    @SuppressWarnings("unchecked")
    private static <T> XmlAdapter<T> adapterFor(Class<T> type) throws XmlPullParserException {
        try {
            return (XmlAdapter<T>) Class.forName(type.getName() + "$$XmlAdapter").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new XmlPullParserException("no XML adapter for " + type.getName());
        }
    }

    public static <T> T fromXml(XmlPullParser parser, Class<T> type) throws IOException, XmlPullParserException {
        return adapterFor(type).fromXml(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> void toXml(XmlSerializer serializer, T value) throws IOException, XmlPullParserException {
        adapterFor((Class<T>) value.getClass()).toXml(serializer, value);
    }
}
