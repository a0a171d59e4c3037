/*
 * Holds the reference lists and the pair index that the validated objects share.
 */
package soltenor;

public abstract class Parameters {
	public final static String DECLARATION_name = "d407";
	public int _indexOfPair;
    public Long[] _listaCodJud;
    public String [] _tara;
    public String [] _valuta;
}
