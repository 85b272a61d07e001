/*
 * Background thread that deletes the old bundle directory under the base dir and unzips the
 * downloaded file into the base dir. It then posts UnzipSuccessRunnable or UnzipFailRunnable to
 * the handler, so the callbacks run on the handler's thread, not on this one.
 */
package unnamed;

import android.os.Handler;

import java.io.File;

class UnzipThread extends Thread {

	final BundleDownloadCallback owner2;

	final File zipFile;

	final Handler handler;

	UnzipThread(BundleDownloadCallback owner, File file, Handler handler) {
		owner2 = owner;
		zipFile = file;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// 删除旧的解压目录
			FileHelper.deleteRecursively(new File(FileHelper.getBaseDir() + "/" + FileHelper.bundleFileName));
			// 解压文件
			try {
				ZipUtils.unzipFile(zipFile, FileHelper.getBaseDir());
				handler.post(new UnzipSuccessRunnable(this));
			} catch (final Exception e) {
				FinancesSdk.getLogger().error("h5", "unZipFile Failed");
				handler.post(new UnzipFailRunnable(this));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
