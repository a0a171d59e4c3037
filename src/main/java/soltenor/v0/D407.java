/*
 * Reads and checks the attributes of the D407 root tag. checkTag reads them in a fixed order
 * between startValidation and endValidation, copying each value, parsed number and ok flag from
 * the validator straight after its read. aggregation then applies rules that span several fields
 * and reports them with addError: totalPlata_A must equal the digit sum of cif, and the
 * representative's cif and address need a representative name. It relies on checkTag having
 * already filled _cif, _totalPlata_A_f, _denR, _cifR and _adresaR. initialization clears every
 * field.
 */
package soltenor.v0;

import dec.DECConst;

public class D407 extends DataObjectRoot {
public final static int TAG_COUNT=1;
public final static int ID_INT_D407=0;
    String _luna;
    long _luna_f;
    boolean _luna_ok;
    String _an;
    long _an_f;
    boolean _an_ok;
    String _totalPlata_A;
    long _totalPlata_A_f;
    boolean _totalPlata_A_ok;
    String _d_rec;
    long _d_rec_f;
    boolean _d_rec_ok;
    String _tipDoc;
    long _tipDoc_f;
    boolean _tipDoc_ok;
    String _suma;
    double _suma_f;
    boolean _suma_ok;
    String _nr_persoane;
    long _nr_persoane_f;
    boolean _nr_persoane_ok;
    String _den;
    boolean _den_ok;
    String _cif;
    boolean _cif_ok;
    String _adresa;
    boolean _adresa_ok;
    String _localitate;
    boolean _localitate_ok;
    String _judet;
    long _judet_f;
    boolean _judet_ok;
    String _sector;
    boolean _sector_ok;
    String _tara_rap;
    boolean _tara_rap_ok;
    String _forma_j;
    boolean _forma_j_ok;
    String _denR;
    boolean _denR_ok;
    String _cifR;
    boolean _cifR_ok;
    String _adresaR;
    boolean _adresaR_ok;
    String _nume;
    boolean _nume_ok;
    String _functia;
    boolean _functia_ok;

    public D407(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }

