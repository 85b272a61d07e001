/*
 * Static helpers that read facts about the app and device through the Context from AppGlobals: the
 * package version, the Android ID, Build fields read by reflection, and identifiers. getDeviceId2
 * falls back in a chain: the telephony device ID, then Build.SERIAL, then a random UUID stored in
 * preferences under "dvci", which later calls reuse. getSdCardSerial keeps its own UUID in a
 * hidden file on external storage. The remaining helpers build and resolve intents and inspect
 * running tasks and processes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"deprecation", "unchecked"})
public class DeviceInfo 
{
	public static String getVersionName() {
		// Stays "unknown" when the package lookup throws NameNotFoundException.
		String version = "unknown";
	        try {
	        	Context context = AppGlobals.getComponent().getContext();
	            PackageInfo packageInfo = context.getPackageManager()
	                    .getPackageInfo(context.getPackageName(), 0);
	            version = packageInfo.versionName;
	        } catch (PackageManager.NameNotFoundException e) 
	        {
	        }
	        return version;
	    }
	 
	 public static int getVersionCode() {
		 	// Stays -1 when the package lookup fails.
		 	int code = -1;
	        try {
	            Context context = AppGlobals.getComponent().getContext();
	            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	            code = packageInfo.versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	        }
	        return code;
	    }

	    public static String getAndroidId() {
	        // API level 8 and below get null without a settings query.
	        if (Build.VERSION.SDK_INT <= 8) {
	            return null;
	        } else {
	            return Settings.Secure.getString(AppGlobals.getComponent().getContext()
	                            .getContentResolver(),
	                    Settings.Secure.ANDROID_ID);
	        }
	    }
	    // Any exception from the reflection, including IllegalAccessException, gives null.
	    public static String getBuildInfoSafe() {
	        String buildFields = null;
	        try {
	            buildFields = getBuildFields();
	        } catch (Exception ex) {
	        }
	        return buildFields;
	    }

	    public static String getBuildFields() throws IllegalAccessException {
	        final Field[] fields = Build.class.getDeclaredFields();
	        StringBuilder sb = new StringBuilder();
	        for (Field field : fields) {
	            // The output is "NAME:value;" for each declared field. get(null) reads static
	            // fields; a non-static field would throw, and getBuildInfoSafe turns that into
	            // null.
	            field.setAccessible(true);
	            sb.append(field.getName()).append(':').append(field.get(null))
	                    .append(';');
	        }
	        return sb.toString();
	    }
	
	 
	 public static String getSdCardSerial()
	    {
	    	if(CollectionUtils.isExternalStorageReady())
	    	{
	    		BufferedReader reader = null;
	    		PrintWriter writer = null;
	    		String sd = null;
	    		try
	    		{
	    			File baseDir = Environment.getExternalStorageDirectory();
	    			File dir = new File(baseDir, "Android");
	    			if(!dir.exists())
	    			{
	    				// The result of mkdir is not checked. If the directory is missing, the
	    				// file write below throws and the method returns null.
	    				dir.mkdir();
	    			}
	    			File storeFile = new File(dir, ".SDCardSerialNumber");
	    			if(storeFile.exists())
	    			{
	    				reader = new BufferedReader(new FileReader(storeFile));
	    				sd = reader.readLine();
	    			}
	    			// When the file is absent, sd is still null here. A new 32-character hex UUID,
	    			// with the dashes removed, is then generated and written, replacing any old
	    			// file.
	    			if(ValidationUtils.isEmpty(sd))
	    			{
	    				sd = UUID.randomUUID().toString().replace("-", "");
	    				storeFile.delete();
	    				
	    				writer = new PrintWriter(new BufferedWriter(new FileWriter(storeFile)));
	    				writer.println(sd);
	    			}
	    		}
	    		catch(Exception e)
	    		{
	    			// Any storage or I/O failure returns null instead of a partial value.
	    			sd = null;
	    		}
	    		finally
	    		{
	    			CollectionUtils.closeQuietly(reader);
	    			// Closing the writer flushes its buffer, so the new value reaches the file
	    			// only at this point.
	    			CollectionUtils.closeQuietly(writer);
	    		}
	    		return sd;
	    	}
	    	return null;
	    }
	 
	 @SuppressLint("NewApi")
	public static String getDeviceId2()
	    {
	    	
	    	String value = null;
	    	Context context = AppGlobals.getComponent().getContext();
	    	try
	    	{
	    		// Reading the device ID can throw, for example a SecurityException when the
	    		// phone-state permission is missing. The exception is swallowed and the fallbacks
	    		// below run.
	    		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				value = tm.getDeviceId();
				
			}
	    	catch(Exception e)
	    	{
	    		
	    	}
			if(ValidationUtils.isBlank(value))
			{
				// Build.SERIAL is read only on Gingerbread and later.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				{
					value = Build.SERIAL;
				}
			}
			if(ValidationUtils.isBlank(value))
			{
				value = getOrCreateUuid(AppGlobals.getComponent());
			}
			return value;
		}
	 public static String getDeviceUuid()
	 {
		 return getOrCreateUuid(AppGlobals.getComponent());
	 }

	    // The first call generates the UUID and commits it synchronously. Later calls read it
	    // back, so it stays fixed until the app's preferences are cleared.
	    private static String getOrCreateUuid(BaseAppContext component) {
	    	PreferencesWrapper preferences = component.getPrefs();
			String uuid = preferences.getString("dvci",null);
	    	if(ValidationUtils.isBlank(uuid))
			{
				uuid = UUID.randomUUID().toString().replace("-", "");
				preferences.edit().putString("dvci", uuid).commit();
			}
			return uuid;
		}
	 
	    public static Intent createActivityIntent(Context context,Class<? extends Activity> activityClass)
	    {
	    	 // Sets an explicit component from the context's package and the given class, so the
	    	 // intent targets that activity directly.
	    	 Intent i = newIntent();
	     	i.setClass(context, activityClass);
	     	return i;
		}
		
        public static Intent newIntent() {
        	return new Intent();
        }

        /**
         * Returns true when another package's task is on top, or when this
         * process is found and is not at foreground importance.
         */
        @SuppressWarnings({ "deprecation" })
		public static boolean isAppInForeground()
        {
        	Context context =AppGlobals.getCurrentContext();
        	String pkgName = context.getPackageName();
        	
        	ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        	List<RunningTaskInfo> tasks = am == null ? null: am.getRunningTasks(1);
			// getRunningTasks(1) asks only for the top task, and the package of its top activity
			// is compared with this app's package.
			if(tasks != null && !tasks.isEmpty() && !ValidationUtils.equals(pkgName, tasks.get(0).topActivity.getPackageName()))
        	{
        		return true;
        	}
	        List<RunningAppProcessInfo> procs = am == null ? null: am.getRunningAppProcesses();
	        if(procs != null && !procs.isEmpty())
        	{
        		for(RunningAppProcessInfo proc: procs){
        			// Only the entry for this process's pid decides the result.
        			if(android.os.Process.myPid() == proc.pid)
        			{
        				boolean background = proc.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        				return background;
        			}
        		}
        	}
        	// Reached when the top task belongs to this app and no process entry matches this pid,
        	// or when no activity manager is available.
        	return false;
        }
        
        public static boolean isMainProcess(Context context)
        {
        	ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        	List<RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        	
        	String pkg = context.getPackageName();
        	// An empty process list or an empty package name counts as the main process.
        	if(CollectionUtils.isEmpty(procs) || ValidationUtils.isEmpty(pkg))
        	{
        		return true;
        	}
        	for(RunningAppProcessInfo proc: procs)
        	{
        		if(android.os.Process.myPid() == proc.pid)
        		{
        			// A process whose name differs from the package name, such as a secondary
        			// "package:suffix" process, is not the main one. If no entry matches this pid,
        			// the answer is true.
        			if(proc.processName != null && !ValidationUtils.equals(pkg, proc.processName))
        			{
        				return false;
        			}
        		}
        	}
        	return true;
        }

		public static boolean canResolveIntent(Context context, Intent intent) {
			PackageManager packageManager = context.getPackageManager();
			// GET_INTENT_FILTERS only adds filter data to the results. Any match at all counts as
			// resolvable.
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
			return (list != null && list.size() > 0);
		}
	
}
