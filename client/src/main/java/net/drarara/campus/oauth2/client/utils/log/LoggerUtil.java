/*
 * Builds each message by putting the arguments, in order, in place of its {} marks, and sends it
 * to one java.util.logging logger at FINE or SEVERE.
 */
package net.drarara.campus.oauth2.client.utils.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging with {} placeholders; a Throwable after the arguments is logged with its stack.
 */
public class LoggerUtil {
	private static final Logger LOGGER = Logger.getLogger("net.drarara.campus.oauth2.client");

	public static void debug(String message, Object... args) {
		log(Level.FINE, message, args);
	}

	public static void error(String message, Object... args) {
		log(Level.SEVERE, message, args);
	}

	private static void log(Level level, String message, Object... args) {
		if (!LOGGER.isLoggable(level)) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		int from = 0;
		int arg = 0;
		// Stops when marks or arguments run out, so spare {} marks stay as text.
		for (int at = message.indexOf("{}"); at >= 0 && arg < args.length; at = message.indexOf("{}", from)) {
			sb.append(message, from, at).append(args[arg++]);
			from = at + 2;
		}
		sb.append(message.substring(from));
		// E.g. "a {} b" with ("x", ex) gives "a x b" and logs ex's stack, since ex was left over
		// after the last mark.
		Throwable thrown = args.length > arg && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
		LOGGER.log(level, sb.toString(), thrown);
	}
}
