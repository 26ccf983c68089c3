package com.melvelor.foodService;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Client for the IRefectoryService operations, in the shape of softService.SoftService: the sync
 * methods block on network I/O, so they must run off the main thread; the Async variants wrap them
 * in an AsyncTask and report through eventHandler.
 */
public class RefectoryService
{
	
	public String url, NAMESPACE;
	
	public int timeOut;
	
	public IWsdl2CodeEvents eventHandler;
	
	public RefectoryService(IWsdl2CodeEvents eventHandler, String Url)
	{
		NAMESPACE = "http://tempuri.org/";
		url = Url;
		timeOut = 15000;
		this.eventHandler = eventHandler;
	}
	
	public void ValidLoginAsync(final String userName, final String password) throws Exception
	{
		execute("ValidLogin", () -> ValidLogin(userName, password));
	}
	
	/**
	 * A wrong name or password gives a model whose schoolId is null.
	 */
	public TeacherAdminModel ValidLogin(String userName, String password)
	{
		SoapObject request = new SoapObject(NAMESPACE, "ValidLogin");
		request.addProperty("userName", userName);
		request.addProperty("password", password);
		Object result = call(request);
		return result == null ? null : new TeacherAdminModel((SoapObject)result);
	}
	
	public void GetGradeListAsync(final String schoolId, final String date) throws Exception
	{
		execute("GetGradeList", () -> GetGradeList(schoolId, date));
	}
	
	public VectorDicModel GetGradeList(String schoolId, String date)
	{
		Object result = call(byDate("GetGradeList", "schoolId", schoolId, date));
		return result == null ? null : new VectorDicModel((SoapObject)result);
	}
	
	public void GetAttendStatisticsAsync(final String schoolId, final String date) throws Exception
	{
		execute("GetAttendStatistics", () -> GetAttendStatistics(schoolId, date));
	}
	
	public VectorAttendStatisticsModel GetAttendStatistics(String schoolId, String date)
	{
		Object result = call(byDate("GetAttendStatistics", "schoolId", schoolId, date));
		return result == null ? null : new VectorAttendStatisticsModel((SoapObject)result);
	}
	
	public void GetClassAttendStatisticsAsync(final String gradeId, final String date) throws Exception
	{
		execute("GetClassAttendStatistics", () -> GetClassAttendStatistics(gradeId, date));
	}
	
	public VectorAttendStatisticsModel GetClassAttendStatistics(String gradeId, String date)
	{
		Object result = call(byDate("GetClassAttendStatistics", "gradeId", gradeId, date));
		return result == null ? null : new VectorAttendStatisticsModel((SoapObject)result);
	}
	
	public void GetFoodStatisticsAsync(final String schoolId, final String date) throws Exception
	{
		execute("GetFoodStatistics", () -> GetFoodStatistics(schoolId, date));
	}
	
	public VectorFoodStatisticsModel GetFoodStatistics(String schoolId, String date)
	{
		Object result = call(byDate("GetFoodStatistics", "schoolId", schoolId, date));
		return result == null ? null : new VectorFoodStatisticsModel((SoapObject)result);
	}
	
	/**
	 * Sends one crash report; true once the service has taken it.
	 */
	public boolean AddError(AddErrorModel model)
	{
		SoapObject request = new SoapObject(NAMESPACE, "AddError");
		request.addProperty("error", model);
		Object result = call(request);
		return result != null;
	}
	
	private SoapObject byDate(String methodName, String idName, String id, String date)
	{
		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(idName, id);
		request.addProperty("date", date);
		return request;
	}
	
	/**
	 * Runs operation in an AsyncTask: started, then ended, then finished with methodName and the
	 * result when there is one. Failures are reported from the worker thread, as in SoftService.
	 */
	private void execute(final String methodName, final Callable<Object> operation) throws Exception
	{
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
		AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>()
		{
			@Override
			protected void onPreExecute()
			{
				eventHandler.Wsdl2CodeStartedRequest();
			}
			
			@Override
			protected Object doInBackground(Void... params)
			{
				try
				{
					return operation.call();
				}
				catch (Exception e)
				{
					eventHandler.Wsdl2CodeFinishedWithException(e);
					e.printStackTrace();
					return null;
				}
			}
			
			@Override
			protected void onPostExecute(Object result)
			{
				eventHandler.Wsdl2CodeEndedRequest();
				if (result != null)
					eventHandler.Wsdl2CodeFinished(methodName, result);
			}
		};
		task.execute();
	}
	
	/**
	 * Posts request with the SOAPAction IRefectoryService/ plus its name and returns the result
	 * element, a SoapObject or a SoapPrimitive. A SOAP fault or an exception is reported through
	 * eventHandler and gives null.
	 */
	private Object call(SoapObject request)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try
		{
			String soapAction = NAMESPACE + "IRefectoryService/" + request.getName();
			androidHttpTransport.call(soapAction, envelope);
			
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
				SoapObject result = (SoapObject)retObj;
				if (result.getPropertyCount() > 0)
					return result.getProperty(0);
			}
		}
		catch (Exception e)
		{
			if (eventHandler != null)
				eventHandler.Wsdl2CodeFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}
}
