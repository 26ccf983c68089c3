/*
 * Stand-in for ksoap2-android, which no package registry serves: a small SOAP 1.1 client with
 * just the members that this app calls, written for it from its callers.
 */
package org.ksoap2;

/**
 * A SOAP envelope: bodyOut is sent, bodyIn is what came back.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
