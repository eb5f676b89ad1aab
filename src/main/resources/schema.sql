CREATE TABLE IF NOT EXISTS tenant (id VARCHAR(64) PRIMARY KEY, name VARCHAR(128));
CREATE TABLE IF NOT EXISTS msg_template (id IDENTITY PRIMARY KEY, type_key VARCHAR(64) NOT NULL, is_default CHAR(1) DEFAULT 'Y',
	subject VARCHAR DEFAULT '', plain VARCHAR DEFAULT '', html VARCHAR DEFAULT '', wechat VARCHAR DEFAULT '', tenant_id VARCHAR(64));
CREATE TABLE IF NOT EXISTS inner_message (id IDENTITY PRIMARY KEY, subject VARCHAR, content VARCHAR, sender_id VARCHAR(64),
	sender_name VARCHAR(128), receiver_id VARCHAR, receiver VARCHAR, is_public CHAR(1), can_reply CHAR(1), message_type VARCHAR(32),
	tenant_id VARCHAR(64), create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
