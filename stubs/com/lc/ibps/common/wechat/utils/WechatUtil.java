package com.lc.ibps.common.wechat.utils;

import com.lc.ibps.common.wechat.model.Wechat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 微信接口的替身：微信的API在此不可用，只在INFO日志中记下每条将发送的消息。
 */
public class WechatUtil {
	private static Logger logger = LoggerFactory.getLogger(WechatUtil.class);

	public static void sendMessage(Wechat wechat, String corpId, String secret) {
		logger.info("WeChat stand-in to {} (agent {}, {}): {}", wechat.getTouser(), wechat.getAgentid(),
				wechat.getMsgtype(), wechat.getText().getContent());
	}
}
