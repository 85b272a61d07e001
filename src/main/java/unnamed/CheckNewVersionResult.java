package unnamed;

import com.lanrovan.csw.protocols.results.CheckVersionResult;

/** The answer of a version check (VersionService): the newest version, if newer than this one. */
public class CheckNewVersionResult {
    private final Data data;

    CheckNewVersionResult(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public final boolean hasNewVersion;
        public final String version;
        public final String url;

        Data(CheckVersionResult result) {
            hasNewVersion = result.hasNewVersion;
            version = result.versionNumber;
            url = result.url;
        }
    }
}
