// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

/**
 * The tag entry: a tag's name, its id, how often it may occur within one occurrence of the
 * enclosing tag (-1: no limit) and whether the document must hold it.
 */
public class DECTag {
	final String _name;
	final int _id;
	final int _minOccurs;
	final int _maxOccurs;
	final boolean _mandatory;

	public DECTag(String name, int id, int minOccurs, int maxOccurs, boolean mandatory) {
		_name = name;
		_id = id;
		_minOccurs = minOccurs;
		_maxOccurs = maxOccurs;
		_mandatory = mandatory;
	}
}
