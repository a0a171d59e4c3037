/*
 * Holds and checks the attributes of one POLITA element of a D407 declaration. checkTag reads each
 * attribute through the shared ValidatorImpl and keeps up to three things for it: the raw text, a
 * parsed long, double or Date where one applies, and the validator's OK flag. ValidatorImpl keeps
 * a single POLITA whose parent is its D407. For each POLITA start tag it calls initialization and
 * then checkTag, and at the matching end tag it calls aggregation. Because the same instance
 * serves every POLITA of a document, and later documents through setParams, its state is rewritten
 * for each occurrence.
 */
package soltenor.v0;

import dec.DECConst;

public class POLITA extends DataObjectRoot
{
	/*
	 * Constante specifice obiectului POLITA
	 */
	public static final int TAG_COUNT = 1; /* numarul de tag-uri */

		/*
		 * Constante ce identifica atributele obiectului
		 */
	public static final int ID_INT_POLITA = 0;

	/*
	 * campurile obiectului POLITA
	 */
	String _nr_polita;
	/**
	 * Fields come in groups per attribute: the text as read, an _f field holding the parsed value
	 * for integer, date, amount and CIF attributes, and an _ok flag copied from the validator
	 * right after that attribute is read. Plain text and currency attributes have no _f field.
	 */
	boolean _nr_polita_ok;
	String _nr_contract;
	boolean _nr_contract_ok;
	String _status_polita;
	long _status_polita_f;
	boolean _status_polita_ok;
	String _clasa_asigurari;
	long _clasa_asigurari_f;
	boolean _clasa_asigurari_ok;
	String _data_inceput;
	java.util.Date _data_inceput_f;
	boolean _data_inceput_ok;
	String _data_sfarsit;
	java.util.Date _data_sfarsit_f;
	boolean _data_sfarsit_ok;
	String _data_incetare;
	java.util.Date _data_incetare_f;
	boolean _data_incetare_ok;
	String _bifa_anuitate;
	long _bifa_anuitate_f;
	boolean _bifa_anuitate_ok;
	String _bifa_anuitate_pd;
	long _bifa_anuitate_pd_f;
	boolean _bifa_anuitate_pd_ok;
	String _bifa_st;
	long _bifa_st_f;
	boolean _bifa_st_ok;
	String _bifa_am;
	long _bifa_am_f;
	boolean _bifa_am_ok;
	String _transfer;
	long _transfer_f;
	boolean _transfer_ok;
	String _rascumparare;
	long _rascumparare_f;
	boolean _rascumparare_ok;
	String _data_rascumparare;
	java.util.Date _data_rascumparare_f;
	boolean _data_rascumparare_ok;
	String _cesionare;
	long _cesionare_f;
	boolean _cesionare_ok;
	String _bifa_val;
	long _bifa_val_f;
	boolean _bifa_val_ok;
	String _suma_tranzactie1;
	double _suma_tranzactie1_f;
	boolean _suma_tranzactie1_ok;
	String _valuta1;
	boolean _valuta1_ok;
	String _bifa_altele;
	long _bifa_altele_f;
	boolean _bifa_altele_ok;
	String _suma_tranzactie2;
	double _suma_tranzactie2_f;
	boolean _suma_tranzactie2_ok;
	String _valuta2;
	boolean _valuta2_ok;
	String _bifa_necunoscut;
	long _bifa_necunoscut_f;
	boolean _bifa_necunoscut_ok;
	String _suma_tranzactie3;
	double _suma_tranzactie3_f;
	boolean _suma_tranzactie3_ok;
	String _valuta3;
	boolean _valuta3_ok;
	String _tip_persoana;
	long _tip_persoana_f;
	boolean _tip_persoana_ok;
	String _denC;
	boolean _denC_ok;
	String _cifC;
	long _cifC_f;
	boolean _cifC_ok;
	String _adresaC;
	boolean _adresaC_ok;
	String _cif_rez;
	boolean _cif_rez_ok;
	String _tara_rez;
	boolean _tara_rez_ok;
	String _data_eveniment;
	java.util.Date _data_eveniment_f;
	boolean _data_eveniment_ok;
	String _suma_plata2;
	double _suma_plata2_f;
	boolean _suma_plata2_ok;
	String _valuta4;
	boolean _valuta4_ok;
	String _den_benef2;
	boolean _den_benef2_ok;
	String _cif_benef2;
	long _cif_benef2_f;
	boolean _cif_benef2_ok;
	String _IBAN;
	boolean _IBAN_ok;

