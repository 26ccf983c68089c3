/*
 * Stand-in for ksoap2-android, which no package registry serves: a small SOAP 1.1 client with
 * just the members that this app calls, written for it from its callers.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * A model that is sent as an element whose children are its numbered properties.
 */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info);

    void setProperty(int index, Object value);
}
