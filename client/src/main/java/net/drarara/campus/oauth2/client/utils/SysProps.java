/*
 * Builds the shared props instance when the class initializes; a missing or unreadable file throws
 * IllegalStateException, which callers see as ExceptionInInitializerError, and later uses of the
 * class fail too.
 */
package net.drarara.campus.oauth2.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Settings read once from config.properties on the classpath; an absent key gives null.
 */
public class SysProps {
	public static final SysProps props = new SysProps("config.properties");

	private final Properties properties = new Properties();

	private SysProps(String resource) {
		InputStream in = SysProps.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalStateException(resource + " not found on the classpath");
		}
		try {
			// Read through a UTF-8 Reader, since Properties.load on a bare stream decodes as
			// ISO-8859-1.
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + resource, e);
		}
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}
}
