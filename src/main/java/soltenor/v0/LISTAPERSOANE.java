/*
 * Holds one entry of the person list under a D407 declaration, with raw text, parsed value where
 * one exists and an ok flag per attribute. checkTag reads the attributes in order from the shared
 * validator. Between cantitatea and informatii it applies its own format check, which requires the
 * quantity to be digits with at most one comma. aggregation then reports an error when the parent
 * declaration's document type is 1, and it needs the parent to be a D407. initialization clears
 * every field.
 */
package soltenor.v0;

public class LISTAPERSOANE extends DataObjectRoot {

	public static final int TAG_COUNT = 1;

	public static final int ID_INT_LISTAPERSOANE = 0;

	String _den_d;
	boolean _den_d_ok;

	String _cif_d;
	long _cif_d_f;
	boolean _cif_d_ok;

	String _serie_act;
	boolean _serie_act_ok;

	String _adresa_d;
	boolean _adresa_d_ok;

	String _adresa_d_rez;
	boolean _adresa_d_rez_ok;

	String _tip_instrument;
	long _tip_instrument_f;
	boolean _tip_instrument_ok;

	String _den_emitent;
	boolean _den_emitent_ok;

	String _simbol;
	boolean _simbol_ok;

	String _isin;
	boolean _isin_ok;

	String _cantitatea;
	long _cantitatea_f;
	boolean _cantitatea_ok;

	String _informatii;
	boolean _informatii_ok;

	public LISTAPERSOANE(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator, parent, TAG_COUNT);
	}

	public void checkTag(int index) {
		startValidation(index);
		_den_d = _validator.nextAttribute("den_d", 200, 4,
				0);
		_den_d_ok = _validator._attributeOK;
		_cif_d = _validator.nextAttributeAsCif("cif_d", 0);
		_cif_d_f = _validator._integerValue;
		_cif_d_ok = _validator._attributeOK;
		_serie_act = _validator.nextAttribute("serie_act", 50,
				4, 0);
		_serie_act_ok = _validator._attributeOK;
		_adresa_d = _validator.nextAttribute("adresa_d", 200,
				4, 0);
		_adresa_d_ok = _validator._attributeOK;
		_adresa_d_rez = _validator.nextAttribute("adresa_d_rez", 200,
				4, 0);
		_adresa_d_rez_ok = _validator._attributeOK;
		// Only the interval 1 to 2 is accepted for the instrument type.
		_tip_instrument = _validator.nextAttributeInInterval(1L, 2L, "tip_instrument", 0, 1,
				0);
		_tip_instrument_f = _validator._integerValue;
		_tip_instrument_ok = _validator._attributeOK;
		_den_emitent = _validator.nextAttribute("den_emitent", 200,
				4, 0);
		_den_emitent_ok = _validator._attributeOK;
		_simbol = _validator.nextAttribute("simbol", 13, 4,
				0);
		_simbol_ok = _validator._attributeOK;
		_isin = _validator.nextAttribute("isin", 13, 4, 0);
		_isin_ok = _validator._attributeOK;
		// The quantity is read as plain text with no numeric conversion, so the checks below do
		// its number validation.
		_cantitatea = _validator.nextAttribute("cantitatea", 200,
				4, 0);
		_cantitatea_ok = _validator._attributeOK;

		// Counts commas, and more than one adds an RCantitatea error; "1,2,3" gives a count of 2.
		int occurrences = 0;
		for (int i = 0; i < _cantitatea.length(); i++) {
			if (_cantitatea.charAt(i) == ',') {
				occurrences++;
			}
		}

		if (occurrences > 1) {
			_validator.addError(1, "RCantitatea", "", _validator
					.fillParams("Exista mai mult de o virgula", new Object[] {}));
		}

		// The limit -1 keeps trailing empty parts, so "12," splits into "12" and "", and the empty
		// second part then fails isNumeric.
		String[] parts = _cantitatea.split(",", -1);

		// Fires for the same inputs as the comma count, so "1,2,3" gives three parts and both
		// errors, while its middle part is never checked.
		if (parts.length > 2) {
			_validator.addError(1, "RCantitatea", "", _validator
					.fillParams("Exista mai mult de doua virgule", new Object[] {}));
		}

		// The part before the comma must be non-empty digits; ",5" and "-3" both fail.
		if (!isNumeric(parts[0])) {
			_validator.addError(1, "RCantitatea", "", _validator.fillParams(
					"Prima parte nu este numerica", new Object[] {}));
		}

		// Only a value with a single comma has a second part to check: "12,5" passes and "12,x"
		// fails.
		if (parts.length == 2) {
			if (!isNumeric(parts[1])) {
				_validator.addError(1, "RCantitatea", "", _validator.fillParams(
						"A doua parte nu e numerica", new Object[] {}));
			}
		}

		_informatii = _validator.nextAttribute("informatii", 200,
				4, 0);
		_informatii_ok = _validator._attributeOK;
		endValidation(index);
	}

	/**
	 * True only for non-empty text made entirely of characters Character.isDigit accepts, which
	 * also include non-ASCII digits. Signs, points and spaces are rejected, so "1.5" and " 7"
	 * fail.
	 */
	private static boolean isNumeric(String str) {
		if (str == null || str.isEmpty())
			return false;

		for (char c : str.toCharArray()) {
			if (!Character.isDigit(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Casts the parent to D407, so any other parent type throws ClassCastException. The error is
	 * raised only when _tipDoc_f is exactly 1, so values such as 0 or 2 pass.
	 */
	public void aggregation(int index) {
		if (((D407) _parent)._tipDoc_f == 1) {
			_validator
					.addError(
							1,
							"RListaPersoane",
							"",
							_validator
									.fillParams(
											"ListaPersoane exista numai daca tip document este 2",
											new Object[] {}));
		}
	}

	public void initialization() {
		_den_d = null;
		_den_d_ok = false;
		_cif_d = null;
		_cif_d_f = 0;
		_cif_d_ok = false;
		_serie_act = null;
		_serie_act_ok = false;
		_adresa_d = null;
		_adresa_d_ok = false;
		_adresa_d_rez = null;
		_adresa_d_rez_ok = false;
		_tip_instrument = null;
		_tip_instrument_f = 0;
		_tip_instrument_ok = false;
		_den_emitent = null;
		_den_emitent_ok = false;
		_simbol = null;
		_simbol_ok = false;
		_isin = null;
		_isin_ok = false;
		_cantitatea = null;
		_cantitatea_f = 0;
		_cantitatea_ok = false;
		_informatii = null;
		_informatii_ok = false;
	}
}
