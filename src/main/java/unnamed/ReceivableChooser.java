package unnamed;

/** The picker of how a fixed-income asset pays out (ReceivableWay). */
public interface ReceivableChooser extends OptionChooser {
    interface Listener extends OptionChooser.Listener {
    }
}
