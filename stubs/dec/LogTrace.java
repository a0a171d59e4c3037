package dec;

/**
 * Stand-in for the log of the dec validation framework: writes to standard error.
 */
public class LogTrace {
	public static void log(String message, int level) {
		System.err.println("[" + level + "] " + message);
	}
}
