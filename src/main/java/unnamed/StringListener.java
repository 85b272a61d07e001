package unnamed;

/** Receives user-facing messages from the finances SDK. */
public interface StringListener {

    void onMessage(String message);
}
