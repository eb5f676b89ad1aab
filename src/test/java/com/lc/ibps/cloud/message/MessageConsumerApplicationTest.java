/*
 * Integration tests that push JSON lines through dispatch and check each channel's effect:
 * inner_message rows in in-memory H2, mails caught by a GreenMail SMTP server, and SMS, WeChat and
 * command lines captured from the log. Each test starts with empty template, message and tenant
 * tables plus one tenant-less welcome template. System properties that a test sets are cleared
 * afterwards. Two tests call MessageQueueConsumerUtil.transfer directly to check template fallback
 * and tenant cleanup.
 */
package com.lc.ibps.cloud.message;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.cloud.message.util.MessageQueueConsumerUtil;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 各类消息经程序自身的分发处理。
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:consumer")
@ExtendWith(OutputCaptureExtension.class)
class MessageConsumerApplicationTest {
	/**
	 * Receives what EmailUtil sends, so the mails can be inspected.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	private MessageConsumerApplication application;
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@BeforeEach
	void template() {
		// H2 runs the three statements in one call; without this, rows from earlier tests would
		// leak into later ones.
		jdbcTemplate.execute("DELETE FROM msg_template; DELETE FROM inner_message; DELETE FROM tenant");
		addTemplate("welcome", "Hi ${name}", null);
	}

	@AfterEach
	void settings() {
		// AppUtil reads properties live and they are JVM-wide, so leftovers would change later
		// tests.
		System.clearProperty("sms.model");
		System.clearProperty("tenant.enabled");
	}

	private void addTemplate(String key, String plain, String tenantId) {
		// Only plain and tenant vary; with name Ann the subject gives "Hello Ann", html gives
		// "<p>Ann</p>" and wechat gives "WeChat Ann".
		jdbcTemplate.update("INSERT INTO msg_template (type_key, subject, plain, html, wechat, tenant_id) VALUES (?, ?, ?, ?, ?, ?)",
				key, "Hello ${name}", plain, "<p>${name}</p>", "WeChat ${name}", tenantId);
	}

	private static String message(String type, String fields) {
		// fields must start with a comma; single quotes become double, e.g. message("sms",
		// ",'receivers':['1']") yields {"messageType":"sms",...,"receivers":["1"]}, so values
		// cannot hold apostrophes.
		return ("{'messageType':'" + type + "','variables':{'name':'Ann'},'template':{'key':'welcome'}" + fields + "}").replace('\'', '"');
	}

	private Map<String, Object> innerRow() {
		// queryForMap fails unless exactly one row exists.
		return jdbcTemplate.queryForMap("SELECT * FROM inner_message");
	}

	@Test
	void innerMessageIsStored() {
		application.dispatch(message("inner", ",'senderId':'1','senderName':'admin','receivers':['u1','u2'],'receiverNames':['Ann','Bob']"));
		// Subject and plain body are rendered with Ann; receivers and names are comma-joined.
		assertThat(innerRow()).containsEntry("SUBJECT", "Hello Ann").containsEntry("CONTENT", "Hi Ann").containsEntry("SENDER_ID", "1")
				.containsEntry("SENDER_NAME", "admin").containsEntry("RECEIVER_ID", "u1,u2").containsEntry("RECEIVER", "Ann,Bob")
				.containsEntry("IS_PUBLIC", "N").containsEntry("CAN_REPLY", "N").containsEntry("MESSAGE_TYPE", "system");
	}

	@Test
	void innerMessageWithoutSenderIsDropped() {
		application.dispatch(message("inner", ",'receivers':['u1']"));
		assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM inner_message", Integer.class)).isZero();
	}

	@Test
	void mailGoesToEachAddress() throws Exception {
		// The invalid address is skipped, and each valid one gets its own mail, in order, with the
		// html body.
		application.dispatch(message("mail", ",'receivers':['ann@example.com','not-an-address','bob@example.com']"));
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertThat(mails).hasSize(2);
		assertThat(mails[1].getAllRecipients()[0]).hasToString("bob@example.com");
		assertThat(mails[1].getSubject()).isEqualTo("Hello Ann");
		assertThat(GreenMailUtil.getBody(mails[1])).isEqualTo("<p>Ann</p>");
	}

	@Test
	void smsGoesThroughTheChosenProvider(CapturedOutput output) {
		application.dispatch(message("sms", ",'receivers':['13800000000']"));
		// Takes effect for the next message, showing the provider is chosen per message;
		// enterprise is the default.
		System.setProperty("sms.model", "personal");
		application.dispatch(message("sms", ",'receivers':['13900000000']"));
		assertThat(output).contains("[enterprise] to 13800000000: Hi Ann", "[personal] to 13900000000: Hi Ann")
				.doesNotContain("[personal] to 13800000000");
	}

	@Test
	void wechatGoesToEachReceiver(CapturedOutput output) {
		application.dispatch(message("wechat", ",'receivers':['ann','']"));
		assertThat(output).contains("WeChat stand-in to ann (agent 1000002, text): WeChat Ann");
		// Two parts mean exactly one WeChat line was logged, so the empty receiver was skipped.
		assertThat(output.toString().split("WeChat stand-in")).hasSize(2);
	}

	@Test
	void commandsReachTheirHandlersAndOthersAreSkipped(CapturedOutput output) {
		application.dispatch("{\"messageType\":\"REMOVE_CACHE\"}");
		application.dispatch("{\"messageType\":\"SYNC_DATASOURCE\"}");
		// Non-JSON lines and unknown types are logged and skipped without throwing.
		application.dispatch("not json");
		application.dispatch("{\"messageType\":\"fax\"}");
		assertThat(output).contains("RemoveCacheCommandQueueHandler : >>>>>>>>>>>>>>>>>>>>>starting to do REMOVE_CACHE",
				"SyncDatasourceCommandQueueHandler : >>>>>>>>>>>>>>>>>>>>>starting to do SYNC_DATASOURCE",
				"Unreadable message skipped: not json", "No handler for message type fax");
	}

	@Test
	void transferKeepsSubjectAndContentWithoutATemplateOrOnATemplateError() throws Exception {
		addTemplate("broken", "Hi ${undefined}", null);
		// "missing" has no template row and "broken" names a variable absent from the model; both
		// keep S and C.
		for (String key : new String[] {"missing", "broken"}) {
			Message<?> message = new ObjectMapper().readValue(("{'template':{'key':'" + key + "','subject':'S','content':'C'}}").replace('\'', '"'), Message.class);
			MessageQueueConsumerUtil.transfer(message);
			assertThat(message.getTemplate().getSubject()).isEqualTo("S");
			assertThat(message.getTemplate().getContent()).isEqualTo("C");
		}
	}

	@Test
	void tenantTemplateAndInnerMessageAreTheMessageTenants() throws Exception {
		System.setProperty("tenant.enabled", "true");
		jdbcTemplate.update("INSERT INTO tenant (id, name) VALUES ('t1', 'one')");
		addTemplate("welcome", "Tenant ${name}", "t1");
		// The tenant's own welcome template is used, and the row carries t1.
		application.dispatch(message("inner", ",'tenantId':'t1','senderId':'1','receivers':['u1']"));
		assertThat(innerRow()).containsEntry("CONTENT", "Tenant Ann").containsEntry("TENANT_ID", "t1");
		// transfer clears the forced tenant after use.
		assertThat(TenantContext.getForceTenantObject()).isNull();

		Message<?> withoutTemplate = new ObjectMapper().readValue("{\"tenantId\":\"t1\"}", Message.class);
		// With no template, transfer throws BaseException, and the forced tenant is still cleared.
		assertThrows(BaseException.class, () -> MessageQueueConsumerUtil.transfer(withoutTemplate));
		assertThat(TenantContext.getForceTenantObject()).isNull();
	}
}
