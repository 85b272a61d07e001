/*
 * After the resource updater's version check, reads the stored forced and recommended package info
 * and compares it with the local version info. A qualifying forced package is handed to the
 * unzipper with the container's download listener attached. A qualifying recommended package makes
 * the container ask the user through its update dialog. Otherwise the update is marked finished
 * and pending pages are opened.
 */
package unnamed;

class ContainerUpdateListener implements ResourceUpdateListener {
	final FragmentContainerFragment container;

	ContainerUpdateListener(FragmentContainerFragment container) {
		this.container = container;
	}

	@Override
	public void onVersionCheck() {
		// When the container is hidden nothing happens, so updateFinished stays false and
		// onBecomeVisible runs checkUpdates again later.
		if (container.isVisibleToUser()) {
			ProfilePreferences sp = new ProfilePreferences(container.getActivity());
			String forceDownloadUrl = sp.getString("sdk_version_info_re_force_path", null);
			String forceDownloadMd5 = sp.getString("sdk_version_info_re_force_md5", null);
			int forceDownloadFrameworkVersionCode = sp.getInt("sdk_version_info_re_force_version", -1);
			String recommendDownloadUrl = sp.getString("sdk_version_info_re_path", null);
			String recommendDownloadMd5 = sp.getString("sdk_version_info_re_md5", null);
			int recommendDownloadFrameworkVersionCode = sp.getInt("sdk_version_info_re_version", -1);

			// A package qualifies when its URL is set and its version code is higher than the
			// local one, or equal with its stored md5 matching versionInfo.url; the forced package
			// is checked first.
			BundleVersionInfo versionInfo = FileHelper.readVersionInfo();
			boolean updateSuccess = false;

			// 检查是否有新的强制版本资源可下载
			if (ValidationUtils.isNotEmpty(forceDownloadUrl) && (forceDownloadFrameworkVersionCode >
				versionInfo.versionCode || (forceDownloadFrameworkVersionCode == versionInfo.versionCode
				&& ValidationUtils.equals(forceDownloadMd5, versionInfo.url)))) {
				// 解压新的资源包
				ApiClient.getUpdateManager().getUnzipper().addListener(container.downloadListener);
				ApiClient.getUpdateManager().getUnzipper().unzip(forceDownloadUrl);
				updateSuccess = true;
			}
			// 检查是否有新的推荐资源可下载
			else if (ValidationUtils.isNotEmpty(recommendDownloadUrl) && (recommendDownloadFrameworkVersionCode >
				versionInfo.versionCode || (recommendDownloadFrameworkVersionCode == versionInfo
				.versionCode && ValidationUtils.equals(recommendDownloadMd5, versionInfo.url)))) {
				container.showForceUpdateDialog(recommendDownloadUrl);
				updateSuccess = true;
			}

			// Without this the loading view would stay up and the queued page would never open.
			if (!updateSuccess) {
				container.updateFinished = true;
				container.flushPending();
			}
		}
	}
}
