/*
 * Stand-in for ksoap2-android, which no package registry serves: a small SOAP 1.1 client with
 * just the members that this app calls, written for it from its callers.
 */
package org.ksoap2.serialization;

import java.util.Vector;

/**
 * The name and type of one property of a KvmSerializable.
 */
public class PropertyInfo {

    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;
    public static final Class<?> VECTOR_CLASS = Vector.class;

    public String name;
    public Object type;
}
