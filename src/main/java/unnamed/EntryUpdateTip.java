/*
 * Mutable holder for one TBL_NBK_ENTRY_UPDATE_TIP row read during migration.
 */
package unnamed;

/**
 * 提醒记录 Entity.
 */
class EntryUpdateTip {
    public Long entryId;
    public String msg;
    public boolean isHide;
    public long createTime;

}
