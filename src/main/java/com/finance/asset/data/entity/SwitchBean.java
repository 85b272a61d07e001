/*
 * Holds the feature switches that turn parts of the app on or off, each a long flag where the
 * comments treat 1 as show and 0 as hide, plus two URL fields and cachedTime. getDefaultMode
 * builds one of two fixed presets, and the MessagePack @Message annotation marks the class so its
 * fields can be packed and unpacked.
 */
package com.finance.asset.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseBean;

/**
 * 各种开关
 */
@Message
public class SwitchBean extends BaseBean {

    public long cachedTime;
    public long popupwinSwitch; //首页弹窗推送开关
    public long mqqGuideSwitch;
    public long activeSwitch; //活动中心开关
    public long messageCenterSwitch; //消息中心开关
    public long bbsSwitch; // 是否显示社区
    public long pushSwitch; // 消息推送开关
    public long bilogSwitch;  //上传日志开关
    public long appUpdateSwitch; // app版本更新开关
    public long findpwdSwitch;
    public String reserveProductUrl;//预约的产品详情地址
    public String fundAipUrl;
    public long marketingInfoSwitch; // 是否显示横幅广告
    public long hpFuncAreaSwitch; // 首页按钮展示
    public long idxHeadLine; //跑马灯 1为展示 0为不展示
    public long funcReddotSwitch; // 入口按钮红点显示 1展示 0不展示
    public long fundListFuncAreaSwitch; // 基金广场的入口按钮是否展示
    public long discoverySwitch; // App内发现页隐藏开关 1为展示 0为不展示
    public long accountSwitch; // App我的理财页隐藏开关 1为展示 0为不展示
    public long bottomTabSwitch; // App底部Tab开关 1为展示 0为不展示
    public long hotPatchSwitch; // App热更新开关
    public long deviceFingerPrintCollectSwitch; // App设备信息收集开关
    public long onlineCustomSwitch;
    public long buyGuideTipSwitch; // 购买入口引导提醒

    /**
     * Mode constants accepted by getDefaultMode; only MQ_MODE has its own branch.
     */
    public static final int NORMAL_MODE = 0;
    public static final int MQ_MODE = 1;

    /**
     * Builds a new object on every call, so callers may change it freely. MQ_MODE (1) gives the
     * MQQ preset, while NORMAL_MODE (0) and any other value, such as 2 or -1, fall to default and
     * give the normal preset.
     */
    public static SwitchBean getDefaultMode(int mode) {
        SwitchBean switchBean;
        switch (mode) {
            case MQ_MODE: {
                switchBean = getMQQMode();
                break;
            }
            default: {
                switchBean = getNormalMode();
            }
        }
        return switchBean;
    }

    /**
     * Normal preset: cachedTime 0, both URLs empty strings, and every switch 1 except
     * mqqGuideSwitch and buyGuideTipSwitch, which are 0.
     */
    private static SwitchBean getNormalMode() {
        SwitchBean switchBean = new SwitchBean();
        switchBean.cachedTime = 0;
        switchBean.popupwinSwitch = 1;
        switchBean.mqqGuideSwitch = 0;
        switchBean.activeSwitch = 1;
        switchBean.messageCenterSwitch = 1;
        switchBean.bbsSwitch = 1;
        switchBean.pushSwitch = 1;
        switchBean.bilogSwitch = 1;
        switchBean.appUpdateSwitch = 1;
        switchBean.findpwdSwitch = 1;
        switchBean.reserveProductUrl = "";
        switchBean.fundAipUrl = "";
        switchBean.marketingInfoSwitch = 1;
        switchBean.hpFuncAreaSwitch = 1;
        switchBean.idxHeadLine = 1;
        switchBean.funcReddotSwitch = 1;
        switchBean.fundListFuncAreaSwitch = 1;
        switchBean.discoverySwitch = 1;
        switchBean.accountSwitch = 1;
        switchBean.bottomTabSwitch = 1;
        switchBean.hotPatchSwitch = 1;
        switchBean.deviceFingerPrintCollectSwitch = 1;
        switchBean.onlineCustomSwitch = 1;
        switchBean.buyGuideTipSwitch = 0;
        return switchBean;
    }

    /**
     * MQQ preset: cachedTime 600 (10 * 60), both URLs null, and every switch 0 except
     * findpwdSwitch, marketingInfoSwitch and onlineCustomSwitch, which are 1.
     */
    private static SwitchBean getMQQMode() {
        SwitchBean switchBean = new SwitchBean();
        switchBean.cachedTime = 10 * 60;
        switchBean.popupwinSwitch = 0;
        switchBean.mqqGuideSwitch = 0;
        switchBean.activeSwitch = 0;
        switchBean.messageCenterSwitch = 0;
        switchBean.bbsSwitch = 0;
        switchBean.pushSwitch = 0;
        switchBean.bilogSwitch = 0;
        switchBean.appUpdateSwitch = 0;
        switchBean.findpwdSwitch = 1;
        // null here where the normal preset uses empty strings, so code reading these fields sees
        // null in this mode and an empty string in the other.
        switchBean.reserveProductUrl = null;
        switchBean.fundAipUrl = null;
        switchBean.marketingInfoSwitch = 1;
        switchBean.hpFuncAreaSwitch = 0;
        // idxHeadLine is never assigned in this preset, so it keeps the long default 0 and the
        // headline marquee is off, unlike the normal preset's 1.
        switchBean.funcReddotSwitch = 0;
        switchBean.fundListFuncAreaSwitch = 0;
        switchBean.discoverySwitch = 0;
        switchBean.accountSwitch = 0;
        switchBean.bottomTabSwitch = 0;
        switchBean.hotPatchSwitch = 0;
        switchBean.deviceFingerPrintCollectSwitch = 0;
        switchBean.onlineCustomSwitch = 1;
        switchBean.buyGuideTipSwitch = 0;
        return switchBean;
    }

    /**
     * Lists every field in declaration order; the two URL fields are wrapped in single quotes, so
     * a null URL prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "SwitchBean{" +
                "cachedTime=" + cachedTime +
                ", popupwinSwitch=" + popupwinSwitch +
                ", mqqGuideSwitch=" + mqqGuideSwitch +
                ", activeSwitch=" + activeSwitch +
                ", messageCenterSwitch=" + messageCenterSwitch +
                ", bbsSwitch=" + bbsSwitch +
                ", pushSwitch=" + pushSwitch +
                ", bilogSwitch=" + bilogSwitch +
                ", appUpdateSwitch=" + appUpdateSwitch +
                ", findpwdSwitch=" + findpwdSwitch +
                ", reserveProductUrl='" + reserveProductUrl + '\'' +
                ", fundAipUrl='" + fundAipUrl + '\'' +
                ", marketingInfoSwitch=" + marketingInfoSwitch +
                ", hpFuncAreaSwitch=" + hpFuncAreaSwitch +
                ", idxHeadLine=" + idxHeadLine +
                ", funcReddotSwitch=" + funcReddotSwitch +
                ", fundListFuncAreaSwitch=" + fundListFuncAreaSwitch +
                ", discoverySwitch=" + discoverySwitch +
                ", accountSwitch=" + accountSwitch +
                ", bottomTabSwitch=" + bottomTabSwitch +
                ", hotPatchSwitch=" + hotPatchSwitch +
                ", deviceFingerPrintCollectSwitch=" + deviceFingerPrintCollectSwitch +
                ", onlineCustomSwitch=" + onlineCustomSwitch +
                ", buyGuideTipSwitch=" + buyGuideTipSwitch +
                '}';
    }
}
