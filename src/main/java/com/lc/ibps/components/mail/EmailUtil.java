/*
 * Sends one HTML mail per call: builds a MimeMessage from a Mail in a new Session set only with
 * SMTP host and port, then hands it to Transport.send.
 */
package com.lc.ibps.components.mail;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.mail.model.Mail;

import java.util.Properties;

import javax.mail.Message.RecipientType;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过SMTP发送邮件，主机和端口取自mail.host和mail.port。
 */
public class EmailUtil {
	public static void sendEmail(Mail mail) throws MessagingException {
		Properties props = new Properties();
		// Read on each call, so changed properties apply to the next mail.
		props.put("mail.smtp.host", AppUtil.getProperty("mail.host", "localhost"));
		props.put("mail.smtp.port", AppUtil.getProperty("mail.port", "25"));
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(mail.getSenderAddress()));
		// Takes a comma-separated list; a malformed address throws AddressException, which is a
		// MessagingException.
		message.setRecipients(RecipientType.TO, InternetAddress.parse(mail.getReceiverAddresses()));
		message.setSubject(mail.getSubject(), "UTF-8");
		message.setContent(mail.getContent(), "text/html;charset=UTF-8");
		Transport.send(message);
	}
}
