/*
 * Builds one dictionary entry from a ksoap2 reply element, taking its Id and DisplayName
 * properties when they arrive as a SoapPrimitive or a String; VectorDicModel builds one of these
 * for each child of a list reply.
 */
package com.melvelor.foodService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * ksoap2 model for one dictionary entry, such as a grade: its id and the name shown for it.
 */
public class DicModel {

    public String id;
    public String displayName;

    public DicModel() {

    }

    /**
     * A null element, a missing property, or a value of any other type leaves that field null, so
     * callers must allow for a null id or displayName.
     */
    public DicModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Id")) {
            Object obj = soapObject.getProperty("Id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                id = j.toString();
            } else if (obj != null && obj instanceof String) {
                id = (String) obj;
            }
        }
        if (soapObject.hasProperty("DisplayName")) {
            Object obj = soapObject.getProperty("DisplayName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                displayName = j.toString();
            } else if (obj != null && obj instanceof String) {
                displayName = (String) obj;
            }
        }
    }
}
