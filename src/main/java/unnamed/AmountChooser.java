package unnamed;

/** A picker of one of the amounts (or tickets) a screen offers. */
public interface AmountChooser extends Chooser {
    interface Listener extends ItemChooser.Listener {
    }
}
