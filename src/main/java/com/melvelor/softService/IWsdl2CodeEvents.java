/*
 * Callbacks that SoftService fires around a request: start, success with its result, end, and
 * failure.
 */
package com.melvelor.softService;

public interface IWsdl2CodeEvents
{
	public void Wsdl2CodeStartedRequest();
	public void Wsdl2CodeFinished(String methodName, Object Data);
	public void Wsdl2CodeEndedRequest();
	public void Wsdl2CodeFinishedWithException(Exception ex);
}
