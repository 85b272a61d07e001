/*
 * Receives system time broadcasts and passes three of them to a single optional listener: the tick
 * sent every minute, a manual change of the time, and a change of time zone. When logging is
 * enabled, it first logs the action and every extra the intent carries. Any other action is
 * ignored, and so is every broadcast that arrives while no listener is set.
 */
package com.lanrovan.lib.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Logger;

/**
 * 系统时间、时区发生变化后的广播接收器
 */
public class TimeReceiver extends BroadcastReceiver {

    public interface TimeChangeListener {
        /**
         * 时区改变时触发
         */
        void onTimeZoneChanged();

        /**
         * time_set的action，表示用户手动改时间了
         */
        void onTimeSet();

        /**
         * android每分钟系统会发一次time_tick的广播
         */
        void onTimeTick();
    }

    /**
     * Only one listener is held. Setting a new one replaces the old one, and setting null stops
     * all forwarding.
     */
    private TimeChangeListener listener;

    public void setListener(TimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are walked only when logging is on, because the loop exists only to log them.
        if (Logger.enabled) {
            Logger.info("TimeReceiver", "action: " + intent.getAction());
            Logger.debug("TimeReceiver", "intent : ");

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Logger.debug("TimeReceiver", key + " : " + bundle.get(key));
                }
            }
        }

        // Each branch checks the listener for null on its own, so a receiver with no listener
        // still logs and then does nothing.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            //android每分钟系统会发一次time_tick的广播
            if (listener != null) {
                listener.onTimeTick();
            }
        } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            //time_set表示用户手动改时间了
            if (listener != null) {
                listener.onTimeSet();
            }
        } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            if (listener != null) {
                listener.onTimeZoneChanged();
            }
        }
    }
}
