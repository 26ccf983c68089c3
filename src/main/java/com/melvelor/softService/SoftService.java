/*
 * Client for two SOAP 1.1 operations, GetSoftInfo and GetSoftDownloadPath, sent to url with an
 * action of NAMESPACE plus "ISoftService/" plus the operation name. Each operation has a blocking
 * form. It builds the request, calls HttpTransportSE with timeOut, and turns the first body child
 * into a SoftInfoModel or a String. Each also has an Async form that runs the blocking form on an
 * AsyncTask and reports through eventHandler. Faults and exceptions go to eventHandler when one is
 * set, and the blocking call then returns null or an empty string.
 */
package com.melvelor.softService;

import android.os.AsyncTask;

import com.melvelor.recipeinformation.BaseApplication;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoftService
{
	
	
	/**
	 * url copies BaseApplication.softServiceUrl when the object is built, so a later change to
	 * that value does not reach an existing instance.
	 */
	public String url, NAMESPACE;
	
	/**
	 * In milliseconds, passed straight to HttpTransportSE; the default 15000 is 15 seconds.
	 */
	public int timeOut;
	
	/**
	 * The Async methods need it to deliver results; the blocking methods use it only to report
	 * faults and exceptions.
	 */
	public IWsdl2CodeEvents eventHandler;
	
	public WS_Enums.SoapProtocolVersion soapVersion;
	
	public SoftService()
	{
		NAMESPACE = "http://tempuri.org/";
		url = BaseApplication.softServiceUrl;
		timeOut = 15000;
	}
	
	public SoftService(IWsdl2CodeEvents eventHandler)
	{
		NAMESPACE = "http://tempuri.org/";
		url = BaseApplication.softServiceUrl;
		timeOut = 15000;
		this.eventHandler = eventHandler;
	}
	
	public SoftService(IWsdl2CodeEvents eventHandler, String Url)
	{
		NAMESPACE = "http://tempuri.org/";
		url = Url;
		timeOut = 15000;
		this.eventHandler = eventHandler;
	}
	
	/**
	 * Takes seconds, unlike the field itself: 30 becomes 30000 ms through setTimeOut.
	 */
	public SoftService(IWsdl2CodeEvents eventHandler, String Url, int timeOutInSeconds)
	{
		NAMESPACE = "http://tempuri.org/";
		url = Url;
		setTimeOut(timeOutInSeconds);
		
		this.eventHandler = eventHandler;
	}
	
	
	
	/**
	 * Converts seconds to milliseconds, so 20 becomes 20000; above 2147483 seconds the product
	 * overflows int.
	 */
	public void setTimeOut(int seconds)
	{
		this.timeOut = seconds * 1000;
	}
	
	
	public void setUrl(String url)
	{
		this.url =  url;
	}
	
	

	/**
	 * Rejects a missing eventHandler up front, because the task delivers its result only through
	 * it.
	 */
	public void GetSoftInfoAsync(final int versionNum, final boolean versionNumSpecified, final WS_Enums.E_Plat platNum, final boolean platNumSpecified) throws Exception
	{
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
		else
			GetSoftInfoAsync(versionNum, versionNumSpecified, platNum, platNumSpecified, null);
	}
	
	public void GetSoftInfoAsync(final int versionNum, final boolean versionNumSpecified, final WS_Enums.E_Plat platNum, final boolean platNumSpecified, final List<HeaderProperty> headers) throws Exception
	{
		// onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
		// thread; by AsyncTask rules, execute must be called from the UI thread.
		@SuppressWarnings("rawtypes")
		AsyncTask<Void, Void, SoftInfoModel> task = new AsyncTask<Void, Void, SoftInfoModel>()
		{
			
			@Override
			@SuppressWarnings("unchecked")
			protected void onPreExecute()
			{
				eventHandler.Wsdl2CodeStartedRequest();
			}
			
			@Override
			protected SoftInfoModel doInBackground(Void... params)
			{
				return GetSoftInfo(versionNum, versionNumSpecified, platNum, platNumSpecified, headers);
			}
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			protected void onPostExecute(SoftInfoModel result)
			{
				// EndedRequest fires on every completion, but Finished fires only for a non-null
				// model. A fault or exception therefore reaches the handler only through
				// Wsdl2CodeFinishedWithException, which GetSoftInfo calls on the worker thread.
				eventHandler.Wsdl2CodeEndedRequest();
				if (result != null)
					eventHandler.Wsdl2CodeFinished("GetSoftInfo", result);
			}
		};
		task.execute();
	}

	
	public SoftInfoModel GetSoftInfo(int versionNum, boolean versionNumSpecified, WS_Enums.E_Plat platNum, boolean platNumSpecified)
	{
		return GetSoftInfo(versionNum, versionNumSpecified, platNum, platNumSpecified, null);
	}
	
	@SuppressWarnings("deprecation")
	public SoftInfoModel GetSoftInfo(int versionNum, boolean versionNumSpecified, WS_Enums.E_Plat platNum, boolean platNumSpecified, List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// implicitTypes leaves out xsi:type attributes, and dotNet sets ksoap2's namespace
		// handling for a .NET service.
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		SoapObject request = new SoapObject(NAMESPACE, "GetSoftInfo");
		

		request.addProperty("versionNum", versionNum);
		request.addProperty("versionNumSpecified", versionNumSpecified);
		// The enum is sent by its toString name; a null platNum throws NullPointerException here,
		// before the try block, so it is not reported to eventHandler.
		request.addProperty("platNum", platNum.toString());
		request.addProperty("platNumSpecified", platNumSpecified);
		

		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try
		{
			if (headers != null)
			{
				androidHttpTransport.call(NAMESPACE + "ISoftService/" + "GetSoftInfo", envelope, headers);
			}
			else
			{
				androidHttpTransport.call(NAMESPACE + "ISoftService/" + "GetSoftInfo", envelope);
			}
			
			// bodyIn holds either a SoapFault or the response wrapper; the wanted value is the
			// wrapper's first child.
			Object retObj = envelope.bodyIn;
			// A fault is reported but not thrown, so the method falls through to return null.
			if (retObj instanceof SoapFault)
			{
				SoapFault fault = (SoapFault)retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
			}
			else
			{
				// The casts assume the wrapper and its first child are SoapObjects; a
				// ClassCastException lands in the catch below.
				SoapObject result = (SoapObject)retObj;
				if (result.getPropertyCount() > 0)
				{
					Object obj = result.getProperty(0);
					return new SoftInfoModel((SoapObject)obj);
				}
			}
		}
		catch (Exception e)
		{
			// Transport, parse and cast failures are reported to the handler and logged, and the
			// method then returns null.
			if (eventHandler != null)
				eventHandler.Wsdl2CodeFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

	
	public void GetSoftDownloadPathAsync(final WS_Enums.E_Plat platNum, final boolean platNumSpecified) throws Exception
	{
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
		else
			GetSoftDownloadPathAsync(platNum, platNumSpecified, null);
	}
	
	public void GetSoftDownloadPathAsync(final WS_Enums.E_Plat platNum, final boolean platNumSpecified, final List<HeaderProperty> headers) throws Exception
	{
		@SuppressWarnings("rawtypes")
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
		{
			
			@Override
			@SuppressWarnings("unchecked")
			protected void onPreExecute()
			{
				eventHandler.Wsdl2CodeStartedRequest();
			}
			
			@Override
			protected String doInBackground(Void... params)
			{
				return GetSoftDownloadPath(platNum, platNumSpecified, headers);
			}
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			protected void onPostExecute(String result)
			{
				eventHandler.Wsdl2CodeEndedRequest();
				// GetSoftDownloadPath returns "" rather than null on failure, so this check passes
				// and Wsdl2CodeFinished still fires with an empty string.
				if (result != null)
					eventHandler.Wsdl2CodeFinished("GetSoftDownloadPath", result);
			}
		};
		task.execute();
	}

	
	public String GetSoftDownloadPath(WS_Enums.E_Plat platNum, boolean platNumSpecified)
	{
		return GetSoftDownloadPath(platNum, platNumSpecified, null);
	}
	
	@SuppressWarnings("deprecation")
	public String GetSoftDownloadPath(WS_Enums.E_Plat platNum, boolean platNumSpecified, List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		SoapObject request = new SoapObject(NAMESPACE, "GetSoftDownloadPath");
		

		// A null platNum throws here, outside the try, just as in GetSoftInfo.
		request.addProperty("platNum", platNum.toString());
		request.addProperty("platNumSpecified", platNumSpecified);
		

		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try
		{
			if (headers != null)
			{
				androidHttpTransport.call(NAMESPACE + "ISoftService/" + "GetSoftDownloadPath", envelope, headers);
			}
			else
			{
				androidHttpTransport.call(NAMESPACE + "ISoftService/" + "GetSoftDownloadPath", envelope);
			}
			
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault)
			{
				SoapFault fault = (SoapFault)retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
			}
			else
			{
				// Takes the first child as a SoapPrimitive's text or as a plain String; any other
				// type falls through to the empty-string return.
				SoapObject result = (SoapObject)retObj;
				if (result.getPropertyCount() > 0)
				{
					Object obj = result.getProperty(0);
					if (obj != null && obj.getClass().equals(SoapPrimitive.class))
					{
						SoapPrimitive j = (SoapPrimitive)obj;
						return j.toString();
					}
					else if (obj != null && obj instanceof String)
					{
						return (String)obj;
					}
				}
			}
		}
		catch (Exception e)
		{
			if (eventHandler != null)
				eventHandler.Wsdl2CodeFinishedWithException(e);
			e.printStackTrace();
		}
		// Faults, exceptions, empty responses and unexpected types all end here with "".
		return "";
	}


}
