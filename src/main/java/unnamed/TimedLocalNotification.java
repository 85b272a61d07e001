/*
 * Adds a public timestamp field to the LocalNotification protocol type.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.LocalNotification;

public class TimedLocalNotification extends LocalNotification {
  public long timestamp;
}
