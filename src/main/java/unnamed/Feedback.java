/*
 * Plain holder of one feedback message: its content, contact, type, creation time, and read and
 * replied flags, registered in MoneyMgrDaoSession with FeedbacksDbeanDao. All fields are boxed, so
 * a null means the value was never set, not false or zero.
 */
package unnamed;

public class Feedback {

    /** 反馈内容 */
    private String content;
    /** 联系方式 */
    private String contact;
    /** 反馈类型 */
    private Integer type;
    /** 创建时间 */
    private Long createdTime;
    /** 是否已经阅读 */
    private Boolean read;
    /** 是否已经回复 */
    private Boolean replied;

    public Feedback() {
    }

    /**
     * Sets only the content; contact, type, time and both flags stay null.
     */
    public Feedback(String content) {
		super();
		this.content = content;
	}

	public Feedback(String content, String contact, Integer type, Long createdTime, Boolean read, Boolean replied) {
        this.content = content;
        this.contact = contact;
        this.type = type;
        this.createdTime = createdTime;
        this.read = read;
        this.replied = replied;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the Boolean as stored, so callers must handle null before unboxing.
     */
    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean getReplied() {
        return replied;
    }

    public void setReplied(Boolean replied) {
        this.replied = replied;
    }

}
