/*
 * Sends queued mail-type messages as separate emails, one per receiver address. send drops the
 * message when it, its receivers or its template is empty, then runs
 * MessageQueueConsumerUtil.transfer. It then hands off to sendByUtil, which builds a Mail for each
 * valid receiver from the configured sender address and the template subject and content. Unlike
 * the inner handler, no sender id is required.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringValidator;
import com.lc.ibps.cloud.message.util.MessageQueueConsumerUtil;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.components.mail.EmailUtil;
import com.lc.ibps.components.mail.model.Mail;

import javax.mail.MessagingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 邮件消息处理服务。
 */
@Component
public class MailMessageQueueHandler<M extends Message<?>> implements IMessageQueueHandler<M> {
	private static final long serialVersionUID = 2305013068061293403L;
	private static Logger logger = LoggerFactory.getLogger(MailMessageQueueHandler.class);
	
	/**
	 * Supplies the mail.from-address property, read again on every send.
	 */
	@Autowired
	private Environment env;

	@Override
	public String getMessageType() {
		return MessageType.MAIL.value();
	}
	
	@Override
	public String getMessageTypeName() {
		return MessageType.MAIL.text();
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
		logger.debug(">>>>>>>>>>>>>>>>>>>>>start to send {} message>>>>>>>>>>>>>>>>>>",  this.getMessageType());
		if(BeanUtils.isEmpty(message)) {return;}
		
		// 验证
		if(BeanUtils.isEmpty(message.getReceivers())) {return;}
		if(BeanUtils.isEmpty(message.getTemplate())) {return;}
		
		MessageQueueConsumerUtil.transfer(message);
		
		sendByUtil(message);
		
		logger.debug("<<<<<<<<<<<<<<<<<<<<<end to send {} message<<<<<<<<<<<<<<<<<<<<<", this.getMessageType());
	}
	
	private void sendByUtil(M message){
		// Spring returns null when mail.from-address is not set, and that null is passed as the
		// sender unchanged.
		String fromEmailAddress = env.getProperty("mail.from-address");
		for (String toEmailAddress : message.getReceivers()) {
			if(!StringValidator.isEmail(toEmailAddress)){
				logger.warn("To mail is not a email address {}.", toEmailAddress);
				continue;
			}
			Mail mail = new Mail();
			mail.setSenderAddress(fromEmailAddress);
			mail.setReceiverAddresses(toEmailAddress);
			mail.setSubject(message.getTemplate().getSubject());
			mail.setContent(message.getTemplate().getContent());
			try {
				logger.debug(">>>>>>>>>sending email from {} to {}.", fromEmailAddress, toEmailAddress);
				EmailUtil.sendEmail(mail);
				logger.debug("<<<<<<<<<sended email from {} to {}.", fromEmailAddress, toEmailAddress);
			} catch (MessagingException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
	
}
