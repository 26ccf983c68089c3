package com.melvelor.foodService;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of AttendStatisticsModel, read child by child from a SoapObject; a null one gives an empty list.
 */
public class VectorAttendStatisticsModel extends Vector<AttendStatisticsModel> {

    public VectorAttendStatisticsModel() {

    }

    public VectorAttendStatisticsModel(SoapObject soapObject) {
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            add(new AttendStatisticsModel((SoapObject) soapObject.getProperty(i)));
        }
    }
}
