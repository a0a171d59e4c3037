/*
 * Sends validated declaration records to the database through the stored functions of the
 * d407_loader package. connectDB must run first: it lets the base class take the connection, then
 * prepares one CallableStatement per function and keeps each in a field that later calls reuse.
 * Each insert method copies one data object's fields into its statement, runs it and passes the
 * statement to the inherited establishResults, while endDeclaratie closes a declaration by its
 * numeric id. In every call, slot 1 holds the function's VARCHAR return, slot 2 an INTEGER out
 * code, and data inputs start at slot 3.
 */
package soltenor.v0;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class DbAccessImpl extends DECDbAccessRoot {

	/**
	 * Null until connectDB prepares it; a method using a null statement fails inside its try and
	 * returns an error string instead of throwing.
	 */
	private CallableStatement cstmtEndDeclaratie;

	// declaratie D407
	private CallableStatement cstmtD407;

	private CallableStatement cstmtPOLITA;

	private CallableStatement cstmtASIGURAT;

	private CallableStatement cstmtEVENIMENT;

	private CallableStatement cstmtBENEFICIARI;

	private CallableStatement cstmtLISTAPERSOANE;

	/**
	 * Returns the base class's result on success. If the base call or any prepareCall throws, it
	 * returns the exception text, and the statements after the failing one stay null.
	 */
	@Override
	public String connectDB(Connection conn) {
		String result = null;
		try {
			result = super.connectDB(conn);
			// Each call string has one placeholder for the return value plus one per function
			// argument. The first argument is the INTEGER out code, so end_declaratie's two
			// placeholders take the code and the id.
			cstmtEndDeclaratie = _connection
					.prepareCall("{? = call d407_loader.end_declaratie(?, ?)}");

			// declaratie D407
			cstmtD407 = _connection
					.prepareCall("{? = call d407_loader.insert_D407(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?)}");

			// The placeholder count must match the setters in insertPOLITA. The 37 placeholders
			// inside the parentheses are slot 2 for the code plus slots 3 to 38 for 36 fields, so
			// adding a field means adding a placeholder here and shifting every later index.
			cstmtPOLITA = _connection
					.prepareCall("{? = call d407_loader.insert_POLITA(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?)}");

			cstmtASIGURAT = _connection
					.prepareCall("{? = call d407_loader.insert_ASIGURAT(?, ?, ?, ?, ?, ?)}");

			cstmtEVENIMENT = _connection
					.prepareCall("{? = call d407_loader.insert_EVENIMENT(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?)}");

			cstmtBENEFICIARI = _connection
					.prepareCall("{? = call d407_loader.insert_BENEFICIARI(?, ?, ?, ?, ?, ?, ?, ?)}");

			cstmtLISTAPERSOANE = _connection
					.prepareCall("{? = call d407_loader.insert_LISTAPERSOANE(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?)}");

		} catch (Throwable e) {
			// Catching Throwable turns every failure into the returned string, so callers must
			// inspect the result rather than wait for an exception.
			result = e.toString();
		}
		return result;
	}

	/**
	 * Runs end_declaratie for the given id and returns the function's VARCHAR result, or the
	 * exception text when anything fails.
	 */
	public String endDeclaratie(int idXml) {
		String result = null;
		int errNo = 0;
		try {
			cstmtEndDeclaratie.registerOutParameter(1, Types.VARCHAR);
			cstmtEndDeclaratie.registerOutParameter(2, Types.INTEGER);
			cstmtEndDeclaratie.setInt(3, idXml);

			cstmtEndDeclaratie.execute();

			try {
				result = cstmtEndDeclaratie.getString(1);
				errNo = cstmtEndDeclaratie.getInt(2);
			} catch (Throwable e) {
				// A failure while reading the outputs is handled like a failed call, with code 4,
				// which is above the logging threshold.
				errNo = 4;
				result = e.toString();
			}

		} catch (Throwable e) {
			errNo = 4;
			result = e.toString();
		}
		// Only codes above 1 are logged, at level 2. A returned code of 1 or below stays silent,
		// while 2 or the internal 4 writes the result text to the trace.
		if (errNo > 1) {
			LogTrace.log("eroare endDeclaratie: " + result, 2);
		}
		return result;
	}

	// Validator Declaratie D407

	public String insertD407(D407 obj) {
		// Label that establishResults receives with the outcome, naming the record type.
		final String proc = "D407";

		try {
			// The out slots are registered again on every call because the statement is reused,
			// and all 20 inputs are then overwritten, so no value from the previous record carries
			// over.
			cstmtD407.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtD407.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtD407.setString(3, obj._luna);
			cstmtD407.setString(4, obj._an);
			cstmtD407.setString(5, obj._totalPlata_A);
			cstmtD407.setString(6, obj._d_rec);
			cstmtD407.setString(7, obj._tipDoc);
			cstmtD407.setString(8, obj._suma);
			cstmtD407.setString(9, obj._nr_persoane);
			cstmtD407.setString(10, obj._den);
			cstmtD407.setString(11, obj._cif);
			cstmtD407.setString(12, obj._adresa);
			cstmtD407.setString(13, obj._localitate);
			cstmtD407.setString(14, obj._judet);
			cstmtD407.setString(15, obj._sector);
			cstmtD407.setString(16, obj._tara_rap);
			cstmtD407.setString(17, obj._forma_j);
			cstmtD407.setString(18, obj._denR);
			cstmtD407.setString(19, obj._cifR);
			cstmtD407.setString(20, obj._adresaR);
			cstmtD407.setString(21, obj._nume);
			cstmtD407.setString(22, obj._functia);
			cstmtD407.execute();

			return establishResults(cstmtD407, proc);

		} catch (Throwable e) {
			// Any failure, including a null statement before connectDB, is reported through the
			// error overload with code 4, the same code endDeclaratie uses for exceptions.
			return establishResults(e.toString(), 4, proc);
		}
	}

	/**
	 * Binds 36 policy fields to slots 3 to 38, in the order of the insert_POLITA argument list
	 * prepared in connectDB.
	 */
	public String insertPOLITA(POLITA obj) {
		final String proc = "POLITA";

		try {
			cstmtPOLITA.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtPOLITA.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtPOLITA.setString(3, obj._nr_polita);
			cstmtPOLITA.setString(4, obj._nr_contract);
			cstmtPOLITA.setString(5, obj._status_polita);
			cstmtPOLITA.setString(6, obj._clasa_asigurari);
			cstmtPOLITA.setString(7, obj._data_inceput);
			cstmtPOLITA.setString(8, obj._data_sfarsit);
			cstmtPOLITA.setString(9, obj._data_incetare);
			cstmtPOLITA.setString(10, obj._bifa_anuitate);
			cstmtPOLITA.setString(11, obj._bifa_anuitate_pd);
			cstmtPOLITA.setString(12, obj._bifa_st);
			cstmtPOLITA.setString(13, obj._bifa_am);
			cstmtPOLITA.setString(14, obj._transfer);
			cstmtPOLITA.setString(15, obj._rascumparare);
			cstmtPOLITA.setString(16, obj._data_rascumparare);
			cstmtPOLITA.setString(17, obj._cesionare);
			cstmtPOLITA.setString(18, obj._bifa_val);
			cstmtPOLITA.setString(19, obj._suma_tranzactie1);
			cstmtPOLITA.setString(20, obj._valuta1);
			cstmtPOLITA.setString(21, obj._bifa_altele);
			cstmtPOLITA.setString(22, obj._suma_tranzactie2);
			cstmtPOLITA.setString(23, obj._valuta2);
			cstmtPOLITA.setString(24, obj._bifa_necunoscut);
			cstmtPOLITA.setString(25, obj._suma_tranzactie3);
			cstmtPOLITA.setString(26, obj._valuta3);
			cstmtPOLITA.setString(27, obj._tip_persoana);
			cstmtPOLITA.setString(28, obj._denC);
			cstmtPOLITA.setString(29, obj._cifC);
			cstmtPOLITA.setString(30, obj._adresaC);
			cstmtPOLITA.setString(31, obj._cif_rez);
			cstmtPOLITA.setString(32, obj._tara_rez);
			cstmtPOLITA.setString(33, obj._data_eveniment);
			cstmtPOLITA.setString(34, obj._suma_plata2);
			cstmtPOLITA.setString(35, obj._valuta4);
			cstmtPOLITA.setString(36, obj._den_benef2);
			cstmtPOLITA.setString(37, obj._cif_benef2);
			cstmtPOLITA.setString(38, obj._IBAN);

			// The statement field is shared by every call on this instance, so two calls running
			// at once would overwrite each other's parameters.
			cstmtPOLITA.execute();

			return establishResults(cstmtPOLITA, proc);

		} catch (Throwable e) {
			return establishResults(e.toString(), 4, proc);
		}
	}

	public String insertASIGURAT(ASIGURAT obj) {
		final String proc = "ASIGURAT";

		try {
			cstmtASIGURAT.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtASIGURAT.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtASIGURAT.setString(3, obj._den_A);
			cstmtASIGURAT.setString(4, obj._cif_A);
			cstmtASIGURAT.setString(5, obj._adresa_A);
			cstmtASIGURAT.setString(6, obj._cif_rezA);
			cstmtASIGURAT.setString(7, obj._tara_rezA);

			cstmtASIGURAT.execute();

			return establishResults(cstmtASIGURAT, proc);

		} catch (Throwable e) {
			return establishResults(e.toString(), 4, proc);
		}
	}

	public String insertEVENIMENT(EVENIMENT obj) {
		final String proc = "EVENIMENT";

		try {
			cstmtEVENIMENT.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtEVENIMENT.registerOutParameter(2, java.sql.Types.INTEGER);
			// Values go out as their raw text, not the parsed _f values that EVENIMENT also keeps,
			// so the database function does any conversion.
			cstmtEVENIMENT.setString(3, obj._tip_eveniment);
			cstmtEVENIMENT.setString(4, obj._data_producere);
			cstmtEVENIMENT.setString(5, obj._mod_plata);
			cstmtEVENIMENT.setString(6, obj._suma_platita);
			cstmtEVENIMENT.setString(7, obj._valuta_ev);
			cstmtEVENIMENT.setString(8, obj._anuitati_platite);
			cstmtEVENIMENT.setString(9, obj._anuitati_viitoare);
			cstmtEVENIMENT.setString(10, obj._den_benef_1);
			cstmtEVENIMENT.setString(11, obj._cif_benef_1);
			cstmtEVENIMENT.setString(12, obj._IBAN2);

			cstmtEVENIMENT.execute();

			return establishResults(cstmtEVENIMENT, proc);

		} catch (Throwable e) {
			return establishResults(e.toString(), 4, proc);
		}
	}

	public String insertBENEFICIARI(BENEFICIARI obj) {
		final String proc = "BENEFICIARI";

		try {
			cstmtBENEFICIARI.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtBENEFICIARI.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtBENEFICIARI.setString(3, obj._bifa_a);
			cstmtBENEFICIARI.setString(4, obj._bifa_tp);
			cstmtBENEFICIARI.setString(5, obj._bifa_ms);
			cstmtBENEFICIARI.setString(6, obj._den_benef);
			cstmtBENEFICIARI.setString(7, obj._cif_benef);
			cstmtBENEFICIARI.setString(8, obj._adresa_benef);
			cstmtBENEFICIARI.setString(9, obj._cota);

			cstmtBENEFICIARI.execute();

			return establishResults(cstmtBENEFICIARI, proc);

		} catch (Throwable e) {
			return establishResults(e.toString(), 4, proc);
		}
	}

	/**
	 * _cantitatea is sent as the raw comma text that LISTAPERSOANE.checkTag checked, not as a
	 * parsed number.
	 */
	public String insertLISTAPERSOANE(LISTAPERSOANE obj) {
		final String proc = "LISTAPERSOANE";

		try {
			cstmtLISTAPERSOANE.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtLISTAPERSOANE.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtLISTAPERSOANE.setString(3, obj._den_d);
			cstmtLISTAPERSOANE.setString(4, obj._cif_d);
			cstmtLISTAPERSOANE.setString(5, obj._serie_act);
			cstmtLISTAPERSOANE.setString(6, obj._adresa_d);
			cstmtLISTAPERSOANE.setString(7, obj._adresa_d_rez);
			cstmtLISTAPERSOANE.setString(8, obj._tip_instrument);
			cstmtLISTAPERSOANE.setString(9, obj._den_emitent);
			cstmtLISTAPERSOANE.setString(10, obj._simbol);
			cstmtLISTAPERSOANE.setString(11, obj._isin);
			cstmtLISTAPERSOANE.setString(12, obj._cantitatea);
			cstmtLISTAPERSOANE.setString(13, obj._informatii);

			cstmtLISTAPERSOANE.execute();

			return establishResults(cstmtLISTAPERSOANE, proc);

		} catch (Throwable e) {
			return establishResults(e.toString(), 4, proc);
		}
	}

}
