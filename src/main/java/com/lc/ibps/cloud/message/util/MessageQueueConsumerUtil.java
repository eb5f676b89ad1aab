/*
 * Rewrites a queued message's template subject and content by rendering a stored default template
 * with the message's variables through FreeMarker. The public entry point first binds the
 * message's tenant when multi-tenancy is on, then runs the rendering, and clears the forced tenant
 * afterwards. The private step looks up the template by the message's key and renders the subject
 * plus the plain, HTML and WeChat bodies. It then keeps one body according to the message type.
 */
package com.lc.ibps.cloud.message.util;

import com.lc.ibps.base.core.engine.freemarker.FreemarkerEngine;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.tenant.utils.TenantQueryUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;
import com.lc.ibps.common.msg.repository.MessageTemplateRepository;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageQueueConsumerUtil {

    private static Logger LOGGER = LoggerFactory.getLogger(MessageQueueConsumerUtil.class);

    /**
     * 转换消息内容
     * @param message
     */
    public static void transfer(Message<?> message) {
        if(TenantUtil.isTenantEnabled()) {
            try {
                // A missing tenant id falls back to the fixed default id so the tenant lookup
                // still runs; any exception from the lookup or the rendering is rethrown wrapped
                // in BaseException.
                TenantContext.forceTenantObject(TenantQueryUtil.get(Optional.ofNullable(message.getTenantId()).orElse("-999")));
                internalTransfer(message);
            } catch (Exception e) {
                throw new BaseException(e);
            } finally {
                // Clearing in finally keeps the forced tenant from staying on the current thread,
                // even when rendering throws.
                TenantContext.clearForceTenantObject();
            }
        } else {
            internalTransfer(message);
        }
    }

    /**
     * 转换消息内容
     * @param message
     */
    private static void internalTransfer(Message<?> message) {
        String msgType = message.getMessageType();
        String typeKey = message.getTemplate().getKey();
        Map<String, Object> vars = message.getVariables();

        // 解析freemarker变量
        if (StringUtil.isNotBlank(typeKey)) {
            // A blank template key skips rendering, leaving the message's subject and content
            // unchanged.
            MessageTemplateRepository messageTemplateRepository = AppUtil.getBean(MessageTemplateRepository.class);
            MessageTemplatePo templateVo = messageTemplateRepository.getDefault(typeKey);
            // With no default template for the key, a warning is logged and the message keeps its
            // original subject and content.
            if (BeanUtils.isEmpty(templateVo)) {
                LOGGER.warn("Message template object is null.");
                return;
            }
            String subject = templateVo.getSubject();
            String text = templateVo.getPlain();
            String html = templateVo.getHtml();
            // An empty WeChat body is replaced by a literal placeholder text, so the renderer
            // still gets a non-empty template.
            String wechat = StringUtil.isNotEmpty(templateVo.getWechat()) ? templateVo.getWechat() : "Unknow!";

            String content = null;
            try {
                // Null or empty variables become an empty map so the engine always receives a
                // model.
                if (BeanUtils.isEmpty(vars)) {
                    vars = new HashMap<>();
                }
                FreemarkerEngine freemarkEngine = AppUtil.getBean(FreemarkerEngine.class);
                subject = freemarkEngine.parseByStringTemplate(subject, vars);
                text = freemarkEngine.parseByStringTemplate(text, vars);
                html = freemarkEngine.parseByStringTemplate(html, vars);
                wechat = freemarkEngine.parseByStringTemplate(wechat, vars);
                // Plain text is the default body; mail messages take the HTML body and WeChat
                // messages the WeChat body, each matched case-insensitively against the type.
                content = text;
                if (MessageType.MAIL.value().equalsIgnoreCase(msgType)) {
                    content = html;
                } else if (MessageType.WECHAT.name().equalsIgnoreCase(msgType)) {
                    content = wechat;
                }
                // 覆盖原来的内容
                message.getTemplate().setSubject(subject);
                // Only the template's subject and content are overwritten, and only after all four
                // renders succeed.
                message.getTemplate().setContent(content);
            } catch (TemplateException | IOException e) {
                // A template or IO error is logged and swallowed; because the setters come after
                // every render, the message is left unmodified.
                LOGGER.warn("Freemarker template error", e);
                return;
            }
        }

    }
}
