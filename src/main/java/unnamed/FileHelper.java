/*
 * Manages on-disk storage for the SDK. It picks a per-user base directory on external storage, or
 * the app data directory when that storage is not mounted. It extracts a zipped bundle from assets
 * into that directory and reads the bundle's version file. updateBundle ties these together: it
 * keeps an existing bundle whose version code is 280 or more, and otherwise deletes it and
 * extracts it again from assets. There are also small helpers for reading and writing whole text
 * files and for slicing a string between two tags.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONObject;

public class FileHelper {
	public static String appDirName = "/.financesdk";
	public static String debugDirName = "/financesdk_debug";
	/**
	 * Computed once, when the class loads, from the external storage root.
	 */
	public static String externalAppDir = Environment.getExternalStorageDirectory().getAbsolutePath() + appDirName;
	public static String externalDebugDir = Environment.getExternalStorageDirectory().getAbsolutePath() + debugDirName;
	public static String bundleFileName = "lanrovanFinancial.bundle";
	public static String versionFileName = "version.txt";
	
	public static String readFile(String path){
		return readFile(new File(path));
	}
	/**
	 * Joins the lines without separators, so line breaks are lost, and decodes with the platform
	 * default charset. A missing or unreadable file gives an empty string.
	 */
	public static String readFile(File file){
		String fileContent = "";
	    
	    // 判断文件是否存在
	    if (file.exists()) {
	    	InputStreamReader isr = null;
	    	BufferedReader br = null;
	    	FileInputStream fis = null;
	        try {
	        	fis = new FileInputStream(file);
	            // 构造InputStreamReader对象,编码与写入相同
	        	isr = new InputStreamReader(fis); // 通过字节流读字符

	            // 构造BufferedReader对象
	            br = new BufferedReader(isr);
	            StringBuffer sb = new StringBuffer();

	            String line = br.readLine(); // 读取第一条文本
	            while (line != null) {
	                sb.append(line); // 添加到StringBuffer中
	                line = br.readLine(); // 继续读取下一条文本
	            }
	            fileContent = sb.toString();
	        } catch (Exception e) {
	        	fileContent = "";
	        } finally {
	        	IoUtils.closeQuietly(isr);
	        	IoUtils.closeQuietly(br);
	        	IoUtils.closeQuietly(fis);
	        }
	    }
	    return fileContent;
	}
	
	/**
	 * Creates the file if needed and overwrites its content with the default charset. Returns
	 * false instead of throwing on any failure.
	 */
	public static boolean writeFile(String path, String content){
		File file = new File(path);
		try {
			if(!file.exists()) file.createNewFile();
			FileWriter fw = new FileWriter(file);
			BufferedWriter bfw = new BufferedWriter(fw);
			bfw.write(content);
			bfw.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Caches the app's data directory after the first successful lookup. A failure is logged and
	 * returns null, and the lookup is tried again on the next call.
	 */
	private static String cachedDataPath;
	public static String getDataPath(){
		if (cachedDataPath != null) return cachedDataPath;
		
		try {
			cachedDataPath = FinancesSdk.getContext().getPackageManager().getPackageInfo(FinancesSdk.getContext().getPackageName(), 0).applicationInfo.dataDir;
		} catch (Throwable e) {
			FinancesSdk.getLogger().error("FileHelper", "getDataPath", e);
			return null;
		}
		return cachedDataPath;
	}
	
	/**
	 * Makes sure the base directory exists, then keeps an extracted bundle whose version file
	 * reports at least 280. Otherwise it deletes the bundle and extracts it again. An unreadable
	 * version file reads as 0, which forces a fresh extraction.
	 */
	public static void updateBundle(){
		File outDir = new File(getBaseDir());
	    if (!outDir.exists()) {
	    	outDir.mkdirs();
	    }
	    
	    File outputFile = new File(getBaseDir() + "/" + bundleFileName);
	    if(outputFile.exists()){
	    	BundleVersionInfo lastInfo = readVersionInfo();
	    	if(lastInfo.versionCode >= 280) return;
	    	//else 文件过时了，先删掉
	    	FileHelper.deleteRecursively(outputFile);
	    }
	    extractBundle(FileHelper.getBaseDir());
	}
	
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Uses a fixed fallback id when the configured user id is empty, so each user gets a separate
	 * folder.
	 */
	private static String getUserSubDir(){
		String userId = FinancesSdk.getConfig().getUserId();
		if(ValidationUtils.isEmpty(userId)) userId = "/0";
		return "/" + userId;
	}
	
	/**
	 * Recomputed on every call from the mount state, debug mode and the current user id.
	 */
	public static String getBaseDir(){
		if(isExternalStorageMounted()){
			return FinancesSdk.isDebug() ? (externalDebugDir + getUserSubDir()) :
				(externalAppDir + getUserSubDir());
		}else{
			return FinancesSdk.isDebug() ? getDataPath() : getDataPath();
		}
	}
	
	/**
	 * Returns the text after the first openTag up to the next closeTag. It returns an empty string
	 * when content is null, when either tag is missing, or when nothing lies between the tags. For
	 * example, "a<x>hi</x>" gives start 1+3=4 and end 6, so the result is "hi".
	 */
	public static String substringBetween(String content, String openTag, String closeTag){
		if (content == null) {
			return "";
		}
		int start = content.indexOf(openTag);
		
		if (start > -1) {
			start = start + openTag.length();
		} else {
			return "";
		}

		int end = content.indexOf(closeTag, start);

		if (end > start) {
			return content.substring(start, end);
		} else {
			return "";
		}
	}
	
	/**
	 * Copies the zipped bundle from assets into path in 2048-byte chunks, then unzips it into
	 * getBaseDir(). Returns false if the copy or the unzip throws an IOException; the archive file
	 * itself is left in place.
	 */
	public static boolean extractBundle(String path){
        AssetManager assets = FinancesSdk.getContext().getResources().getAssets();
        if (assets == null) {
            return false;
        }
        final String bundleFileName = "lanrovanFinancial.bundle.zip";
        File file = new File(path, bundleFileName);
        InputStream is = null;
        OutputStream os = null;
        try {
        	is = assets.open(bundleFileName);
            os = new FileOutputStream(file);
            byte[] data = new byte[2048];
            int len;
            while ((len = is.read(data)) > 0) {
                os.write(data, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
        	IoUtils.closeQuietly(is);
        	IoUtils.closeQuietly(os);
        }
        // The streams are already closed here, so the archive is complete on disk before it is
        // unzipped.
        boolean succ = true;
        try {
            ZipUtils.unzipFile(file, FileHelper.getBaseDir());
        } catch (IOException e) {
            e.printStackTrace();
            succ = false;
        }
        return succ;
	}
	
	/**
	 * Walks f and deletes each regular file it finds beneath it.
	 */
	public static void deleteRecursively(File f){
		if (f.exists()) {
			if(f.isFile()){
				f.delete();
			}else if(f.isDirectory()){
				File[] files = f.listFiles();
				for (int j = 0; j < files.length; j++)
					deleteRecursively(files[j]);
			}
		}
	}
	
	/**
	 * Reads version.txt inside the extracted bundle directory as one JSON object with versionCode
	 * and url. Any failure, including a missing file, returns a new BundleVersionInfo with
	 * versionCode 0 and a null url, so callers never get null.
	 */
	public static BundleVersionInfo readVersionInfo(){
		FileInputStream inputStream = null;
		BufferedReader reader = null;
		InputStreamReader isr = null;
		try {
			File file = new File(FileHelper.getBaseDir() + "/" + FileHelper.bundleFileName + "/" + FileHelper.versionFileName);

			inputStream = new FileInputStream(file);
            // 构造InputStreamReader对象,编码与写入相同
			isr = new InputStreamReader(inputStream); // 通过字节流读字符

            // 构造BufferedReader对象
            reader = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();

            String line = reader.readLine(); // 读取第一条文本
            while (line != null) {
                sb.append(line); // 添加到StringBuffer中
                line = reader.readLine(); // 继续读取下一条文本
            }
			JSONObject jsonObject = new JSONObject(sb.toString());
			BundleVersionInfo mInfo = new BundleVersionInfo();
			mInfo.versionCode = jsonObject.optInt("versionCode");
			mInfo.url = jsonObject.optString("url");
			return mInfo;
		} catch (Exception e) {
		}finally{
			IoUtils.closeQuietly(isr);
			IoUtils.closeQuietly(reader);
			IoUtils.closeQuietly(inputStream);
		}
		return new BundleVersionInfo();
	}
}
