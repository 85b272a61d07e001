package unnamed;

/** A ticket view with a delete button. */
public interface DeletableTicketView<T> {
    void setOnDeleteClickListener(OnDeleteClickListener listener);
}
