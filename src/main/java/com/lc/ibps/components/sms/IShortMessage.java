/*
 * SMS sender contract taking a list of mobiles and one shared content.
 */
package com.lc.ibps.components.sms;

import java.util.List;

/**
 * 短信服务。
 */
public interface IShortMessage {
	void sendSms(List<String> mobiles, String content);
}
