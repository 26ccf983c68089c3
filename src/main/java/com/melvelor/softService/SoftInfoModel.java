/*
 * Maps one SOAP response object onto a flat set of public int, boolean and string fields, and
 * exposes the same fields to ksoap2 through KvmSerializable. The SoapObject constructor reads each
 * field by its wire name. It accepts either a SoapPrimitive, whose text is parsed, or a value that
 * is already typed. getProperty, getPropertyInfo and getPropertyCount describe the fields by a
 * shared index from 0 to 21, so the library can serialize the object. A property that is missing
 * or null leaves its field at the Java default.
 */
package com.melvelor.softService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The three describing methods must stay in step: a new field needs a case in getProperty, a case
 * in getPropertyInfo with the same index, and a higher count in getPropertyCount.
 */
public class SoftInfoModel implements KvmSerializable {

	public int isMustUpgrade;
	/**
	 * Like the other Specified flags, this is read on its own and stays false unless the response
	 * carries text that parses to true.
	 */
	public boolean isMustUpgradeSpecified;
	public String pathAlbumPhoto;
	public String pathAlbumVideo;
	public String pathCartoon;
	public String pathCommunication;
	public String pathCourseware;
	public String pathDrawbook;
	public String pathMusic;
	public String pathNotice;
	public String pathStudentPhoto;
	public String pathTeacherFile;
	public String pathTeacherPhoto;
	public int port;
	public boolean portSpecified;
	public String pushUrl;
	public String softUrl;
	public String uploadIp;
	public String versionName;
	public int versionNum;
	public boolean versionNumSpecified;
	public String wCFServiceUrl;
	
	/**
	 * Leaves every int at 0, every boolean at false and every string at null; the fields are
	 * public, so they can be set directly.
	 */
	public SoftInfoModel()
	{}
	
