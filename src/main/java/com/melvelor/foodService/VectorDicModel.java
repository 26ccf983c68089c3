package com.melvelor.foodService;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of DicModel, read child by child from a SoapObject; a null one gives an empty list.
 */
public class VectorDicModel extends Vector<DicModel> {

    public VectorDicModel() {

    }

    public VectorDicModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            add(new DicModel((SoapObject) soapObject.getProperty(i)));
        }
    }
}
