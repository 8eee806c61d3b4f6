// Stand-in for the AppLovin SDK's parsed markup response (the SDK is not served): an XML element read from a response body.
package com.applovin.impl.sdk.utils;

public class ResponseData extends Worker {
    /** As a request's default response: the body is to be parsed as XML. */
    public static final ResponseData PARSER = new ResponseData("", null);

    public ResponseData(String name, Worker parent) {
        super(name, parent);
    }
}
