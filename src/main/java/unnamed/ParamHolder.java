package unnamed;

/**
 * Immutable carrier for one FlowDetailEntity value; may be null.
 */
public class ParamHolder {
  private final FlowDetailEntity value;

  public ParamHolder(FlowDetailEntity value) {
    this.value = value;
  }

  public FlowDetailEntity getValue() {
    return value;
  }
}
