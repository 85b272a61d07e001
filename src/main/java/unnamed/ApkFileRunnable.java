package unnamed;

import com.jalvotra.moneymgr.app.service.DownloadApkService_;

import java.io.File;

/**
 * Opens the downloaded apk on the main thread.
 */
public class ApkFileRunnable implements Runnable {
	final DownloadApkService_ service;
	final File apkFile;

	public ApkFileRunnable(DownloadApkService_ service, File apkFile) {
		this.service = service;
		this.apkFile = apkFile;
	}

	@Override
	public void run() {
		DownloadApkService_.callSuperOpenApk(service, apkFile);
	}
}
