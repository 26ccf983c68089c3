/*
 * Holds the OS release, model and device ID read by BaseApplication.getDeviceModel.
 */
package com.melvelor.model;

/**
 * 设备相关信息
 */
public class DeviceModel {
	public String SystemVersion;
	public String deviceName;
	public String DeviceId;
}