	/**
	 * Constructorul obiectului POLITA
	 *
	 */
	public POLITA(ValidatorImpl validator, DataObjectRoot parent)
	{
		// TAG_COUNT is 1, matching the single id ID_INT_POLITA. ValidatorImpl passes its D407
		// object as parent, which aggregation relies on when it casts _parent.
		super(validator, parent, TAG_COUNT);
	}

	/**
	 * Verificarea datelor din tag-ul POLITA
	 *
	 * @param	order  	 numarator de ordine al tag-ului pentru care facem verificarea
	 */
	@Override
	public void checkTag(int order)
	{
		// Opens the validation that endValidation closes with the same order number; ValidatorImpl
		// passes ID_INT_POLITA, which is 0.
		startValidation(order);
		// Each read returns the raw text and leaves its outcome in the validator's shared
		// _attributeOK, _integerValue, _dateValue or _realValue fields, so each result is copied
		// on the next lines before the following read is made.
		_nr_polita = _validator.nextAttribute( "nr_polita", 50, 4, 1);
		_nr_polita_ok = _validator._attributeOK;
		_nr_contract = _validator.nextAttribute( "nr_contract", 50, 4, 1);
		_nr_contract_ok = _validator._attributeOK;
		// nr_polita, nr_contract and status_polita pass 1 as their last argument, while every
		// attribute read after them passes 0.
		_status_polita = _validator.nextAttributeInInterval(1, 2, "status_polita", 0, 1, 1);
		_status_polita_f = _validator._integerValue;
		_status_polita_ok = _validator._attributeOK;
		_clasa_asigurari = _validator.nextAttributeInInterval(1, 7, "clasa_asigurari", 0, 1, 0);
		_clasa_asigurari_f = _validator._integerValue;
		_clasa_asigurari_ok = _validator._attributeOK;
		// Date attributes go through plain nextAttribute and take their parsed value from
		// _dateValue; they pass 0 and 3 where text attributes pass a length and 4.
		_data_inceput = _validator.nextAttribute( "data_inceput", 0, 3, 0);
		_data_inceput_f = _validator._dateValue;
		_data_inceput_ok = _validator._attributeOK;
		_data_sfarsit = _validator.nextAttribute( "data_sfarsit", 0, 3, 0);
		_data_sfarsit_f = _validator._dateValue;
		_data_sfarsit_ok = _validator._attributeOK;
		_data_incetare = _validator.nextAttribute( "data_incetare", 0, 3, 0);
		_data_incetare_f = _validator._dateValue;
		_data_incetare_ok = _validator._attributeOK;
		_bifa_anuitate = _validator.nextAttributeInInterval(0, 1, "bifa_anuitate", 0, 1, 0);
		_bifa_anuitate_f = _validator._integerValue;
		_bifa_anuitate_ok = _validator._attributeOK;
		_bifa_anuitate_pd = _validator.nextAttributeInInterval(0, 1, "bifa_anuitate_pd", 0, 1, 0);
		_bifa_anuitate_pd_f = _validator._integerValue;
		_bifa_anuitate_pd_ok = _validator._attributeOK;
		_bifa_st = _validator.nextAttributeInInterval(0, 1, "bifa_st", 0, 1, 0);
		_bifa_st_f = _validator._integerValue;
		_bifa_st_ok = _validator._attributeOK;
		_bifa_am = _validator.nextAttributeInInterval(0, 1, "bifa_am", 0, 1, 0);
		_bifa_am_f = _validator._integerValue;
		_bifa_am_ok = _validator._attributeOK;
		_transfer = _validator.nextAttributeInInterval(0, 1, "transfer", 0, 1, 0);
		_transfer_f = _validator._integerValue;
		_transfer_ok = _validator._attributeOK;
		_rascumparare = _validator.nextAttributeInInterval(0, 1, "rascumparare", 0, 1, 0);
		_rascumparare_f = _validator._integerValue;
		_rascumparare_ok = _validator._attributeOK;
		_data_rascumparare = _validator.nextAttribute( "data_rascumparare", 0, 3, 0);
		_data_rascumparare_f = _validator._dateValue;
		_data_rascumparare_ok = _validator._attributeOK;
		_cesionare = _validator.nextAttributeInInterval(0, 1, "cesionare", 0, 1, 0);
		_cesionare_f = _validator._integerValue;
		_cesionare_ok = _validator._attributeOK;
		_bifa_val = _validator.nextAttributeInInterval(0, 1, "bifa_val", 0, 1, 0);
		_bifa_val_f = _validator._integerValue;
		_bifa_val_ok = _validator._attributeOK;
		// Amounts use nextAttributeDblPattern with 13 and 2 and take their parsed value from
		// _realValue as a double.
		_suma_tranzactie1 = _validator.nextAttributeDblPattern (0, null, 13, 2, "suma_tranzactie1", 0);
		_suma_tranzactie1_f = _validator._realValue;
		_suma_tranzactie1_ok = _validator._attributeOK;
		// Currency codes are checked against the _params._valuta list that this class inherits,
		// and only the text and its flag are kept.
		_valuta1 = _validator.nextAttributeInList( _params._valuta, "valuta1", 256, 4, 0);
		_valuta1_ok = _validator._attributeOK;
		_bifa_altele = _validator.nextAttributeInInterval(0, 1, "bifa_altele", 0, 1, 0);
		_bifa_altele_f = _validator._integerValue;
		_bifa_altele_ok = _validator._attributeOK;
		_suma_tranzactie2 = _validator.nextAttributeDblPattern (0, null, 13, 2, "suma_tranzactie2", 0);
		_suma_tranzactie2_f = _validator._realValue;
		_suma_tranzactie2_ok = _validator._attributeOK;
		_valuta2 = _validator.nextAttributeInList( _params._valuta, "valuta2", 256, 4, 0);
		_valuta2_ok = _validator._attributeOK;
		_bifa_necunoscut = _validator.nextAttributeInInterval(0, 1, "bifa_necunoscut", 0, 1, 0);
		_bifa_necunoscut_f = _validator._integerValue;
		_bifa_necunoscut_ok = _validator._attributeOK;
		_suma_tranzactie3 = _validator.nextAttributeDblPattern (0, null, 13, 2, "suma_tranzactie3", 0);
		_suma_tranzactie3_f = _validator._realValue;
		_suma_tranzactie3_ok = _validator._attributeOK;
		_valuta3 = _validator.nextAttributeInList( _params._valuta, "valuta3", 256, 4, 0);
		_valuta3_ok = _validator._attributeOK;
		_tip_persoana = _validator.nextAttributeInInterval(1, 3, "tip_persoana", 0, 1, 0);
		_tip_persoana_f = _validator._integerValue;
		_tip_persoana_ok = _validator._attributeOK;
		_denC = _validator.nextAttribute( "denC", 200, 4, 0);
		_denC_ok = _validator._attributeOK;
		// cifC uses the dedicated CIF read and stores the numeric value left in _integerValue in a
		// long.
		_cifC = _validator.nextAttributeAsCif("cifC", 0);
		_cifC_f = _validator._integerValue;
		_cifC_ok = _validator._attributeOK;
		_adresaC = _validator.nextAttribute( "adresaC", 200, 4, 0);
		_adresaC_ok = _validator._attributeOK;
		_cif_rez = _validator.nextAttribute( "cif_rez", 20, 4, 0);
		_cif_rez_ok = _validator._attributeOK;
		_tara_rez = _validator.nextAttribute( "tara_rez", 200, 4, 0);
		_tara_rez_ok = _validator._attributeOK;
		_data_eveniment = _validator.nextAttribute( "data_eveniment", 0, 3, 0);
		_data_eveniment_f = _validator._dateValue;
		_data_eveniment_ok = _validator._attributeOK;
		_suma_plata2 = _validator.nextAttributeDblPattern (0, null, 13, 2, "suma_plata2", 0);
		_suma_plata2_f = _validator._realValue;
		_suma_plata2_ok = _validator._attributeOK;
		_valuta4 = _validator.nextAttributeInList( _params._valuta, "valuta4", 256, 4, 0);
		_valuta4_ok = _validator._attributeOK;
		_den_benef2 = _validator.nextAttribute( "den_benef2", 200, 4, 0);
		_den_benef2_ok = _validator._attributeOK;
		// Unlike cifC, cif_benef2 goes through the interval read, with two DECConst constants as
		// its first two arguments.
		_cif_benef2 = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_13, "cif_benef2", 0, 1, 0);
		_cif_benef2_f = _validator._integerValue;
		_cif_benef2_ok = _validator._attributeOK;
		_IBAN = _validator.nextAttribute( "IBAN", 24, 4, 0);
		_IBAN_ok = _validator._attributeOK;
		// Closes the validation that startValidation opened for the same order number.
		endValidation(order);
	}

	/* Verificari de agregare specifice tagului POLITA */
	@Override
	public void aggregation(int ordine)
	{
		// Runs at each POLITA end tag, and the cast holds because ValidatorImpl builds POLITA with
		// its D407 as parent. For example, a declaration whose parsed tipDoc is 2 and that holds
		// three POLITA elements gets three RPolita errors of code 1, one per end tag. Any other
		// tipDoc value adds none.
		if (((D407) _parent)._tipDoc_f==2) _validator.addError(1, "RPolita", "", _validator.fillParams("Polita exista numai daca tip document este 1",new Object[]{}));
	}

  /* Initializare obiect POLITA */
	@Override
	public void initialization()
	{
		// Clears every field to null, 0 or false before checkTag runs. One POLITA instance is
		// reused for each POLITA element, so this keeps a value read for an earlier policy from
		// showing while the next one is being checked.
		_nr_polita = null;
		_nr_polita_ok = false;
		_nr_contract = null;
		_nr_contract_ok = false;
		_status_polita = null;
		_status_polita_f = 0;
		_status_polita_ok = false;
		_clasa_asigurari = null;
		_clasa_asigurari_f = 0;
		_clasa_asigurari_ok = false;
		_data_inceput = null;
		_data_inceput_f = null;
		_data_inceput_ok = false;
		_data_sfarsit = null;
		_data_sfarsit_f = null;
		_data_sfarsit_ok = false;
		_data_incetare = null;
		_data_incetare_f = null;
		_data_incetare_ok = false;
		_bifa_anuitate = null;
		_bifa_anuitate_f = 0;
		_bifa_anuitate_ok = false;
		_bifa_anuitate_pd = null;
		_bifa_anuitate_pd_f = 0;
		_bifa_anuitate_pd_ok = false;
		_bifa_st = null;
		_bifa_st_f = 0;
		_bifa_st_ok = false;
		_bifa_am = null;
		_bifa_am_f = 0;
		_bifa_am_ok = false;
		_transfer = null;
		_transfer_f = 0;
		_transfer_ok = false;
		_rascumparare = null;
		_rascumparare_f = 0;
		_rascumparare_ok = false;
		_data_rascumparare = null;
		_data_rascumparare_f = null;
		_data_rascumparare_ok = false;
		_cesionare = null;
		_cesionare_f = 0;
		_cesionare_ok = false;
		_bifa_val = null;
		_bifa_val_f = 0;
		_bifa_val_ok = false;
		_suma_tranzactie1 = null;
		_suma_tranzactie1_f = 0;
		_suma_tranzactie1_ok = false;
		_valuta1 = null;
		_valuta1_ok = false;
		_bifa_altele = null;
		_bifa_altele_f = 0;
		_bifa_altele_ok = false;
		_suma_tranzactie2 = null;
		_suma_tranzactie2_f = 0;
		_suma_tranzactie2_ok = false;
		_valuta2 = null;
		_valuta2_ok = false;
		_bifa_necunoscut = null;
		_bifa_necunoscut_f = 0;
		_bifa_necunoscut_ok = false;
		_suma_tranzactie3 = null;
		_suma_tranzactie3_f = 0;
		_suma_tranzactie3_ok = false;
		_valuta3 = null;
		_valuta3_ok = false;
		_tip_persoana = null;
		_tip_persoana_f = 0;
		_tip_persoana_ok = false;
		_denC = null;
		_denC_ok = false;
		_cifC = null;
		_cifC_f = 0;
		_cifC_ok = false;
		_adresaC = null;
		_adresaC_ok = false;
		_cif_rez = null;
		_cif_rez_ok = false;
		_tara_rez = null;
		_tara_rez_ok = false;
		_data_eveniment = null;
		_data_eveniment_f = null;
		_data_eveniment_ok = false;
		_suma_plata2 = null;
		_suma_plata2_f = 0;
		_suma_plata2_ok = false;
		_valuta4 = null;
		_valuta4_ok = false;
		_den_benef2 = null;
		_den_benef2_ok = false;
		_cif_benef2 = null;
		_cif_benef2_f = 0;
		_cif_benef2_ok = false;
		// IBAN is the last attribute read by checkTag and the last reset here. A new attribute
		// needs both a read in checkTag and a reset in this list, in the same place in the order.
		_IBAN = null;
		_IBAN_ok = false;
	}
}
