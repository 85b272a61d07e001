package unnamed;

/**
 * Immutable carrier for one TransactionRecord2 value; may be null.
 */
public class ParamHolder {
  private final TransactionRecord2 value;

  public ParamHolder(TransactionRecord2 value) {
    this.value = value;
  }

  public TransactionRecord2 getValue() {
    return value;
  }
}
