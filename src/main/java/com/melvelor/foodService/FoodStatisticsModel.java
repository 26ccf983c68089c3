/*
 * Maps a per-type statistics block from a ksoap2 SoapObject: a nested food grade list plus a type
 * id and name. The constructor passes the FoodGradeList child to VectorFoodGradeModel and copies
 * the strings. The KvmSerializable methods expose them back by index, with the list first at 0,
 * then TypeId and TypeName.
 */
package com.melvelor.foodService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FoodStatisticsModel implements KvmSerializable {

    public VectorFoodGradeModel foodGradeList;
    public String typeId;
    public String typeName;

    public FoodStatisticsModel() {

    }

    /**
     * Null input leaves every field null, and so does any element the response omits.
     */
    public FoodStatisticsModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("FoodGradeList")) {
            // Cast without a type check, so a FoodGradeList value that is not a SoapObject throws
            // ClassCastException.
            SoapObject j = (SoapObject) soapObject.getProperty("FoodGradeList");
            foodGradeList = new VectorFoodGradeModel(j);
        }
        if (soapObject.hasProperty("TypeId")) {
            Object obj = soapObject.getProperty("TypeId");
            // Only an exact SoapPrimitive or a String sets typeId; other value types leave it
            // null.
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
                return foodGradeList;
            case 1:
                return typeId;
            case 2:
                return typeName;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void getPropertyInfo(int propertyIndex,
                                @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
        // Index order here must match getProperty: 0 is the vector, 1 and 2 the strings.
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "FoodGradeList";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TypeId";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TypeName";
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

}
