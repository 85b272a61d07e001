/*
 * Plain holder of one FAQ entry (id, question, answer and sort order), registered in
 * MoneyMgrDaoSession with FAQInfosDbeanDao. Every field is a boxed type, so each may be null.
 */
package unnamed;

public class FAQInfo {

    private Long id;
    /** 问题 */
    private String question;
    /** 答案 */
    private String answer;
    /** 序号 */
    private Integer sortOrder;

    /**
     * Leaves all fields null; the four-argument constructor sets them all.
     */
    public FAQInfo() {
    }

    public FAQInfo(Long id, String question, String answer, Integer sortOrder) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
