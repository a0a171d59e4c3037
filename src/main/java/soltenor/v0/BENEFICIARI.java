/*
 * Reads and checks a BENEFICIARI tag. It holds three 0/1 flags, the beneficiary's name, cif and
 * address, and a cota bounded by DECConst.LONG_0 and DECConst.LONG_3. The attributes are read in a
 * fixed order between startValidation and endValidation. For each one the raw string, the ok flag
 * and, where numeric, the parsed integer are copied at once from the validator's shared state. No
 * cross-field rule is applied here, and initialization clears all fields back to null, 0 and
 * false.
 */
package soltenor.v0;

import dec.DECConst;

public class BENEFICIARI extends DataObjectRoot {
public final static int TAG_COUNT=1;
public final static int ID_INT_BENEFICIARI=0;
    String _bifa_a;
    long _bifa_a_f;
    boolean _bifa_a_ok;
    String _bifa_tp;
    long _bifa_tp_f;
    boolean _bifa_tp_ok;
    String _bifa_ms;
    long _bifa_ms_f;
    boolean _bifa_ms_ok;
    String _den_benef;
    boolean _den_benef_ok;
    String _cif_benef;
    long _cif_benef_f;
    boolean _cif_benef_ok;
    String _adresa_benef;
    boolean _adresa_benef_ok;
    String _cota;
    long _cota_f;
    boolean _cota_ok;

    public BENEFICIARI(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }

    public void checkTag(int tagIndex) {
        startValidation(tagIndex);
        // Each flag may only be 0 or 1. Its parsed value lands in _validator._integerValue, so
        // that value is copied before the next read replaces it.
        _bifa_a = _validator.nextAttributeInInterval(0L, 1L, "bifa_a", 0, 1, 0);
        _bifa_a_f = _validator._integerValue;
        _bifa_a_ok = _validator._attributeOK;
        _bifa_tp = _validator.nextAttributeInInterval(0L, 1L, "bifa_tp", 0, 1, 0);
        _bifa_tp_f = _validator._integerValue;
        _bifa_tp_ok = _validator._attributeOK;
        _bifa_ms = _validator.nextAttributeInInterval(0L, 1L, "bifa_ms", 0, 1, 0);
        _bifa_ms_f = _validator._integerValue;
        _bifa_ms_ok = _validator._attributeOK;
        _den_benef = _validator.nextAttribute("den_benef", 200, 4, 0);
        _den_benef_ok = _validator._attributeOK;
        // A cif read also sets _integerValue, which is why _cif_benef_f is taken here.
        _cif_benef = _validator.nextAttributeAsCif("cif_benef", 0);
        _cif_benef_f = _validator._integerValue;
        _cif_benef_ok = _validator._attributeOK;
        _adresa_benef = _validator.nextAttribute("adresa_benef", 200, 4, 0);
        _adresa_benef_ok = _validator._attributeOK;
        // Unlike the flags, cota's bounds come from DECConst constants, not literal values.
        _cota = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_3, "cota",0,1,0);
        _cota_f = _validator._integerValue;
        _cota_ok = _validator._attributeOK;
        endValidation(tagIndex);
    }

    /**
     * Left empty, so a BENEFICIARI tag adds no error beyond the per-attribute checks.
     */
    public void aggregation(int tagIndex) {
    }

    /**
     * Restores the state the fields had before checkTag, so values from an earlier tag are not
     * carried over.
     */
    public void initialization() {
        _bifa_a=null;
        _bifa_a_f=0;
        _bifa_a_ok = false;
        _bifa_tp=null;
        _bifa_tp_f=0;
        _bifa_tp_ok = false;
        _bifa_ms=null;
        _bifa_ms_f=0;
        _bifa_ms_ok = false;
        _den_benef=null;
        _den_benef_ok = false;
        _cif_benef=null;
        _cif_benef_f=0;
        _cif_benef_ok = false;
        _adresa_benef=null;
        _adresa_benef_ok = false;
        _cota=null;
        _cota_f=0;
        _cota_ok = false;
    } /*initialization*/

}
