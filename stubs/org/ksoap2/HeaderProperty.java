/*
 * Stand-in for ksoap2-android, which no package registry serves: a small SOAP 1.1 client with
 * just the members that this app calls, written for it from its callers.
 */
package org.ksoap2;

/**
 * One extra HTTP header sent with a call.
 */
public class HeaderProperty {

    public final String key;
    public final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
