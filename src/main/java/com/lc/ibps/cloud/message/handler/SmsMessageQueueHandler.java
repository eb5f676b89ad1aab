/*
 * Sends queued SMS-type messages by passing all receivers and the template content to an
 * IShortMessage service in one call. send drops the message when it, its receivers or its template
 * is empty, then runs MessageQueueConsumerUtil.transfer. It then picks one of two injected
 * services based on the sms.model property. HTML is reported as unsupported, and the template
 * subject is not used.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.message.util.MessageQueueConsumerUtil;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.components.sms.IShortMessage;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 短信消息处理服务。
 */
@Component
public class SmsMessageQueueHandler<M extends Message<?>> implements IMessageQueueHandler<M> {
	private static final long serialVersionUID = 1197152031093373920L;
	private static Logger logger = LoggerFactory.getLogger(SmsMessageQueueHandler.class);
	
	/**
	 * Both services are resolved by bean name, so beans named aliEnterpriseMessage and
	 * aliPersonalMessage must exist for this handler to be created.
	 */
	@Resource(name = "aliEnterpriseMessage")
	private IShortMessage eshortMessage;
	@Resource(name = "aliPersonalMessage")
	private IShortMessage pshortMessage;

	@Override
	public String getMessageType() {
		return MessageType.SMS.value();
	}
	
	@Override
	public String getMessageTypeName() {
		return MessageType.SMS.text();
	}
	
	@Override
	public boolean isDefault() {
		return false;
	}
	
	
	@Override
	public boolean isSupportHtml() {
		return false;
	}
	
	@Override
	public void send(M message) {
		logger.debug(">>>>>>>>>>>>>>>>>>>>>starting to send {} message>>>>>>>>>>>>>>>>>>",  this.getMessageType());
		if(BeanUtils.isEmpty(message)) {return;}

		// 验证
		if(BeanUtils.isEmpty(message.getReceivers())) {return;}
		if(BeanUtils.isEmpty(message.getTemplate())) {return;}

		MessageQueueConsumerUtil.transfer(message);

		//设置短信服务
		String model=AppUtil.getProperty("sms.model", "enterprise");
		IShortMessage shortMessage;
		if("enterprise".equalsIgnoreCase(model)) {
			shortMessage=eshortMessage;
		}else {
			shortMessage=pshortMessage;
		}
		// 发送短信
		shortMessage.sendSms(message.getReceivers(), message.getTemplate().getContent());
		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to send {} message<<<<<<<<<<<<<<<<<<<<<", this.getMessageType());
	}

	 
	
}
