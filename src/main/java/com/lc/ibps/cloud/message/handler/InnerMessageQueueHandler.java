/*
 * Consumes queued inner-type messages and stores them as system inner messages through the
 * InnerMessage domain. send drops the message silently when it, its sender id, its receivers or
 * its template is empty. Otherwise it runs MessageQueueConsumerUtil.transfer and copies subject
 * and content into a non-public, non-replyable InnerMessageVo addressed to all receivers at once.
 * With tenancy enabled, the store call runs under a forced tenant that is cleared afterwards.
 * isDefault returns true, while the mail, SMS and WeChat handlers return false.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.tenant.utils.TenantQueryUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.cloud.message.util.MessageQueueConsumerUtil;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.common.msg.domain.InnerMessage;
import com.lc.ibps.common.msg.entity.InnerMessageVo;
import com.lc.ibps.common.msg.persistence.entity.InnerMessagePo;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 内部消息处理服务。
 */
@Component
public class InnerMessageQueueHandler<M extends Message<?>> implements IMessageQueueHandler<M> {
	private static final long serialVersionUID = 8712687498128780313L;
	private static Logger logger = LoggerFactory.getLogger(InnerMessageQueueHandler.class);
	
	/**
	 * Optional bean: when no InnerMessage exists, send still validates and transfers but stores
	 * nothing.
	 */
	@Autowired(required = false)
	private InnerMessage innerMessageDomain;
	
	@Override
	public String getMessageType() {
		return MessageType.INNER.value();
	}
	
	@Override
	public String getMessageTypeName() {
		return MessageType.INNER.text();
	}
	
	@Override
	public boolean isDefault() {
		return true;
	}
	
	@Override
	public boolean isSupportHtml() {
		return true;
	}
	
	@Override
	public void send(M message) {
		logger.debug(">>>>>>>>>>>>>>>>>>>>>starting to send {} message>>>>>>>>>>>>>>>>>>", this.getMessageType());
		if(BeanUtils.isEmpty(message)) {return;}
		
		// 验证
		if(BeanUtils.isEmpty(message.getSenderId())) {return;}
		if(BeanUtils.isEmpty(message.getReceivers())) {return;}
		if(BeanUtils.isEmpty(message.getTemplate())) {return;}
		
		// Runs only after every check above passes and before the template fields are read below.
		MessageQueueConsumerUtil.transfer(message);
		
		// 发送内部消息
		if(innerMessageDomain != null){
			InnerMessageVo vo = new InnerMessageVo();
			vo.setSubject(message.getTemplate().getSubject());
			vo.setContent(message.getTemplate().getContent());
			vo.setIsPublic(InnerMessageVo.IS_PUBLIC_NO);
			vo.setCanreply(InnerMessagePo.IS_REPLY_NO);
			vo.setMessageType("system");
			// All receivers go into one comma-joined string, so ids [u1, u2] become "u1,u2"; the
			// names from getReceiverNames are joined the same way.
			vo.setReceiverId(StringUtil.join(message.getReceivers(), ","));
			vo.setReceiver(StringUtil.join(message.getReceiverNames(), ","));
			if(TenantUtil.isTenantEnabled()){
				try {
					// A null tenant id falls back to the literal "-999" before the tenant lookup;
					// the forced tenant covers only the send call below.
					TenantContext.forceTenantObject(TenantQueryUtil.get(Optional.ofNullable(message.getTenantId()).orElse("-999")));
					innerMessageDomain.send(vo, message.getSenderId(), message.getSenderName());
				} catch (Exception e) {
					// Any failure, checked or unchecked, is rethrown wrapped in BaseException, so
					// it reaches the caller.
					throw new BaseException(e);
				}finally{
					// Runs even when sending fails, so the forced tenant does not stay set for
					// later work.
					TenantContext.clearForceTenantObject();
				}
			}else {
				innerMessageDomain.send(vo, message.getSenderId(), message.getSenderName());
			}
		}
		
		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to send {} message<<<<<<<<<<<<<<<<<<<<<", this.getMessageType());
	}
	
}