    public void checkTag(int tagIndex) {
        startValidation(tagIndex);
        _luna = _validator.nextAttributeInInterval(1L, 12L, "luna",0,1,1);
        _luna_f = _validator._integerValue;
        _luna_ok = _validator._attributeOK;
        // The interval allows 1 to 12, but only 6 and 12 pass this extra rule. For example luna=3
        // passes the interval check and still gets the RLuna error.
        if (_luna_f != 6 && _luna_f != 12)
            _validator.addError(1, "RLuna", "", _validator.fillParams("luna trebuie sa fie 6 sau 12",new Object[0]));
        _an = _validator.nextAttributeInInterval(2025L, 2100L, "an",0,1,1);
        _an_f = _validator._integerValue;
        _an_ok = _validator._attributeOK;
        
        // When values are only being extracted, just luna and an are read. The method returns
        // before endValidation, so the attribute list for this tag is not finalized.
        if(_validator._extractValuesFlag == 1) return;
        
        _totalPlata_A = _validator.nextAttributeInInterval(DECConst.M_LONG_16, DECConst.LONG_16, "totalPlata_A",0,1,1);
        _totalPlata_A_f = _validator._integerValue;
        _totalPlata_A_ok = _validator._attributeOK;
        _d_rec = _validator.nextAttributeInInterval(0L, 1L, "d_rec",0,1,1);
        _d_rec_f = _validator._integerValue;
        _d_rec_ok = _validator._attributeOK;
        _tipDoc = _validator.nextAttributeInInterval(1L, 2L, "tipDoc",0,1,1);
        _tipDoc_f = _validator._integerValue;
        _tipDoc_ok = _validator._attributeOK;
        // suma is a real number, so its parsed value comes from _realValue, not _integerValue.
        _suma = _validator.nextAttributeDblPattern(0.0, null, 13, 2, "suma", 0);
        _suma_f = _validator._realValue;
        _suma_ok = _validator._attributeOK;
        _nr_persoane = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_15, "nr_persoane",0,1,0);
        _nr_persoane_f = _validator._integerValue;
        _nr_persoane_ok = _validator._attributeOK;
        _den = _validator.nextAttribute("den", 250, 4, 1);
        _den_ok = _validator._attributeOK;
        _cif = _validator.nextAttributeAsCif("cif",1);
        _cif_ok = _validator._attributeOK;
        _adresa = _validator.nextAttribute("adresa", 200, 4, 1);
        _adresa_ok = _validator._attributeOK;
        _localitate = _validator.nextAttribute("localitate", 200, 4, 1);
        _localitate_ok = _validator._attributeOK;
        // judet must be one of the sorted codes in _params._listaCodJud. The matched code is read
        // back from _integerValue.
        _judet = _validator.nextAttributeInList(_params._listaCodJud,"judet", 0, 1, 1);
        _judet_f = _validator._integerValue;
        _judet_ok = _validator._attributeOK;
        _sector = _validator.nextAttribute("sector", 10, 4, 0);
        _sector_ok = _validator._attributeOK;
        // tara_rap is checked against the same sorted _tara list that ASIGURAT uses for tara_rezA.
        _tara_rap = _validator.nextAttributeInList(_params._tara,"tara_rap", 256, 4, 1);
        _tara_rap_ok = _validator._attributeOK;
        _forma_j = _validator.nextAttribute("forma_j", 250, 4, 1);
        _forma_j_ok = _validator._attributeOK;
        _denR = _validator.nextAttribute("denR", 250, 4, 0);
        _denR_ok = _validator._attributeOK;
        _cifR = _validator.nextAttributeAsCif("cifR",0);
        _cifR_ok = _validator._attributeOK;
        _adresaR = _validator.nextAttribute("adresaR", 200, 4, 0);
        _adresaR_ok = _validator._attributeOK;
        _nume = _validator.nextAttribute("nume", 75, 4, 1);
        _nume_ok = _validator._attributeOK;
        _functia = _validator.nextAttribute("functia", 75, 4, 1);
        _functia_ok = _validator._attributeOK;
        endValidation(tagIndex);
    }

    public void aggregation(int tagIndex) {
        int suma_cif = 0;
        // split the cif into single characters and add up its digits
        String[] cifre = _cif.split("(?<=\\G.)");
        for (int i = 0; i < cifre.length; i++) {
            // Each piece is parsed as a base-10 integer, so this sum assumes that _cif holds only
            // digits.
            int cifra = Integer.parseInt(cifre[i]);
            suma_cif += cifra;
        }
        // For cif "1234" the sum is 1+2+3+4=10, so any totalPlata_A other than 10 raises R4.
        if (suma_cif - _totalPlata_A_f !=0) 
            _validator.addError(1, "R4","",_validator.fillParams("totalPlata_A (@0@) trebuie sa fie egal cu suma cifrelor (@1@) cif (@2@)",new Object[]{_totalPlata_A, Long.toString(suma_cif), _cif}));
        // The reads leave a field null when it is absent, so a null _denR means no representative
        // name was given. A cif without that name is then an R18 error.
        if (_denR == null && _cifR != null) 
            _validator.addError(1,"R18", "",_validator.fillParams("Cif reprezentant (@0@) se completateaza numai daca denumire reprezentant este completat  ", new Object[]{_cifR}));
        // R19 applies the same rule as R18 to the representative's address.
        if (_denR == null && _adresaR != null) 
            _validator.addError(1,"R19","",_validator.fillParams("Domiciliu reprezentant (@0@) se completateaza numai daca denumire reprezentant este completat ",new Object[]{_adresaR}));
    }

    /**
     * Every string goes back to null because aggregation tests _denR, _cifR and _adresaR for null.
     */
    public void initialization() {
        _luna=null;
        _luna_f=0;
        _luna_ok = false;
        _an=null;
        _an_f=0;
        _an_ok = false;
        _totalPlata_A=null;
        _totalPlata_A_f=0;
        _totalPlata_A_ok = false;
        _d_rec=null;
        _d_rec_f=0;
        _d_rec_ok = false;
        _tipDoc=null;
        _tipDoc_f=0;
        _tipDoc_ok = false;
        _suma=null;
        _suma_f=0;
        _suma_ok = false;
        _nr_persoane=null;
        _nr_persoane_f=0;
        _nr_persoane_ok = false;
        _den=null;
        _den_ok = false;
        _cif=null;
        _cif_ok = false;
        _adresa=null;
        _adresa_ok = false;
        _localitate=null;
        _localitate_ok = false;
        _judet=null;
        _judet_f=0;
        _judet_ok = false;
        _sector=null;
        _sector_ok = false;
        _tara_rap=null;
        _tara_rap_ok = false;
        _forma_j=null;
        _forma_j_ok = false;
        _denR=null;
        _denR_ok = false;
        _cifR=null;
        _cifR_ok = false;
        _adresaR=null;
        _adresaR_ok = false;
        _nume=null;
        _nume_ok = false;
        _functia=null;
        _functia_ok = false;
    } /*initialization*/

}
