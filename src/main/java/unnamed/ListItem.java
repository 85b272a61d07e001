package unnamed;

public interface ListItem extends Comparable<ListItem> {

  /**
   * 类型
   */
  int getType();


  /**
   * 图标
   */
  int getIconRes();

  /**
   * 标题
   */
  String getTitle();

  /**
   * 子标题
   */
  String getSubtitle();

  /**
   * 状态
   */
  DisplayInfo getStatus();

  /**
   * 余额
   */
  long getBalance();
}
