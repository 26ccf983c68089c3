/*
 * Callbacks for a request: start, result by method name, failure, and end.
 */
package com.melvelor.foodService;

public  interface IWsdl2CodeEvents {
    void Wsdl2CodeStartedRequest();
    void Wsdl2CodeFinished(String methodName, Object Data);
    void Wsdl2CodeFinishedWithException(Exception ex);
    void Wsdl2CodeEndedRequest();
}
