/*
 * Sends queued WeChat-type messages as plain text, one request per receiver account. send drops
 * the message when it, its receivers or its template is empty, then runs
 * MessageQueueConsumerUtil.transfer. For each non-empty receiver it builds a Wechat text message
 * that carries only the template content, so the subject is dropped. The agent id comes from
 * configuration for every message.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.cloud.message.util.MessageQueueConsumerUtil;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.common.wechat.model.Text;
import com.lc.ibps.common.wechat.model.Wechat;
import com.lc.ibps.common.wechat.model.WechatMsgType;
import com.lc.ibps.common.wechat.utils.WechatUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 微信消息处理服务。
 */
@Component
public class WechatMessageQueueHandler<M extends Message<?>> implements IMessageQueueHandler<M> {
	private static final long serialVersionUID = -5816125376917519879L;
	private static Logger logger = LoggerFactory.getLogger(WechatMessageQueueHandler.class);

	@Override
	public String getMessageType() {
		return MessageType.WECHAT.value();
	}
	
	@Override
	public String getMessageTypeName() {
		return MessageType.WECHAT.text();
	}
	
	@Override
	public boolean isDefault() {
		return false;
	}
	
	@Override
	public boolean isSupportHtml() {
		return true;
	}
	
	@Override
	public void send(M message) {
		logger.debug(">>>>>>>>>>>>>>>>>>>>>starting to send {} message>>>>>>>>>>>>>>>>>>",  this.getMessageType());
		if(BeanUtils.isEmpty(message)) {return;}
		
		// 验证
		if(BeanUtils.isEmpty(message.getReceivers())) {return;}
		if(BeanUtils.isEmpty(message.getTemplate())) {return;}
		
		MessageQueueConsumerUtil.transfer(message);
		
		for (String touser : message.getReceivers()) {
			// Empty entries are skipped and logged, so receivers [a, "", b] produce two sends.
			if (StringUtil.isEmpty(touser)) {
				logger.debug(">>>>>>>>>sending wechat error, because wechat account is null.");
				continue;
			}
			Wechat wechat = new Wechat();
			wechat.setTouser(touser);
			wechat.setMsgtype(WechatMsgType.TEXT.getKey());
			// The wechat.agentId property is read anew for each receiver rather than once per
			// send.
			wechat.setAgentid(AppUtil.getProperty("wechat.agentId"));
			wechat.setText(new Text(message.getTemplate().getContent()));
			logger.debug(">>>>>>>>>sending wechat to {}.", touser);
			// Any exception thrown here is not caught, so it ends the loop and the remaining
			// receivers get nothing.
			WechatUtil.sendMessage(wechat, "", "");
			logger.debug(">>>>>>>>>sended wechat to {}.", touser);
		}
		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to send {} message<<<<<<<<<<<<<<<<<<<<<", this.getMessageType());
	}
	
}
