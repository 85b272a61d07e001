/*
 * Outcome of a server call with its message; success starts true, so a reply without a result
 * object reads as success.
 */
package unnamed;

public class OperationResult {
    public boolean success = true;
    public String tip;

    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append("OperationResult{");
        build.append("isSuccess=").append(success);
        build.append(", tip='").append(tip).append('\'');
        build.append('}');
        return build.toString();
    }
}
