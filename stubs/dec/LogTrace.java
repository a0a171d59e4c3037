// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

/**
 * The log: writes to standard error.
 */
public class LogTrace {
	public static void log(String message, int level) {
		System.err.println("[" + level + "] " + message);
	}
}
