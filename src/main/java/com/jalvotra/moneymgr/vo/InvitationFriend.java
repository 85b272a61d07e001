package com.jalvotra.moneymgr.vo;

import org.msgpack.annotation.Message;

/**
 * <邀请好友分享信息>
 */
@Message
public class InvitationFriend {
	/**
	 * 微信分享标题
	 */
	public String title;
	
	/**
	 * 短信文案
	 */
	public String copywriting;
	
	/**
	 * 分享到各平台的连接
	 */
	public String url;
}
