/*
 * Spring Boot program that reads JSON messages line by line from standard input and routes each by
 * its messageType. dispatch tries the message handlers from MessageHandlerUtil.getHanlerList
 * first, then the injected command handlers, and sends the message to the first handler whose type
 * equals the message type. Unreadable lines and unmatched types are logged and dropped. The
 * application context stays open until input ends.
 */
package com.lc.ibps.cloud.message;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.cloud.message.handler.InnerMessageQueueHandler;
import com.lc.ibps.cloud.message.handler.MailMessageQueueHandler;
import com.lc.ibps.cloud.message.handler.SmsMessageQueueHandler;
import com.lc.ibps.cloud.message.handler.WechatMessageQueueHandler;
import com.lc.ibps.cloud.message.util.MessageHandlerUtil;
import com.lc.ibps.cloud.mq.consumer.api.handler.ICommandQueueHandler;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * 消息消费程序：从标准输入逐行读取JSON消息，交给对应类型的处理程序。
 */
@SpringBootApplication(scanBasePackages = "com.lc.ibps")
public class MessageConsumerApplication {
	private static Logger logger = LoggerFactory.getLogger(MessageConsumerApplication.class);
	/**
	 * Shared across lines; an ObjectMapper is thread-safe once configured.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Spring injects every ICommandQueueHandler bean here.
	 */
	@Autowired
	private List<ICommandQueueHandler<Message<?>>> commandHandlerList;

	public static void main(String[] args) throws IOException {
		try (ConfigurableApplicationContext context = SpringApplication.run(MessageConsumerApplication.class, args)) {
			// Uses the bean rather than a new instance, so commandHandlerList is injected.
			MessageConsumerApplication application = context.getBean(MessageConsumerApplication.class);
			BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			String line;
			// readLine gives null at end of input, which ends the loop and closes the context; a
			// JSON message spanning several lines would be split.
			while ((line = reader.readLine()) != null) {
				application.dispatch(line);
			}
		}
	}

	/**
	 * 消息处理程序列表。
	 */
	@Bean
	public List<IMessageQueueHandler<?>> messageHandlerList(InnerMessageQueueHandler<?> inner, MailMessageQueueHandler<?> mail,
			SmsMessageQueueHandler<?> sms, WechatMessageQueueHandler<?> wechat) {
		return Arrays.asList(inner, mail, sms, wechat);
	}

	/**
	 * 按类型把一条JSON消息交给消息处理程序或命令处理程序。
	 */
	public void dispatch(String line) {
		Message<?> message;
		try {
			// Malformed JSON, an empty line or a property that Message lacks throws a
			// JsonProcessingException, which is an IOException.
			message = MAPPER.readValue(line, Message.class);
		} catch (IOException e) {
			logger.warn("Unreadable message skipped: {}", line);
			return;
		}
		// Message handlers are checked before command handlers, so a type both share goes to the
		// message handler; the comparison is case-sensitive.
		for (IMessageQueueHandler<Message<?>> handler : MessageHandlerUtil.getHanlerList()) {
			if (handler.getMessageType().equals(message.getMessageType())) {
				handler.send(message);
				return;
			}
		}
		for (ICommandQueueHandler<Message<?>> handler : commandHandlerList) {
			if (handler.getCommandType().equals(message.getMessageType())) {
				handler.send(message);
				return;
			}
		}
		logger.warn("No handler for message type {}, skipped.", message.getMessageType());
	}
}
