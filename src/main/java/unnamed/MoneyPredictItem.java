package unnamed;

import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;

/**
 * Predicted-amount reminder backed by a protocol event.
 */
public class MoneyPredictItem implements RemindItem {
    private final MoneyPredictEvent event;

    public MoneyPredictItem(MoneyPredictEvent event) {
        // A null event is replaced by an empty one, so no getter needs a null check.
        this.event = event == null ? new MoneyPredictEvent() : event;
    }

    @Override
    public long getRemindTime() {
        return event.remindTime;
    }

    @Override
    public String getName() {
        return event.name != null ? event.name : "";
    }

    /** The predicted amount in cents, 0 when none was sent. */
    @Override
    public long getMoney() {
        return event.money != null ? event.money : 0L;
    }

    /** A prediction has no bill state to show. */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getCardInfo() {
        return event.cardInfo != null ? event.cardInfo : "";
    }

    @Override
    public int getForwardRemindDay() {
        return event.forwardRemindDay;
    }

    @Override
    public boolean isRemind() {
        return event.isRemind;
    }

    @Override
    public void setRemind(boolean isRemind) {
        event.isRemind = isRemind;
    }

    /** The event's id, which a change to it names. */
    public long getId() {
        return event.mId;
    }
}
