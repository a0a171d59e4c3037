// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The declaration base: a row of the version table reads
 * "first-period(yyyy-mm) version-label validator-index parameters-index date"; the last row is the
 * current one. Validator index N names (package).vN.ValidatorImpl and parameters index M
 * names (package).parameters.Parameters_vM, both created by reflection.
 */
public abstract class ValidatorRoot {
	private String _declarationName;
	private String[][] _rows;
	/* one validator per validator index, reused for every pass and file */
	private final Map<String, DECValidatorRoot> _validators = new HashMap<>();

	public void initialize(String declarationName, String[] dateVersionTable) {
		_declarationName = declarationName;
		_rows = new String[dateVersionTable.length][];
		for (int i = 0; i < dateVersionTable.length; i++) _rows[i] = dateVersionTable[i].trim().split("\\s+");
	}

	/**
	 * Reads the period with the current validator, validates the file with the row of that period
	 * and writes the result file. With the system property db.url the declaration is also loaded
	 * into that database.
	 * @return the number of errors, 0 for a valid file
	 */
	public int parseDocument(String xmlFile, String resultFile) {
		Info info = new Info();
		info._indexOfPair = _rows.length - 1;
		validator(info._indexOfPair).parse(xmlFile, parameters(info._indexOfPair), info, 1, null);
		int row = 0;
		if (info._an != null && info._luna != null) {
			String period = String.format("%s-%2s", info._an, info._luna).replace(' ', '0');
			for (int i = 0; i < _rows.length; i++)
				if (_rows[i][0].compareTo(period) <= 0) row = i;
		}
		info = new Info();
		info._indexOfPair = row;
		List<String> errors = validator(row).parse(xmlFile, parameters(row), info, 0, System.getProperty("db.url"));
		Map<String, String> values = new LinkedHashMap<>();
		values.put("luna", info._luna);
		values.put("an", info._an);
		values.put("perioada", info._perioada);
		values.put("tipPerioada", info._tipPerioada);
		values.put("cif", info._cif);
		values.put("sumaControl", info._sumaControl);
		values.put("rec", info._rec);
		values.putAll(info._values);
		try (PrintWriter out = new PrintWriter(resultFile, "UTF-8")) {
			out.println(_declarationName + " " + _rows[row][1]);
			errors.forEach(out::println);
			values.forEach((name, value) -> {
				if (value != null) out.println(name + "=" + value);
			});
			out.println("erori:" + errors.size());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return errors.size();
	}

	private DECValidatorRoot validator(int row) {
		return _validators.computeIfAbsent(_rows[row][2], index -> (DECValidatorRoot) create(".v" + index + ".ValidatorImpl"));
	}

	private Object parameters(int row) {
		return create(".parameters.Parameters_v" + _rows[row][3]);
	}

	private Object create(String name) {
		try {
			return Class.forName(getClass().getPackageName() + name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
