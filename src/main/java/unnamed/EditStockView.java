package unnamed;

/** The stock edit screen: saves or deletes a holding. */
public interface EditStockView extends EditAssetsView {
}
