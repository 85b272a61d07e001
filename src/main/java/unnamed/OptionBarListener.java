/*
 * Receives the action id of the option bar item that was tapped.
 */
package unnamed;

/**
 * 导航栏按钮点击事件
 */
public interface OptionBarListener {
	public boolean onOptionSelected(int id);
}
