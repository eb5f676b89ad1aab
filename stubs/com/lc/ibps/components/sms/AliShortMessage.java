package com.lc.ibps.components.sms;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 短信服务的替身：短信网关在此不可用，只在INFO日志中记下每条将发送的短信（服务商、接收人、内容）。
 */
public class AliShortMessage implements IShortMessage {
	private static Logger logger = LoggerFactory.getLogger(AliShortMessage.class);

	private final String provider;

	AliShortMessage(String provider) {
		this.provider = provider;
	}

	@Override
	public void sendSms(List<String> mobiles, String content) {
		for (String mobile : mobiles) {
			logger.info("SMS stand-in [{}] to {}: {}", provider, mobile, content);
		}
	}

	/**
	 * 企业和个人两个短信服务。
	 */
	@Configuration
	static class Providers {
		@Bean
		public IShortMessage aliEnterpriseMessage() {
			return new AliShortMessage("enterprise");
		}

		@Bean
		public IShortMessage aliPersonalMessage() {
			return new AliShortMessage("personal");
		}
	}
}
