/*
 * Carries an error report for a ksoap2 SOAP call: six fields filled from a response SoapObject and
 * exposed back to ksoap2 by index. The constructor copies each named property it finds.
 * getPropertyCount, getProperty and getPropertyInfo must agree on one index order, 0 ErrorMsg
 * through 5 VersionName, since ksoap2 pairs each value with its name and type by that index.
 */
package com.melvelor.foodService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AddErrorModel implements KvmSerializable {

    public String errorMsg;
    public String osName;
    public String phoneName;
    public int plat;
    public boolean platSpecified;
    public String versionName;

    public AddErrorModel() {

    }

    /**
     * A null object or a missing property leaves its field at the Java default: null for the
     * strings, 0 for plat, false for platSpecified.
     */
    public AddErrorModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ErrorMsg")) {
            Object obj = soapObject.getProperty("ErrorMsg");
            // The class must equal SoapPrimitive exactly, so a subclass falls to the instanceof
            // branch; a plain String value is taken as is, and any other type leaves the field
            // unchanged.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                errorMsg = j.toString();
            } else if (obj != null && obj instanceof String) {
                errorMsg = (String) obj;
            }
        }
        if (soapObject.hasProperty("OsName")) {
            Object obj = soapObject.getProperty("OsName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                osName = j.toString();
            } else if (obj != null && obj instanceof String) {
                osName = (String) obj;
            }
        }
        if (soapObject.hasProperty("PhoneName")) {
            Object obj = soapObject.getProperty("PhoneName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                phoneName = j.toString();
            } else if (obj != null && obj instanceof String) {
                phoneName = (String) obj;
            }
        }
        if (soapObject.hasProperty("Plat")) {
            Object obj = soapObject.getProperty("Plat");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // Integer.parseInt throws NumberFormatException on text such as "2.0" or an empty
                // value, which aborts the whole constructor; "3" gives plat 3.
                plat = Integer.parseInt(j.toString());
            } else if (obj != null && obj instanceof Number) {
                // Only an Integer survives this cast; a Long or Double passes the Number check but
                // throws ClassCastException.
                plat = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("PlatSpecified")) {
            Object obj = soapObject.getProperty("PlatSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or
                // "yes" gives false.
                platSpecified = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                platSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("VersionName")) {
            Object obj = soapObject.getProperty("VersionName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                versionName = j.toString();
            } else if (obj != null && obj instanceof String) {
                versionName = (String) obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return errorMsg;
            case 1:
                return osName;
            case 2:
                return phoneName;
            case 3:
                // The int and boolean are boxed to Integer and Boolean on return.
                return plat;
            case 4:
                return platSpecified;
            case 5:
                return versionName;
        }
        // Indexes outside 0 to 5 return null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must match the six indexes handled by getProperty and getPropertyInfo.
        return 6;
    }

    @Override
    public void getPropertyInfo(int propertyIndex,
                                @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
        // Names must match the SOAP element names read by the constructor; an index outside 0 to 5
        // leaves info untouched.
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ErrorMsg";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "OsName";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PhoneName";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Plat";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "PlatSpecified";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VersionName";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

}
