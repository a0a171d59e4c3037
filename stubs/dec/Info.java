package dec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Info object of the dec validation framework: the values that a validator's
 * finalizareDocument hands back, listed in the result file.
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
