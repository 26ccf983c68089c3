package com.melvelor.foodService;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of FoodGradeModel, read child by child from a SoapObject; a null one gives an empty list.
 */
public class VectorFoodGradeModel extends Vector<FoodGradeModel> {

    public VectorFoodGradeModel() {

    }

    public VectorFoodGradeModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            add(new FoodGradeModel((SoapObject) soapObject.getProperty(i)));
        }
    }
}
