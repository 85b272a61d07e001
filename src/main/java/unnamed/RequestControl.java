/*
 * Lets a caller ask whether a request has stopped or is still running.
 */
package unnamed;

/**
 * 请求控制接口
 */
public interface RequestControl {

    boolean isStopped();

    boolean isRunning();
}
