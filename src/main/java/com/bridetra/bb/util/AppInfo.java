/*
 * Holds fixed constants for the application's display name and version label.
 */
package com.bridetra.bb.util;

/**
 * 应用程序信息类
 * @ClassName:AppInfo
 */
public class AppInfo {

	public static final String APP_NAME = "BB For Android";

	public static final String VERSION_NAME = "V1.0";

}
