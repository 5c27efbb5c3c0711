/*
 * Declares the string keys for a user configuration entry and for its username, password and
 * server fields.
 */
package fensaro.tstcManager.util;

public class CommonFunc{
	
	public static final String CONFIG = "USER_CONFIG";//配置文件
	public static final String CONFIG_USERNAME = "USERNAME";//配置文件用户账号字段
	public static final String CONFIG_PASSWORD = "PASSWORD";//配置文件用户密码字段
	public static final String CONFIG_SERVER = "SERVER";//配置文件登陆地址字段
	private static String Server = null;
	

}
