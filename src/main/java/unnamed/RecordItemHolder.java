/*
 * Builds a transaction row and fills it for one record. applyStatus shows a marker for a display
 * mode. bindRecord looks up the cached FlowDetailEntity for record.accountId and, depending on the
 * record's extra data, binds it plainly or as a transfer using a linked entry's memo. With nothing
 * cached, it binds from the record's own fields instead. Every non-null path ends in
 * bindRecordFields, which sets the day cell, the signed amount with category and location, and the
 * texts. createView must run first because all helpers write through the views and context it
 * stores.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

class RecordItemHolder implements ItemViewCreator {

    private View rootView;

    /**
     * After applyStatus or any completed bind, exactly one of these three markers is visible.
     */
    private View leftMark;
    private View rightMark;
    private View bottomMark;
    private View dateCell;

    private TextView dayText;

    private TextView amountText;
    private TextView noteText;

    private TextView changeText;
    private TextView summaryText;
    private TextView countText;

    private Context context;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        rootView = inflater.inflate(R.layout.record_item_v2, null);

        amountText = (TextView)rootView.findViewById(R.id.item_expense_amount);
        noteText = (TextView)rootView.findViewById(R.id.item_expense_amount_note);

        changeText = (TextView)rootView.findViewById(R.id.item_day_change);
        summaryText = (TextView)rootView.findViewById(R.id.item_title);
        countText = (TextView)rootView.findViewById(R.id.tv_describe);
        dayText = (TextView)rootView.findViewById(R.id.item_day_string);

        leftMark = rootView.findViewById(R.id.item_day_selected);
        rightMark = rootView.findViewById(R.id.fl_left);
        bottomMark = rootView.findViewById(R.id.fl_left_bottom);

        dateCell = rootView.findViewById(R.id.item_date_layout);
        return rootView;
    }

    /**
     * A null mode is treated the same as Normal and shows leftMark. Any other mode shows
     * rightMark. bottomMark is hidden in both cases.
     */
    public void applyStatus(DisplayMode displayMode) {
        if (displayMode == null || displayMode == DisplayMode.Normal) {
            ViewUtils.setVisible(leftMark);
            ViewUtils.setGone(rightMark);
            ViewUtils.setGone(bottomMark);
        } else {
            ViewUtils.setGone(leftMark);
            ViewUtils.setVisible(rightMark);
            ViewUtils.setGone(bottomMark);
        }
    }

    public void bindRecord(TransactionRecord record, boolean isDebit, TransactionRecord prevRecord) {
        // A null record only resets the markers, so the text views keep the previous record's
        // content.
        if (record == null) {
            applyStatus(null);
        } else {
            FlowDetailEntity cachedDetail = AppGlobals.getNetworkModule().getFlowSyncTask().getOrLoad(record.accountId);
            // With no cached entry, the row is built from the record's own fields.
            if (cachedDetail == null) {
                bindEmptyRecord(record, prevRecord);
            } else {
                if (record.extra != null) {
                    // When findMatchKind returns 1 and ids holds at least one category id, the
                    // cached values are bound as they are and transfer handling is skipped.
                    if (record.extra.findMatchKind(record.accountId) == 1 && record.extra.ids != null && record.extra.ids.categoryIds != null && record.extra.ids.categoryIds.length > 0) {
                        bindRecordFields(prevRecord, cachedDetail.getAmount(), cachedDetail.getUpdateTime(), true, cachedDetail.getCategoryId(),
                                cachedDetail.getMemo(), cachedDetail.getType(), cachedDetail.getTagNames(), cachedDetail.isDeleted(), cachedDetail.getLocation());
                        return;
                    }
                    // The linked entry is whichever end of the pair is not this account. For a
                    // pair (5, 9), accountId 9 links to 5 and accountId 5 links to 9.
                    LongPair linkedPair = record.extra.findRange(record.accountId);
                    if (linkedPair != null) {
                        long linkedId = linkedPair.end == record.accountId ? linkedPair.start : linkedPair.end;
                        FlowDetailEntity linkedRecord2 = AppGlobals.getNetworkModule().getFlowSyncTask().getOrLoad(linkedId);
                        // If the linked entry is not cached, control falls through to the plain
                        // binding below.
                        if (linkedRecord2 != null) {
                            // The debit case passes showMark false and describes the transfer
                            // using both memos. The sign of getUpdateTime decides which memo is
                            // the source and which is the destination.
                            if (isDebit) {
                                String memoFrom, memoTo;
                                if (cachedDetail.getUpdateTime() > 0) {
                                    memoFrom = cachedDetail.getMemo();
                                    memoTo = linkedRecord2.getMemo();
                                } else {
                                    memoTo = cachedDetail.getMemo();
                                    memoFrom = linkedRecord2.getMemo();
                                }
                                bindRecordFields(prevRecord, cachedDetail.getAmount(), cachedDetail.getUpdateTime(), false, cachedDetail.getCategoryId(),
                                        context.getString(R.string.describe_transaction_transfer, memoFrom, memoTo), cachedDetail.getType(), cachedDetail.getTagNames(), cachedDetail.isDeleted(), cachedDetail.getLocation());
                            } else {
                                // The non-debit case keeps showMark true and names only the linked
                                // memo. A positive getUpdateTime picks the transfer-in text, and
                                // zero or negative picks transfer-out.
                                if (cachedDetail.getUpdateTime() > 0) {
                                    bindRecordFields(prevRecord, cachedDetail.getAmount(), cachedDetail.getUpdateTime(), true, cachedDetail.getCategoryId(),
                                            context.getString(R.string.describe_transaction_transfer_in, ValidationUtils.nullToEmpty(linkedRecord2.getMemo())), cachedDetail.getType(), cachedDetail.getTagNames(), cachedDetail.isDeleted(), cachedDetail.getLocation());
                                } else {
                                    bindRecordFields(prevRecord, cachedDetail.getAmount(), cachedDetail.getUpdateTime(), true, cachedDetail.getCategoryId(),
                                            context.getString(R.string.describe_transaction_transfer_out, ValidationUtils.nullToEmpty(linkedRecord2.getMemo())), cachedDetail.getType(), cachedDetail.getTagNames(), cachedDetail.isDeleted(), cachedDetail.getLocation());
                                }
                            }
                            return;
                        }
                    }
                }
                // Used when extra is null, when no range is found, or when no linked entry is
                // cached.
                bindRecordFields(prevRecord, cachedDetail.getAmount(), cachedDetail.getUpdateTime(), true, cachedDetail.getCategoryId(),
                        cachedDetail.getMemo(), cachedDetail.getType(), cachedDetail.getTagNames(), cachedDetail.isDeleted(), cachedDetail.getLocation());
            }
        }
    }

    private void bindEmptyRecord(TransactionRecord record, TransactionRecord prevRecord) {
        // The record's bookId fills the date slot and its time fills the amount slot. Category,
        // memo, type, tags and location are all left empty.
        bindRecordFields(prevRecord, record.bookId, record.time, true, null, null, 0, null, false, null);
    }

    /**
     * The second argument drives only the date cell and the third only the signed amount. After
     * the fields are set, the markers switch to showing bottomMark alone.
     */
    private void bindRecordFields(TransactionRecord prevRecord, long datetime, long amount, boolean showMark, Integer categoryIds, String memo, long type, String tags, boolean isDeleted, String location) {
        bindDate(datetime, prevRecord);
        bindAmount(amount, categoryIds, showMark, location);
        // The type goes through formatTime to a name that ends up in noteText.
        bindTexts(memo, formatTime(type), tags, isDeleted);
        ViewUtils.setGone(leftMark);
        ViewUtils.setGone(rightMark);
        ViewUtils.setVisible(bottomMark);
    }

    private void bindTexts(String memo, String subType, String tags, boolean isDeleted) {
        // Non-empty tags are coloured by isDeleted. Empty tags clear the text but leave the colour
        // from the previous bind.
        if (ValidationUtils.isNotEmpty(tags)) {
            summaryText.setText(tags);
            summaryText.setTextColor(context.getResources().getColor(isDeleted ? R.color.text_color_light_black : R.color.text_color_dark_gray));
        } else {
            summaryText.setText("");
        }
        // The memo is written into amountText, with null shown as an empty string.
        amountText.setText(ValidationUtils.nullToEmpty(memo));

        // noteText is removed from the layout when formatTime gave an empty name.
        if (ValidationUtils.isNotEmpty(subType)) {
            noteText.setText(subType);
            ViewUtils.setVisible(noteText);
        } else {
            ViewUtils.setGone(noteText);
        }
    }

    private void bindDate(long datetime, TransactionRecord prevRecord) {
        // The value is read as seconds and scaled to milliseconds for Joda's DateTime.
        DateTime cun = new DateTime(datetime * 1000), compare = null;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)dateCell.getLayoutParams();
        // With no params yet, new ones are built with width 0 and height -1 (MATCH_PARENT),
        // aligned to the left and right edges of dayText.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(0, -1);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.item_day_string);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.item_day_string);
        }
        // With no previous record, the day of the month is shown and the date cell is placed below
        // the day text.
        if (prevRecord == null) {
            dayText.setText(Integer.toString(cun.getDayOfMonth()));
            ViewUtils.setVisible(dayText);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.item_day_string);
        } else {
            // The previous record's bookId is likewise read as seconds.
            compare = new DateTime(prevRecord.bookId * 1000);
            // Two times fall on the same day when they share both the year and the day of year. In
            // that case the day number is hidden but keeps its space.
            boolean sameDay = (cun.getYear() == compare.getYear() && cun.getDayOfYear() == compare.getDayOfYear());
            if (sameDay) {
                dayText.setText("");
                ViewUtils.setInvisible(dayText);
                // Passing 0 removes the BELOW rule, which reused params may still carry from an
                // earlier first-row bind.
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            } else {
                dayText.setText(Integer.toString(cun.getDayOfMonth()));
                ViewUtils.setVisible(dayText);
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            }
        }
        // The params are set back so that rule changes made to reused params take effect.
        dateCell.setLayoutParams(layoutParams);
    }

    private void bindAmount(long amount, Integer categoryId, boolean showMark, String location) {
        // Positive amounts get a "-" prefix and negative ones a "+", both shown as absolute
        // values. For example, 1500 becomes "-" plus the formatted 1500. Zero, or showMark false,
        // gives no sign.
        if (amount == 0 || !showMark) {
            changeText.setText(BankDisplayUtils.formatMoneyWithUnit(Math.abs(amount)));
            changeText.setTextColor(context.getResources().getColor(R.color.white));
        } else if (amount > 0) {
            changeText.setText("-" + BankDisplayUtils.formatMoneyWithUnit(Math.abs(amount)));
        } else {
            changeText.setText("+" + BankDisplayUtils.formatMoneyWithUnit(Math.abs(amount)));
        }
        // The trend colour of the negated amount is applied on every path.
        changeText.setTextColor(BankDisplayUtils.getTrendColor(-amount));

        if (categoryId == null) {
            countText.setText("");
        } else {
            // Large ids carry the parent category in their leading digits
            CategoryItem p = null, s = null;
            // For example, 12003004 loads parent 12 and child 3004. 12003 loads parent 12 and
            // child 12003 as a whole id. 45 loads only parent 45. Zero or negative ids load
            // nothing.
            if (categoryId > 999999) {
                p = DataLoader.loadSecondaryById(categoryId / 1000000);
                s = DataLoader.loadSecondaryById(categoryId % 1000000);
            } else if (categoryId > 999) {
                p = DataLoader.loadSecondaryById(categoryId / 1000);
                s = DataLoader.loadSecondaryById(categoryId);
            } else if (categoryId > 0) {
                p = DataLoader.loadSecondaryById(categoryId);
                s = null;
            }
            String pn = p == null ? null : p.getName();
            String ss = s == null ? null : s.getName();
            // The text reads "parent - child" when both names exist. Without a parent name the
            // text is empty, even if a child name was found.
            if (ValidationUtils.isNotEmpty(pn)) {
                if (ValidationUtils.isNotEmpty(ss)) {
                    countText.setText(pn + " - " + ss);
                } else {
                    countText.setText(pn);
                }
            } else {
                countText.setText("");
            }
        }
        // A non-empty location is appended in parentheses, for example "Food (Home)". This also
        // happens when the category text is empty.
        countText.setText(countText.getText() + (ValidationUtils.isEmpty(location) ? "" : (" (" + location + ")")));
    }

    /**
     * A type of 0, or an id that DataLoader cannot resolve, yields an empty name.
     */
    private String formatTime(long type) {
        if (type == 0) {
            return "";
        } else {
            NoteItem noteItem = DataLoader.loadPrimaryById(type);
            return noteItem == null ? "" : noteItem.getName();
        }
    }

}
