/*
 * Holds one event record read by the validator, keeping for each attribute its raw text, a parsed
 * value (_f) where one exists, and an ok flag. checkTag pulls the attributes in sequence from the
 * shared ValidatorImpl between startValidation and endValidation. After each call it copies the
 * validator's parsed value and _attributeOK, before the next call replaces them. initialization
 * clears every field to null, 0 or false, and DbAccessImpl.insertEVENIMENT sends the raw strings
 * to the database.
 */
package soltenor.v0;

import dec.DECConst;

import java.util.Date;

public class EVENIMENT extends DataObjectRoot {

	public static final int TAG_COUNT = 1;

	public static final int ID_INT_EVENIMENT = 0;

	String _tip_eveniment;
	long _tip_eveniment_f;
	boolean _tip_eveniment_ok;

	String _data_producere;
	Date _data_producere_f;
	boolean _data_producere_ok;

	String _mod_plata;
	long _mod_plata_f;
	boolean _mod_plata_ok;

	String _suma_platita;
	double _suma_platita_f;
	boolean _suma_platita_ok;

	String _valuta_ev;
	boolean _valuta_ev_ok;

	String _anuitati_platite;
	long _anuitati_platite_f;
	boolean _anuitati_platite_ok;

	String _anuitati_viitoare;
	long _anuitati_viitoare_f;
	boolean _anuitati_viitoare_ok;

	String _den_benef_1;
	boolean _den_benef_1_ok;

	String _cif_benef_1;
	long _cif_benef_1_f;
	boolean _cif_benef_1_ok;

	String _IBAN2;
	boolean _IBAN2_ok;

	public EVENIMENT(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator, parent, TAG_COUNT);
	}

	public void checkTag(int index) {
		startValidation(index);
		// Checked against the interval 1 to 7; the parsed number is then read from _integerValue,
		// so these reads must stay directly after their call.
		_tip_eveniment = _validator.nextAttributeInInterval(1L, 7L, "tip_eveniment", 0, 1,
				0);
		_tip_eveniment_f = _validator._integerValue;
		_tip_eveniment_ok = _validator._attributeOK;
		_data_producere = _validator.nextAttribute("data_producere", 0, 3,
				0);
		// A date result comes back through _dateValue rather than _integerValue.
		_data_producere_f = _validator._dateValue;
		_data_producere_ok = _validator._attributeOK;
		_mod_plata = _validator.nextAttributeInInterval(1L, 11L, "mod_plata", 0, 1,
				0);
		_mod_plata_f = _validator._integerValue;
		_mod_plata_ok = _validator._attributeOK;
		// The amount is checked with a lower bound of 0.0, and its parsed form is read from
		// _realValue.
		_suma_platita = _validator.nextAttributeDblPattern(0.0, null, 13, 2, "suma_platita", 0);
		_suma_platita_f = _validator._realValue;
		_suma_platita_ok = _validator._attributeOK;
		// Checked against the currency list in the shared parameters; only the flag is kept, since
		// no parsed value exists.
		_valuta_ev = _validator.nextAttributeInList(_params._valuta, "valuta_ev", 256,
				4, 0);
		_valuta_ev_ok = _validator._attributeOK;
		// Both annuity counts use the interval constants for 0 and 10.
		_anuitati_platite = _validator.nextAttributeInInterval(DECConst.LONG_0,
				DECConst.LONG_10, "anuitati_platite", 0, 1, 0);
		_anuitati_platite_f = _validator._integerValue;
		_anuitati_platite_ok = _validator._attributeOK;
		_anuitati_viitoare = _validator.nextAttributeInInterval(DECConst.LONG_0,
				DECConst.LONG_10, "anuitati_viitoare", 0, 1, 0);
		_anuitati_viitoare_f = _validator._integerValue;
		_anuitati_viitoare_ok = _validator._attributeOK;
		_den_benef_1 = _validator.nextAttribute("den_benef_1", 200,
				4, 0);
		_den_benef_1_ok = _validator._attributeOK;
		// The CIF check leaves its numeric form in _integerValue, which is copied next.
		_cif_benef_1 = _validator.nextAttributeAsCif("cif_benef_1", 0);
		_cif_benef_1_f = _validator._integerValue;
		_cif_benef_1_ok = _validator._attributeOK;
		_IBAN2 = _validator.nextAttribute("IBAN2", 34, 4,
				0);
		_IBAN2_ok = _validator._attributeOK;
		endValidation(index);
	}

	/**
	 * Empty, so an event adds no checks that involve its parent.
	 */
	public void aggregation(int index) {
	}

	public void initialization() {
		_tip_eveniment = null;
		_tip_eveniment_f = 0;
		_tip_eveniment_ok = false;
		_data_producere = null;
		_data_producere_f = null;
		_data_producere_ok = false;
		_mod_plata = null;
		_mod_plata_f = 0;
		_mod_plata_ok = false;
		_suma_platita = null;
		_suma_platita_f = 0;
		_suma_platita_ok = false;
		_valuta_ev = null;
		_valuta_ev_ok = false;
		_anuitati_platite = null;
		_anuitati_platite_f = 0;
		_anuitati_platite_ok = false;
		_anuitati_viitoare = null;
		_anuitati_viitoare_f = 0;
		_anuitati_viitoare_ok = false;
		_den_benef_1 = null;
		_den_benef_1_ok = false;
		_cif_benef_1 = null;
		_cif_benef_1_f = 0;
		_cif_benef_1_ok = false;
		_IBAN2 = null;
		_IBAN2_ok = false;
	}
}
