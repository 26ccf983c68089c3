/*
 * Turns a SOAP response object into eleven public fields and gives them back to ksoap2 through the
 * KvmSerializable index interface. The constructor looks up each named property and copies it only
 * if it is present and not null. A SoapPrimitive is converted through its text, and an already
 * typed value is cast directly. Fields whose property is missing keep their Java defaults (null,
 * 0, false). getProperty, getPropertyInfo and getPropertyCount share one index order, 0 to 10, and
 * must be changed together.
 */
package com.melvelor.foodService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TeacherAdminModel implements KvmSerializable {
	public TeacherAdminModel(){}
	/**
	 * A null soapObject returns at once, leaving every field at its default rather than throwing.
	 */
	public TeacherAdminModel(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("CurrentYearId"))
		{
			Object obj = soapObject.getProperty("CurrentYearId");
			// The exact class comparison only matches a plain SoapPrimitive; any other object
			// falls through to the instanceof branch below.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				currentYearId = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				currentYearId = (String)obj;	
			}
		}
		if (soapObject.hasProperty("FullPhoto"))
		{
			Object obj = soapObject.getProperty("FullPhoto");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				fullPhoto = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				fullPhoto = (String)obj;	
			}
		}
		if (soapObject.hasProperty("HeaderPhoto"))
		{
			Object obj = soapObject.getProperty("HeaderPhoto");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				headerPhoto = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				headerPhoto = (String)obj;	
			}
		}
		if (soapObject.hasProperty("IsSuperAdmin"))
		{
			Object obj = soapObject.getProperty("IsSuperAdmin");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// parseInt throws NumberFormatException on non-numeric text, so "1" gives 1 but an
				// empty or "true" value aborts construction.
				isSuperAdmin = Integer.parseInt(j.toString());	
			}
			else if (obj!= null && obj instanceof Number){
				isSuperAdmin = (Integer)obj;	
			}
		}
		if (soapObject.hasProperty("IsSuperAdminSpecified"))
		{
			Object obj = soapObject.getProperty("IsSuperAdminSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// parseBoolean never throws: only "true" in any letter case gives true, and
				// anything else, such as "1", gives false.
				isSuperAdminSpecified = Boolean.parseBoolean(j.toString());	
			}
			else if (obj!= null && obj instanceof Boolean){
				isSuperAdminSpecified = (Boolean)obj;	
			}
		}
		if (soapObject.hasProperty("PositionName"))
		{
			Object obj = soapObject.getProperty("PositionName");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				positionName = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				positionName = (String)obj;	
			}
		}
		if (soapObject.hasProperty("SchoolId"))
		{
			Object obj = soapObject.getProperty("SchoolId");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				schoolId = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				schoolId = (String)obj;	
			}
		}
		if (soapObject.hasProperty("SchoolLogo"))
		{
			Object obj = soapObject.getProperty("SchoolLogo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				schoolLogo = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				schoolLogo = (String)obj;	
			}
		}
		if (soapObject.hasProperty("SchoolName"))
		{
			Object obj = soapObject.getProperty("SchoolName");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				schoolName = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				schoolName = (String)obj;	
			}
		}
		if (soapObject.hasProperty("TeacherId"))
		{
			Object obj = soapObject.getProperty("TeacherId");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				teacherId = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				teacherId = (String)obj;	
			}
		}
		if (soapObject.hasProperty("TeacherName"))
		{
			Object obj = soapObject.getProperty("TeacherName");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				teacherName = j.toString();	
			}
			else if (obj!= null && obj instanceof String){
				teacherName = (String)obj;	
			}
		}
		
	}
	/**
	 * The string fields stay null when the response omits them, and callers such as the login
	 * screen test schoolId for null.
	 */
	public String currentYearId;
	public String fullPhoto;
	public String headerPhoto;
	public int isSuperAdmin;
	public boolean isSuperAdminSpecified;
	public String positionName;
	public String schoolId;
	public String schoolLogo;
	public String schoolName;
	public String teacherId;
	public String teacherName;	
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0:
        	return this.currentYearId;
		case 1:
        	return this.fullPhoto;
		case 2:
        	return this.headerPhoto;
		case 3:
        	return this.isSuperAdmin;
		case 4:
        	return this.isSuperAdminSpecified;
		case 5:
        	return this.positionName;
		case 6:
        	return this.schoolId;
		case 7:
        	return this.schoolLogo;
		case 8:
        	return this.schoolName;
		case 9:
        	return this.teacherId;
		case 10:
        	return this.teacherName;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 11;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "CurrentYearId";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "FullPhoto";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "HeaderPhoto";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "IsSuperAdmin";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "IsSuperAdminSpecified";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "PositionName";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "SchoolId";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "SchoolLogo";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "SchoolName";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "TeacherId";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "TeacherName";
			break;
		}		
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
