/*
 * A unit of work identified by a random uuid and its creation time. setEvent stores the latest
 * TaskEvent, derives the tri-state success and imported flags from its type, and refreshes
 * updatedAt for login request and interaction events. finished is separate and set only by
 * markFinished. Tasks sort by creation time, ties broken by uuid, and carry a TaskResultHandler
 * plus title, account id, message and file details set by callers.
 */
package unnamed;

import java.util.UUID;

/**
 * 任务基本单元
 */
public class Task implements Comparable {
    /**
     * 任务标识
     */
    private final UUID uuid;
    /**
     * 创建时间戳
     */
    private final long createdAt;
    /**
     * 最近操作时间戳
     */
    private long updatedAt;
    /**
     * 任务描述
     */
    private String title;
    /**
     * 待关联的账务记录标识
     */
    private Long accountId;
    /**
     * 消息
     */
    private String message;
    /**
     * 文件尺寸
     */
    private long fileSize;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 当前事件
     */
    private TaskEvent event;
    /**
     * 任务完成
     */
    private boolean finished = false;
    /**
     * 是否成功
     */
    private Boolean success = null;
    /**
     * 账单数据是否导入
     */
    private Boolean imported = null;
    /**
     * 任务处理结果
     */
    private TaskResultHandler result;

    /**
     * createdAt and updatedAt share one clock reading, so a new task has equal timestamps.
     */
    public Task() {
        this.uuid = UUID.randomUUID();
        this.updatedAt = createdAt = System.currentTimeMillis();
    }

    /**
     * {@link #compareByCreatedAt}.
     *
     * @param rhs 比较对象
     * @return 根据 createAt 的比较结果
     */
    @Override
    public int compareTo(Object rhs) {
        // A non-Task argument throws ClassCastException; null is passed through and compares as
        // greater, giving 1.
        return this.compareByCreatedAt((Task) rhs);
    }

    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * 任务是否完成
     *
     * @return {@code true} 任务完成
     */
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * 任务是否成功
     *
     * @return 任务 boolean 成功状态
     */
    public Boolean getSuccess() {
        return this.success;
    }

    /**
     * 标记任务已经完成
     */
    public void markFinished() {
        // Setting an event never changes finished; only this call does.
        finished = true;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setFileInfo(long size, String name) {
        this.fileSize = size;
        this.fileName = name;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public TaskEvent getEvent() {
        return this.event;
    }

    /**
     * 设置事件事件数据内容
     *
     * @param event 带任务调度状态 {@link TaskEventType} 的事件对象
     */
    public void setEvent(TaskEvent event) {
        // A null event is stored but leaves success, imported and updatedAt as they were; a null
        // success or imported means not decided yet.
        this.event = event;
        if (this.event != null) {
            switch (this.event.type) {
                // These two refresh updatedAt, then fall through to clear both flags like the
                // progress and suspend events.
                case RequestLoginInteractions:
                case RequestLogin:
                    // 强制刷新最后交互事件
                    updatedAt = System.currentTimeMillis();
                    // 继续向下执行
                case QueryLoginProgress:
                case ResultSuspendedQueryLogin:
                    success = null;
                    imported = null;
                    break;
                // Import progress and suspension share the login success result: success true,
                // imported still null.
                case QueryImportProgress:
                case ResultSuspendedQueryImport:
                    // 还没有任务意义上的失败
                case ResultSuccessfulLogin:
                    success = true;
                    imported = null;
                    break;
                case ResultFailureLogin:
                    success = false;
                    imported = null;
                    break;
                case ResultSuccessfulImport:
                    success = true;
                    imported = true;
                    break;
                // success stays true while imported becomes false, so callers must check imported
                // to see the import failure.
                case ResultFailureImport:
                    success = true;
                    imported = false;
                    break;
                // Also refreshes updatedAt, but without falling through.
                case ResultLoginInteractions:
                    updatedAt = System.currentTimeMillis();
                    success = null;
                    imported = null;
                    break;
            }
        }
    }

    /**
     * 获取任务结果句柄.
     *
     * @return 结果句柄
     */
    public TaskResultHandler getResult() {
        return result;
    }

    /**
     * 设置任务结果句柄
     *
     * @param handler 句柄
     */
    public void setResult(TaskResultHandler handler) {
        this.result = handler;
    }

    /**
     * 根据时间比较任务先后
     *
     * @param rhs 比较对象
     * @return 早于 rhs 创建时返回 -1，创建时间相同时按 uuid 比较，否则返回 1
     */
    public int compareByCreatedAt(Task rhs) {
        // Equal times are ordered by uuid, so a task compared with itself gives 0. A null rhs
        // gives 1.
        if (rhs != null && getCreatedAt() < rhs.getCreatedAt()) {
            return (-1);
        } else if (rhs != null && getCreatedAt() == rhs.getCreatedAt()) {
            return this.uuid.compareTo(rhs.getUuid());
        } else {
            return 1;
        }
    }

    /**
     * Changes only at construction and on RequestLogin, RequestLoginInteractions and
     * ResultLoginInteractions events.
     */
    public long getUpdatedAt() {
        return this.updatedAt;
    }
}
