package com.melvelor.foodService;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of FoodStatisticsModel, read child by child from a SoapObject; a null one gives an empty list.
 */
public class VectorFoodStatisticsModel extends Vector<FoodStatisticsModel> {

    public VectorFoodStatisticsModel() {

    }

    public VectorFoodStatisticsModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            add(new FoodStatisticsModel((SoapObject) soapObject.getProperty(i)));
        }
    }
}
