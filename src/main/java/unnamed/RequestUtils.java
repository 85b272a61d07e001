/*
 * Gathers metadata for the SDK's HTTP requests: a signed login triplet, a timestamp, client
 * configuration values, and device and network identifiers. buildRequestParams returns these as a
 * list of QueryParam entries with URI-encoded values. buildQueryString returns the same kind of
 * data as an &-joined string. The device getters catch most failures and return an empty string or
 * null. There are also helpers to hash the account, encrypt a string and hide the soft keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RequestUtils {
	/**
	 * Hashes the getProfileValue53 value, using "anonymous" when it is empty, with bytes in the
	 * default charset.
	 */
	public static String getUserIdHash(){
		String userId = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getProfileValue53());
		if (ValidationUtils.isEmpty(userId)) {
			userId = "anonymous";
		}
		return HashUtils.hash(userId.getBytes());
	}
	
	/**
	 * Encodes the string as UTF-8 and encrypts it with ByteEncryptor's key. If encoding or
	 * encryption throws, it logs the message and returns null.
	 */
	public static byte[] encodeBytes(String clear){
		byte[] encodedData = null;
		try {
			byte[] clearData = clear.getBytes("utf-8");
			encodedData = ByteEncryptor.encrypt(clearData, 0, clearData.length, ByteEncryptor.getKey());
		} catch (Exception e) {
			if(e.getMessage() != null) Log.e("HttpTask", "getSpice exception = " + e.getMessage());
		}
		return encodedData;
	}
	
	/**
	 * Hides the keyboard only when an activity is given, the input method is active and a view has
	 * focus. Exceptions are printed, not thrown.
	 */
	public static void hideKeyboard(Activity activity){
        try {
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive() && activity.getCurrentFocus()!=null)  {
                	imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Each call takes one timestamp in whole seconds, used both in the signature and as a
	 * parameter, so the two always match.
	 */
	public static List<QueryParam> buildRequestParams() {
		List<QueryParam> params = new ArrayList<QueryParam>();
		
		final long now = System.currentTimeMillis() / 1000;
		// Login fields are added only when logged in. sign is the MD5 of account, userId, seconds
		// and the trimmed, upper-cased token, joined in that order. For example, account "a",
		// userId "7", time 1000 and token "xy" hash "a71000XY".
		if (FinancesSdk.getConfig().isLoggedIn()) {
			final String account = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getProfileValue53());
			final String token = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getProfileValue54()).trim();
			final String userId = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getUserId());
			final String sign = Md5Utils.md5(account + userId + String.valueOf(now) + token.toUpperCase() + "");

			if(ValidationUtils.isNotEmpty(account))
				params.add(new QueryParam("account", Uri.encode(account)));
			if(ValidationUtils.isNotEmpty(userId))
				params.add(new QueryParam("userId", Uri.encode(userId)));
			if(ValidationUtils.isNotEmpty(sign))
				params.add(new QueryParam("sign", sign));
		}
		
		// Added without an emptiness check, unlike the other entries.
		params.add(new QueryParam("", String.valueOf(now)));

		String str = FinancesSdk.getConfig().getPlatformCode();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("platform", Uri.encode(str)));
		str = FinancesSdk.getConfig().getVersionName();
		if(ValidationUtils.isNotEmpty(str)) {
			params.add(new QueryParam("version", Uri.encode(str)));
			params.add(new QueryParam("", Uri.encode(str)));
		}
		str = FinancesSdk.getConfig().getMarketCode();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("", Uri.encode(str)));
		str = FinancesSdk.getConfig().getDeviceId();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("deviceId", Uri.encode(str)));
		str = getImei();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("imei", Uri.encode(str)));
		str = getImsi();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("imsi", Uri.encode(str)));
		str = getMacAddress();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("mac", Uri.encode(str)));
		str = getBssid();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("routerMac", Uri.encode(str)));
		// getNetworkType returns 0, 1 or 2, which is turned into its decimal string.
		str = Integer.toString(getNetworkType());
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("netType", Uri.encode(str)));
		str = getSystemInfo();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("systemInfo", Uri.encode(str)));
		str = getSerialNumber();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("serialNumber", Uri.encode(str)));
		str = FinancesSdk.getConfig().getSdCardSerial();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("", Uri.encode(str)));
		str = getAndroidId();
		if(ValidationUtils.isNotEmpty(str))
			params.add(new QueryParam("", Uri.encode(str)));

		return params;
	}
	
	/**
	 * Builds the same kind of data as a query string through buildParam, which drops pairs with an
	 * empty key or value and URI-encodes the values.
	 */
	public static String buildQueryString() {
		StringBuilder buf = new StringBuilder();
        
		final long now = System.currentTimeMillis() / 1000;
		if (FinancesSdk.getConfig().isLoggedIn()) {
			final String accessToken = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getProfileValue53());
			final String sign = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getProfileValue54());
			final String userId = ValidationUtils.nullToEmpty(FinancesSdk.getConfig().getUserId());
			
			// Same signature recipe as buildRequestParams: MD5 over account, userId, seconds and
			// the trimmed, upper-cased getProfileValue54 value.
			final String checkString = Md5Utils.md5(accessToken + userId + String.valueOf(now) + sign.trim().toUpperCase() + "");
			
			buf.append(buildParam("account", accessToken)).append("&");	// account
			buf.append(buildParam("userId", userId)).append("&");	// userId
			buf.append(buildParam("sign", checkString)).append("&");	//sign
		}
		
		buf.append(buildParam("", now)).append("&");

		String str = FinancesSdk.getConfig().getPlatformCode();
		buf.append(buildParam("platform", str)).append("&");
		str = FinancesSdk.getConfig().getVersionName();
		buf.append(buildParam("version", str)).append("&");
		str = FinancesSdk.getConfig().getVersionName();
		buf.append(buildParam("", str)).append("&");
		str = FinancesSdk.getConfig().getMarketCode();
		buf.append(buildParam("", str)).append("&");
		str = FinancesSdk.getConfig().getDeviceId();
		buf.append(buildParam("deviceId", str)).append("&");
		str = FinancesSdk.getConfig().getSdCardSerial();
		buf.append(buildParam("", str)).append("&");
		buf.append(buildParam("imei", getImei())).append("&");
		buf.append(buildParam("imsi", getImsi())).append("&");
		buf.append(buildParam("mac", getMacAddress())).append("&");
		buf.append(buildParam("routerMac", getBssid())).append("&");
		buf.append(buildParam("netType", getNetworkType())).append("&");
		buf.append(buildParam("systemInfo", getSystemInfo())).append("&");
		buf.append(buildParam("serialNumber", getSerialNumber())).append("&");
		str = getAndroidId();
		buf.append(buildParam("", str));
        
		return buf.toString();
	}
	
	/**
	 * Returns an empty string for a null or empty key or value; otherwise returns key=value with
	 * only the value URI-encoded. Non-string values go through toString, so the long timestamp and
	 * the int network type work here.
	 */
	private static String buildParam(String key, Object value) {
		if (value == null || key == null) {
			return "";
		}

		final String str = value.toString();
		if (ValidationUtils.isEmpty(key) || ValidationUtils.isEmpty(str)) {
			return "";
		}

		return key + "=" + Uri.encode(str);
	}

	/**
	 * Returns the subscriber id, or an empty string if the telephony call throws, for example
	 * without phone-state permission. The platform call itself can also return null.
	 */
	public static String getImsi() {
		String deviceId = "";
		try {
			deviceId = ((TelephonyManager)FinancesSdk.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Throwable e) {
			
		}
		return deviceId;
	}
	/**
	 * Same pattern for the device id: an empty string when the call throws.
	 */
	public static String getImei() {
		String deviceId = "";
		try {
			deviceId = ((TelephonyManager)FinancesSdk.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Throwable e) {
			
		}
		return deviceId;
	}
	/**
	 * Returns null when there is no connection info, and an empty string when a call throws.
	 */
	public static String getMacAddress() {
		String macAddress = "";
		try {
			WifiManager wifiMan = (WifiManager) FinancesSdk.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiMan.getConnectionInfo();
	        macAddress = info == null ? null : info.getMacAddress();
		} catch (Throwable e) {
			
		}
        
		return macAddress;
	}
	/**
	 * Returns the BSSID of the current Wi-Fi connection, or an empty string when any call throws,
	 * including a dereference of null connection info.
	 */
	public static String getBssid() {
		String routerMac = "";
		try {
			WifiManager mWifiManager = (WifiManager)FinancesSdk.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
			routerMac = wifiInfo.getBSSID();
		} catch (Throwable e) {
			
		}
		return routerMac;
	}

	/**
	 * Maps the active connection to 0 for none or an unknown type, 1 for Wi-Fi and 2 for mobile.
	 * Unlike the other getters, it does not catch exceptions.
	 */
	public static int getNetworkType() {
		int iNetType = 0;

		ConnectivityManager manager = (ConnectivityManager) FinancesSdk.getContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isConnected()) {
			iNetType = 0; // no connection
		} else {
			String strNetworkType = netInfo.getTypeName();
			// Wifi
			if (strNetworkType.equalsIgnoreCase("WIFI")) {
				iNetType = 1;
			} else if (strNetworkType.equalsIgnoreCase("MOBILE")) {
				iNetType = 2;
			} else {
				iNetType = 0;
			}
		}

		return iNetType;
	}

	/**
	 * Returns null instead of throwing if the reflection fails.
	 */
	public static String getSystemInfo() {
		String systemInfo = null;
		try {
			systemInfo = getBuildInfo();
		} catch (Exception e) {

		}
		return systemInfo;
	}

	/**
	 * Reflects over each declared field of Build and reads it with get(null), which reads static
	 * fields. Each field becomes "name:value;", so a field MODEL with value X adds "MODEL:X;".
	 */
	public static String getBuildInfo() throws IllegalAccessException {
		Field[] fields = Build.class.getDeclaredFields();
		StringBuilder sb = new StringBuilder();
		for (Field field : fields) {
			field.setAccessible(true);
			String key = field.getName();
			sb.append(key).append(':').append(field.get(null)).append(';');
		}
		return sb.toString();
	}

	/**
	 * Build.SERIAL needs API level 9; older devices give null.
	 */
	public static String getSerialNumber(){
		return Build.VERSION.SDK_INT >= 9 ? Build.SERIAL : null;
	}

	/**
	 * Same API-level guard; returns the Settings.Secure ANDROID_ID string.
	 */
	public static String getAndroidId(){
		return Build.VERSION.SDK_INT >= 9 ? Settings.Secure.getString(FinancesSdk.getContext().getContentResolver(), Settings.Secure.ANDROID_ID) : null;
	}
}
