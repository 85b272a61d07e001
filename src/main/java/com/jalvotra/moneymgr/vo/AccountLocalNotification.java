/*
 * Adds an import time field to the notification type.
 */
package com.jalvotra.moneymgr.vo;

import com.lanrovan.csw.protocols.vo.LocalNotification;

public class AccountLocalNotification extends LocalNotification {

    /**
     * 账户更新时间
     */
    public long importedTime;

}
