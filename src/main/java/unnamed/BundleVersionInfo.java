/*
 * Holds the version code and URL read from the bundle's version file.
 */
package unnamed;

public class BundleVersionInfo {
	public int versionCode = 0;
	public String url;
}
