package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.LocalNotification;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Notifications for the user.
 */
@Message
public class NotificationResult {

    @Index(0)
    @Optional
    public ResponseStatus responseStatus; // response status

    @Index(1)
    @Optional
    public List<LocalNotification> notificationList; // notifications

    @Index(2)
    @Optional
    public Long lastUpdateTime; // last update time

    @Override
    public String toString() {
        return "NotificationResult{" +
                "responseStatus=" + responseStatus +
                ", notificationList=" + notificationList +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
