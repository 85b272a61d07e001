/*
 * Version query reply: status plus reForce and re path, MD5 and version values, persisted by
 * VersionUpdateCallback.
 */
package unnamed;

class VersionInfo {
    public OperationResult operationResult;
    public String reForcePath;
    public String reForceMd5;
    public int reForceVersion;
    public String rePath;
    public String reMd5;
    public int reVersion;

    final VersionUpdateStep step;

    VersionInfo(VersionUpdateStep step) {
        this.step = step;
    }
}
