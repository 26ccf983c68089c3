/*
 * Maps platform names and SOAP protocol versions to fixed integer codes, and maps exact name
 * strings back to the matching constants.
 */
package com.melvelor.softService;

public class WS_Enums {
    
    public static enum E_Plat {
	/**
	 * Codes follow declaration order, 0 through 9, so each code equals the constant's ordinal.
	 */
	教师android(0),教师iOS(1),教师WPF(2),家长Android(3),家长iOS(4),幼儿园管理平台WPF(5),在成长管理平台WPF(6),在成长网站(7),接送系统Android(8),食堂系统Android(9);
	
	private int code=0;
	
	private E_Plat(int code){
	    this.code=code;
	}
	
	public int getCode(){
	    return code;
	}
	
	/**
	 * Matching is exact and case-sensitive, and any unlisted string returns null. A null argument
	 * throws NullPointerException, because equals is called on it.
	 */
	public static E_Plat fromString(String str){
	    if(str.equals("教师android")){
		return 教师android;
	    }
	    else if(str.equals("教师iOS")){
		return 教师iOS;
	    }
	    else if(str.equals("教师WPF")){
		return 教师WPF;
	    }
	    else if(str.equals("家长Android")){
		return 家长Android;
	    }
	    else if(str.equals("家长iOS")){
		return 家长iOS;
	    }
	    else if(str.equals("幼儿园管理平台WPF")){
		return 幼儿园管理平台WPF;
	    }
	    else if(str.equals("在成长管理平台WPF")){
		return 在成长管理平台WPF;
	    }
	    else if(str.equals("在成长网站")){
		return 在成长网站;
	    }
	    else if(str.equals("接送系统Android")){
		return 接送系统Android;
	    }
	    else if(str.equals("食堂系统Android")){
		return 食堂系统Android;
	    }
	    else{
		return null;
	    }
	}
    }

    public static enum SoapProtocolVersion {
	/**
	 * Codes 0, 1 and 2 likewise follow declaration order.
	 */
	Default(0), Soap11(1), Soap12(2);

	private int code = 0;

	private SoapProtocolVersion(int code) {
	    this.code = code;
	}

	public int getCode() {
	    return code;
	}

	/**
	 * For example, "Soap12" yields Soap12 (code 2), while "soap12" yields null.
	 */
	public static SoapProtocolVersion fromString(String str) {
	    if(str.equals("Default")){
		return Default;
	    }
	    else if(str.equals("Soap11")){
		return Soap11;
	    }
	    else if(str.equals("Soap12")){
		return Soap12;
	    }
	    else{
		return null;
	    }
	}
    }
}
