package unnamed;

/**
 * One flow detail as stored in TBL_DETAIL_FLOW by DBeanFlowDetailDao.
 */
public class FlowDetailEntity implements FlowDetailRecord {

    private Long id;
    private long accountId;
    private Long billId;
    private Integer categoryId;
    private Long currencyId;
    private long tradeDate;
    private long showAmount;
    private long computeAmount;
    private String accountName;
    private String summary;
    private String memo;
    private Boolean isNew;
    private Long relationId;
    private Integer transChannel;

    public FlowDetailEntity() {
    }

    public FlowDetailEntity(Long id) {
        this.id = id;
    }

    public FlowDetailEntity(Long id, long accountId, Long billId, Integer categoryId, Long currencyId,
            long tradeDate, long showAmount, long computeAmount, String accountName, String summary, String memo,
            Boolean isNew, Long relationId, Integer transChannel) {
        this.id = id;
        this.accountId = accountId;
        this.billId = billId;
        this.categoryId = categoryId;
        this.currencyId = currencyId;
        this.tradeDate = tradeDate;
        this.showAmount = showAmount;
        this.computeAmount = computeAmount;
        this.accountName = accountName;
        this.summary = summary;
        this.memo = memo;
        this.isNew = isNew;
        this.relationId = relationId;
        this.transChannel = transChannel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getRecordId() {
        return id;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    @Override
    public Integer getCategoryId() {
        return categoryId;
    }

    @Override
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /** The currency id, 0 when the flow has none. */
    @Override
    public long getType() {
        return currencyId == null ? 0L : currencyId;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    /** The trade date in seconds. */
    @Override
    public long getAmount() {
        return tradeDate;
    }

    public long getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(long showAmount) {
        this.showAmount = showAmount;
    }

    public long getComputeAmount() {
        return computeAmount;
    }

    public void setComputeAmount(long computeAmount) {
        this.computeAmount = computeAmount;
    }

    /** The signed compute amount. */
    @Override
    public long getUpdateTime() {
        return computeAmount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /** The account name. */
    @Override
    public String getMemo() {
        return accountName;
    }

    /** The account name. */
    @Override
    public String getExtraJson() {
        return accountName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /** The summary. */
    @Override
    public String getTagNames() {
        return summary;
    }

    /** The user's note (the memo column). */
    @Override
    public String getLocation() {
        return memo;
    }

    @Override
    public void setLocation(String memo) {
        this.memo = memo;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    /** True while the flow is still marked as newly synced. */
    public boolean isDeleted() {
        return isNew != null && isNew;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public Integer getTransChannel() {
        return transChannel;
    }

    public void setTransChannel(Integer transChannel) {
        this.transChannel = transChannel;
    }
}
