// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Info object: the values that a validator's finalizareDocument hands back, listed in the
 * result file.
 */
public class Info {
	public int _indexOfPair;
	public String _tipPerioada;
	public String _luna;
	public String _perioada;
	public String _an;
	public String _sumaControl;
	public String _rec;
	public String _cif;
	final Map<String, String> _values = new LinkedHashMap<>();

	public void setValue(String name, String value) {
		_values.put(name, value);
	}
}
