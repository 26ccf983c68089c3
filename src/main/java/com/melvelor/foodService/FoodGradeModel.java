/*
 * Maps a food entry from a ksoap2 SoapObject: id, name and a nested grade list. The constructor
 * reads the two strings the same way as the other models and hands the GradeList child to
 * VectorAttendStatisticsModel. The KvmSerializable methods expose the three values back by index:
 * 0 FoodId, 1 FoodName, 2 GradeList.
 */
package com.melvelor.foodService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FoodGradeModel implements KvmSerializable {

    public String foodId;
    public String foodName;
    public VectorAttendStatisticsModel gradeList;

    public FoodGradeModel() {

    }

    /**
     * Null input or absent elements leave the fields null.
     */
    public FoodGradeModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("FoodId")) {
            Object obj = soapObject.getProperty("FoodId");
            // Strings come from an exact SoapPrimitive's text or from a plain String value; other
            // types are ignored.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                foodId = j.toString();
            } else if (obj != null && obj instanceof String) {
                foodId = (String) obj;
            }
        }
        if (soapObject.hasProperty("FoodName")) {
            Object obj = soapObject.getProperty("FoodName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                foodName = j.toString();
            } else if (obj != null && obj instanceof String) {
                foodName = (String) obj;
            }
        }
        if (soapObject.hasProperty("GradeList")) {
            // The value is cast straight to SoapObject, so a GradeList that arrives as a primitive
            // throws ClassCastException.
            SoapObject j = (SoapObject) soapObject.getProperty("GradeList");
            gradeList = new VectorAttendStatisticsModel(j);
        }
    }

    @Override
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return foodId;
            case 1:
                return foodName;
            case 2:
                return gradeList;
        }
        // Any other index returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Three, one per field; must match getProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void getPropertyInfo(int propertyIndex,
                                @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FoodId";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FoodName";
                break;
            case 2:
                // VECTOR_CLASS marks the list so ksoap2 treats it as a sequence rather than a
                // single value.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "GradeList";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

}
