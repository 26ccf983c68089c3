/*
 * Stand-in for ksoap2-android, which no package registry serves: a small SOAP 1.1 client with
 * just the members that this app calls, written for it from its callers.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * A Fault element in a reply's Body.
 */
public class SoapFault extends IOException {

    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
