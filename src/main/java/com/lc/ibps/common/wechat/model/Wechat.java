/*
 * Mutable WeChat message passed to WechatUtil.sendMessage, holding one recipient, its type key, an
 * agent id and a text body.
 */
package com.lc.ibps.common.wechat.model;

/**
 * 微信消息。
 */
public class Wechat {
	private String touser;
	/**
	 * A WechatMsgType key such as "text".
	 */
	private String msgtype;
	private String agentid;
	private Text text;

	public String getTouser() {
		return touser;
	}

	public void setTouser(String touser) {
		this.touser = touser;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public Text getText() {
		return text;
	}

	public void setText(Text text) {
		this.text = text;
	}
}
