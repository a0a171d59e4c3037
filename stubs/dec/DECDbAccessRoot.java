// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The database access base: keeps the connection and turns the message and code that a loader
 * procedure returns into the caller's result.
 */
public abstract class DECDbAccessRoot {
	protected Connection _connection;

	/** @return null on success, else the error's text */
	public String connectDB(Connection conn) {
		_connection = conn;
		return null;
	}

	/** Reads the message at 1 and the code at 2 of a call that ran. */
	protected String establishResults(CallableStatement cstmt, String proc) throws SQLException {
		return establishResults(cstmt.getString(1), cstmt.getInt(2), proc);
	}

	protected String establishResults(String message, int code, String proc) {
		if (code > 1) LogTrace.log("eroare " + proc + " (" + code + "): " + message, 2);
		return message;
	}
}
