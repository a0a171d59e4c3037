/*
 * Reads and checks the five attributes of an ASIGURAT tag in a fixed order. Each raw string is
 * kept with the validator's ok flag, and cif_A also keeps its integer value. There are no
 * cross-field rules. checkTag brackets the reads with startValidation and endValidation for the
 * same tagIndex, and initialization returns every field to null, 0 or false.
 */
package soltenor.v0;

public class ASIGURAT extends DataObjectRoot {
public final static int TAG_COUNT=1;
public final static int ID_INT_ASIGURAT=0;
    String _den_A;
    boolean _den_A_ok;
    String _cif_A;
    long _cif_A_f;
    boolean _cif_A_ok;
    String _adresa_A;
    boolean _adresa_A_ok;
    String _cif_rezA;
    boolean _cif_rezA_ok;
    String _tara_rezA;
    boolean _tara_rezA_ok;

    public ASIGURAT(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }

    public void checkTag(int tagIndex) {
        startValidation(tagIndex);
        _den_A = _validator.nextAttribute("den_A", 200, 4, 0);
        _den_A_ok = _validator._attributeOK;
        // _integerValue and _attributeOK are validator fields that every next* call overwrites, so
        // each is copied straight after the call that set it.
        _cif_A = _validator.nextAttributeAsCif("cif_A", 0);
        _cif_A_f = _validator._integerValue;
        _cif_A_ok = _validator._attributeOK;
        _adresa_A = _validator.nextAttribute("adresa_A", 200, 4, 0);
        _adresa_A_ok = _validator._attributeOK;
        _cif_rezA = _validator.nextAttribute("cif_rezA", 20, 4, 0);
        _cif_rezA_ok = _validator._attributeOK;
        // tara_rezA is accepted only if it appears in the sorted _params._tara list.
        _tara_rezA = _validator.nextAttributeInList(_params._tara, "tara_rezA", 256, 4, 0);
        _tara_rezA_ok = _validator._attributeOK;
        endValidation(tagIndex);
    }

    public void aggregation(int tagIndex) {
    }

    public void initialization() {
        _den_A=null;
        _den_A_ok = false;
        _cif_A=null;
        _cif_A_f=0;
        _cif_A_ok = false;
        _adresa_A=null;
        _adresa_A_ok = false;
        _cif_rezA=null;
        _cif_rezA_ok = false;
        _tara_rezA=null;
        _tara_rezA_ok = false;
    } /*initialization*/

}
