package unnamed;

/** EventBus event: a push message said the feedback conversation has a new reply. */
public class FeedbackEvent {

    public FeedbackEvent() {
    }
}