	/**
	 * Copies values from a response object by wire name; each property is optional and is read on
	 * its own, so a missing one leaves only that field at its default.
	 */
	public SoftInfoModel(SoapObject soapObject)
	{
		// A null argument gives the same all-default object as the no-argument constructor.
		if(soapObject == null)
			return;
		
		if (soapObject.hasProperty("IsMustUpgrade"))
		{
			Object obj = soapObject.getProperty("IsMustUpgrade");
			// The check is an exact class match, so a SoapPrimitive is parsed from its text: "1"
			// becomes 1. Text that is not a decimal int makes Integer.parseInt throw
			// NumberFormatException out of the constructor.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				isMustUpgrade = Integer.parseInt(j.toString());
			}else if (obj!= null && obj instanceof Number){
				isMustUpgrade = (Integer) obj;
			}
		}
		if (soapObject.hasProperty("IsMustUpgradeSpecified"))
		{
			Object obj = soapObject.getProperty("IsMustUpgradeSpecified");
			// Boolean.parseBoolean gives true only for "true" in any letter case, so "True" sets
			// true while "1" or "yes" sets false.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				isMustUpgradeSpecified = Boolean.parseBoolean(j.toString());
			}else if (obj!= null && obj instanceof Boolean){
				isMustUpgradeSpecified = (Boolean) obj;
			}
		}
		if (soapObject.hasProperty("PathAlbumPhoto"))
		{
			Object obj = soapObject.getProperty("PathAlbumPhoto");
			// String properties take the primitive's text as it is, or a String value directly;
			// any other type leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) obj;
				pathAlbumPhoto = j.toString();
				}
				else if (obj!= null && obj instanceof String){
					pathAlbumPhoto = (String) obj;
				}
		}
		if (soapObject.hasProperty("PathAlbumVideo"))
		{
			Object obj = soapObject.getProperty("PathAlbumVideo");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathAlbumVideo = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathAlbumVideo = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathCartoon"))
		{
			Object obj = soapObject.getProperty("PathCartoon");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathCartoon = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathCartoon = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathCommunication"))
		{
			Object obj = soapObject.getProperty("PathCommunication");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathCommunication = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathCommunication = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathCourseware"))
		{
			Object obj = soapObject.getProperty("PathCourseware");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathCourseware = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathCourseware = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathDrawbook"))
		{
			Object obj = soapObject.getProperty("PathDrawbook");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathDrawbook = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathDrawbook = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathMusic"))
		{
			Object obj = soapObject.getProperty("PathMusic");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathMusic = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathMusic = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathNotice"))
		{
			Object obj = soapObject.getProperty("PathNotice");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathNotice = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathNotice = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathStudentPhoto"))
		{
			Object obj = soapObject.getProperty("PathStudentPhoto");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathStudentPhoto = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathStudentPhoto = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathTeacherFile"))
		{
			Object obj = soapObject.getProperty("PathTeacherFile");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathTeacherFile = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathTeacherFile = (String) obj;
			}
		}
		if (soapObject.hasProperty("PathTeacherPhoto"))
		{
			Object obj = soapObject.getProperty("PathTeacherPhoto");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pathTeacherPhoto = j.toString();
			}else if (obj!= null && obj instanceof String){
				pathTeacherPhoto = (String) obj;
			}
		}
		// Parsed the same way as IsMustUpgrade: "8080" becomes 8080, and an absent Port leaves 0.
		if (soapObject.hasProperty("Port"))
		{
			Object obj = soapObject.getProperty("Port");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				port = Integer.parseInt(j.toString());
			}else if (obj!= null && obj instanceof Number){
				port = (Integer) obj;
			}
		}
		// Read apart from Port; the constructor does not tie one value to the other.
		if (soapObject.hasProperty("PortSpecified"))
		{
			Object obj = soapObject.getProperty("PortSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				portSpecified = Boolean.parseBoolean(j.toString());
			}else if (obj!= null && obj instanceof Boolean){
				portSpecified = (Boolean) obj;
			}
		}
		if (soapObject.hasProperty("PushUrl"))
		{
			Object obj = soapObject.getProperty("PushUrl");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				pushUrl = j.toString();
			}else if (obj!= null && obj instanceof String){
				pushUrl = (String) obj;
			}
		}
		if (soapObject.hasProperty("SoftUrl"))
		{
			Object obj = soapObject.getProperty("SoftUrl");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				softUrl = j.toString();
			}else if (obj!= null && obj instanceof String){
				softUrl = (String) obj;
			}
		}
		if (soapObject.hasProperty("UploadIp"))
		{
			Object obj = soapObject.getProperty("UploadIp");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				uploadIp = j.toString();
			}else if (obj!= null && obj instanceof String){
				uploadIp = (String) obj;
			}
		}
		if (soapObject.hasProperty("VersionName"))
		{
			Object obj = soapObject.getProperty("VersionName");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				versionName = j.toString();
			}else if (obj!= null && obj instanceof String){
				versionName = (String) obj;
			}
		}
		// Parsed as an int, so "12" gives 12; a value such as "1.2" throws NumberFormatException.
		if (soapObject.hasProperty("VersionNum"))
		{
			Object obj = soapObject.getProperty("VersionNum");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				versionNum = Integer.parseInt(j.toString());
			}else if (obj!= null && obj instanceof Number){
				versionNum = (Integer) obj;
			}
		}
		if (soapObject.hasProperty("VersionNumSpecified"))
		{
			Object obj = soapObject.getProperty("VersionNumSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				versionNumSpecified = Boolean.parseBoolean(j.toString());
			}else if (obj!= null && obj instanceof Boolean){
				versionNumSpecified = (Boolean) obj;
			}
		}
		// The wire name is WCFServiceUrl while the field is wCFServiceUrl; getPropertyInfo must
		// give the wire name, not the field name.
		if (soapObject.hasProperty("WCFServiceUrl"))
		{
			Object obj = soapObject.getProperty("WCFServiceUrl");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j = (SoapPrimitive) obj;
				wCFServiceUrl = j.toString();
			}else if (obj!= null && obj instanceof String){
				wCFServiceUrl = (String) obj;
			}
		}
	}

	/**
	 * Returns the field at a fixed index, with int and boolean values boxed; any index outside 0
	 * to 21 returns null. The numbering must match getPropertyInfo, so index 13 is Port in both.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		Object obj=null;
		switch (propertyIndex) {
		case 0:
			obj=isMustUpgrade;
			break;
		case 1:
			obj=isMustUpgradeSpecified;
			break;
		case 2:
			obj=pathAlbumPhoto;
			break;
		case 3:
			obj=pathAlbumVideo;
			break;
		case 4:
			obj=pathCartoon;
			break;
		case 5:
			obj=pathCommunication;
			break;
		case 6:
			obj=pathCourseware;
			break;
		case 7:
			obj=pathDrawbook;
			break;
		case 8:
			obj=pathMusic;
			break;
		case 9:
			obj=pathNotice;
			break;
		case 10:
			obj=pathStudentPhoto;
			break;
		case 11:
			obj=pathTeacherFile;
			break;
		case 12:
			obj=pathTeacherPhoto;
			break;
		case 13:
			// Boxed to Integer, which matches INTEGER_CLASS at the same index in getPropertyInfo.
			obj=port;
			break;
		case 14:
			obj=portSpecified;
			break;
		case 15:
			obj=pushUrl;
			break;
		case 16:
			obj=softUrl;
			break;
		case 17:
			obj=uploadIp;
			break;
		case 18:
			obj=versionName;
			break;
		case 19:
			obj=versionNum;
			break;
		case 20:
			obj=versionNumSpecified;
			break;
		case 21:
			obj=wCFServiceUrl;
			break;
		}

		return obj;
		
	}
	
	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo, because ksoap2 walks
	 * indexes 0 to count minus 1.
	 */
	@Override
	public int getPropertyCount() {
		return 22;
	}
	
	/**
	 * Fills the caller's PropertyInfo with the wire name and type for an index; an index outside 0
	 * to 21 leaves info unchanged. The names match those read by the SoapObject constructor, so a
	 * serialized object uses the same element names it was parsed from.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			// INTEGER_CLASS, BOOLEAN_CLASS and STRING_CLASS tell the serializer how to write each
			// boxed value that getProperty returns.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "IsMustUpgrade";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsMustUpgradeSpecified";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathAlbumPhoto";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathAlbumVideo";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathCartoon";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathCommunication";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathCourseware";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathDrawbook";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathMusic";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathNotice";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathStudentPhoto";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathTeacherFile";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PathTeacherPhoto";
			break;
		case 13:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Port";
			break;
		case 14:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "PortSpecified";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PushUrl";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SoftUrl";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UploadIp";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VersionName";
			break;
		case 19:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "VersionNum";
			break;
		case 20:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "VersionNumSpecified";
			break;
		// The last index, 21, is why getPropertyCount returns 22.
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WCFServiceUrl";
			break;
		}
		
	}
	
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}
