/*
 * Holds per-type counts taken from a ksoap2 SoapObject: two integers, each with its own Specified
 * flag, plus a type id and name. The SoapObject constructor reads each element by name, and the
 * three KvmSerializable methods expose the same six values back to ksoap2 under one shared index
 * order, 0 AttendNum through 5 TypeName.
 */
package com.melvelor.foodService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AttendStatisticsModel implements KvmSerializable {

    public int attendNum;
    public boolean attendNumSpecified;
    public int totalNum;
    public boolean totalNumSpecified;
    public String typeId;
    public String typeName;

    public AttendStatisticsModel() {

    }

    /**
     * Null input or an absent element keeps the default value: 0, false or null. Elements are read
     * independently, so a count can be set while its Specified flag stays false.
     */
    public AttendStatisticsModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("AttendNum")) {
            Object obj = soapObject.getProperty("AttendNum");
            // An exact SoapPrimitive is converted from its text; other value types fall through to
            // the instanceof branch, and anything else is ignored.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // For text "12" attendNum becomes 12; non-numeric or empty text throws
                // NumberFormatException out of the constructor.
                attendNum = Integer.parseInt(j.toString());
            } else if (obj != null && obj instanceof Number) {
                // The cast succeeds only for an Integer; another Number such as a Long throws
                // ClassCastException.
                attendNum = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("AttendNumSpecified")) {
            Object obj = soapObject.getProperty("AttendNumSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // Any text other than "true", ignoring case, yields false.
                attendNumSpecified = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                attendNumSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("TotalNum")) {
            Object obj = soapObject.getProperty("TotalNum");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // Same conversion as attendNum: "40" gives 40, and unparsable text throws.
                totalNum = Integer.parseInt(j.toString());
            } else if (obj != null && obj instanceof Number) {
                totalNum = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("TotalNumSpecified")) {
            Object obj = soapObject.getProperty("TotalNumSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                totalNumSpecified = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                totalNumSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("TypeId")) {
            Object obj = soapObject.getProperty("TypeId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                typeId = j.toString();
            } else if (obj != null && obj instanceof String) {
                typeId = (String) obj;
            }
        }
        if (soapObject.hasProperty("TypeName")) {
            Object obj = soapObject.getProperty("TypeName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                typeName = j.toString();
            } else if (obj != null && obj instanceof String) {
                typeName = (String) obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                // Primitives are returned boxed, so ksoap2 receives Integer and Boolean objects.
                return attendNum;
            case 1:
                return attendNumSpecified;
            case 2:
                return totalNum;
            case 3:
                return totalNumSpecified;
            case 4:
                return typeId;
            case 5:
                return typeName;
        }
        // Unknown indexes return null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Six, matching the cases in getProperty and getPropertyInfo; changing one needs the
        // others changed too.
        return 6;
    }

    @Override
    public void getPropertyInfo(int propertyIndex,
                                @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
        // Types and names for each index must stay in step with getProperty; an index outside 0 to
        // 5 leaves info as it was.
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "AttendNum";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "AttendNumSpecified";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TotalNum";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "TotalNumSpecified";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TypeId";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TypeName";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

}
