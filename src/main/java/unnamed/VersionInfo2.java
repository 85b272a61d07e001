package unnamed;

public class VersionInfo2 {
	public int versionCode = 0;
	public String url;
}
