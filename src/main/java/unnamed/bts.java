package unnamed;

/**
 * The assets SDK's bean base under the shrunk name some entities use; it is {@link BaseModel}.
 */
public class bts extends BaseModel {
}
