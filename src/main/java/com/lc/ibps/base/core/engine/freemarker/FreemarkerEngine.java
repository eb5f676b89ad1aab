/*
 * Renders a FreeMarker template held in a string against a model map, compiling a fresh Template
 * per call over one shared Configuration.
 */
package com.lc.ibps.base.core.engine.freemarker;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Freemarker模板引擎。
 */
@Component
public class FreemarkerEngine {
	private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);

	/**
	 * 按字符串模板解析。
	 */
	public String parseByStringTemplate(String templateSource, Map<String, Object> model) throws TemplateException, IOException {
		StringWriter writer = new StringWriter();
		// A placeholder missing from the model, such as ${undefined}, makes process throw
		// TemplateException.
		new Template("template", templateSource, configuration).process(model, writer);
		return writer.toString();
	}
}
