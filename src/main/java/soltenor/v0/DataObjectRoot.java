/*
 * Base class for each validated tag object. It links the object to the validator, its parent
 * object and the shared Parameters. It also keeps one attribute list per tag index, which
 * startValidation hands to the validator and endValidation stores back after the checks.
 */
package soltenor.v0;

import soltenor.Parameters;

public abstract class DataObjectRoot {
    ValidatorImpl _validator;
    Parameters _params;
    DataObjectRoot _parent;
    Object[] _attribFullList;

    public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int tagCount) {
        _validator = validator;
        _parent = parent;
        // This needs _validator to be assigned first, because setParams reads the parameters from
        // it.
        setParams();
        // A count of 0 still gets one slot, so index 0 is always valid.
        if (tagCount == 0) tagCount = 1;
        _attribFullList = new Object[tagCount];
        for (int i = 0; i < tagCount; i++) _attribFullList[i] = null;
    }
    public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent) {
        this(validator, parent, 1);
    }

    public abstract void checkTag(int tagIndex);

    public abstract void aggregation(int tagIndex);

    public abstract void initialization();

    protected void startValidation(int tagIndex) {
        // The first time, this passes null; later it passes the list that the previous
        // endValidation stored for this index.
        _validator.initializeAtribList(_attribFullList[tagIndex]);
    }

    protected void endValidation(int tagIndex) {
        Object atribList = _validator.finalizeAttribCheck();
        // A null result leaves the list already stored for this tagIndex in place.
        if (atribList != null) _attribFullList[tagIndex] = atribList;
    }
    public void setParent(DataObjectRoot _par) {
        _parent = _par;
    }
    
    public void setParams() {
        _params = (Parameters) _validator.getParams();
        // The pair index is written into the shared Parameters object, so every object built from
        // the same validator sees the latest value.
        _params._indexOfPair = _validator._info._indexOfPair;
    }
}
