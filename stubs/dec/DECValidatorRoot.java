// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The validator base: it parses a declaration with the JDK's SAX parser, checks the tags against
 * the tag table and the precedence table, hands each known tag to the declaration's hooks and
 * reads its attributes for them.
 */
public abstract class DECValidatorRoot extends DefaultHandler {
	public int _extractValuesFlag;
	public boolean _writeDB;
	public Info _info;
	public boolean _attributeOK;
	public long _integerValue;
	public double _realValue;
	public Date _dateValue;

	private DECTag[] _tags;
	private final Set<Long> _precedence = new HashSet<>();
	/* the tag that encloses each tag, from the startStart pairs; -1 for the root */
	private int[] _parentOf;
	private String _namespace;
	private Object _params;
	private List<String> _errors;
	private Locator _locator;
	private String _tagName;
	private Attributes _attributes;
	private final Deque<Frame> _open = new ArrayDeque<>();
	private int _lastEvent;
	private boolean[] _seen;
	private Set<String> _atribList;
	private Set<String> _atribNames;

	/* one open element: its tag (null when unknown), whether the hooks got it, its children's counts */
	private record Frame(DECTag tag, boolean handed, int[] counts) {}

	/* an event is 2 * id for a start and 2 * id + 1 for an end; -1 is the start of the document */
	private static long pair(int event, int before) {
		return ((long) event << 32) | (before & 0xffffffffL);
	}

	public static long start(int a) { return pair(2 * a, -1); }
	public static long startStart(int a, int b) { return pair(2 * a, 2 * b); }
	public static long startEnd(int a, int b) { return pair(2 * a, 2 * b + 1); }
	public static long endStart(int a, int b) { return pair(2 * a + 1, 2 * b); }
	public static long endEnd(int a, int b) { return pair(2 * a + 1, 2 * b + 1); }

	protected void init(DECTag[] tags, long[] precedence, String namespace) {
		_tags = tags;
		_namespace = namespace;
		_parentOf = new int[tags.length];
		Arrays.fill(_parentOf, -1);
		for (long p : precedence) {
			_precedence.add(p);
			int event = (int) (p >> 32), before = (int) p;
			if (event % 2 == 0 && before >= 0 && before % 2 == 0) _parentOf[event / 2] = before / 2;
		}
	}

	public abstract void initializareDocument();

	public abstract void finalizareDocument(Info info);

	public abstract int validareStartTag(int tagId);

	public abstract int validareEndTag(int tagId);

	protected abstract DECDbAccessRoot getDbAccess();

	protected abstract void endDeclaratie(int rezolutie);

	public Object getParams() {
		return _params;
	}

	/**
	 * One pass over a file. With dbUrl the declaration is also handed to the loader.
	 * @return the errors found, one line each
	 */
	List<String> parse(String xmlFile, Object params, Info info, int extractValuesFlag, String dbUrl) {
		_params = params;
		_info = info;
		_extractValuesFlag = extractValuesFlag;
		_errors = new ArrayList<>();
		_open.clear();
		_open.push(new Frame(null, false, new int[_tags.length]));
		_lastEvent = -1;
		_seen = new boolean[_tags.length];
		_tagName = null;
		_locator = null;
		_writeDB = false;
		Connection conn = null;
		try {
			if (dbUrl != null) {
				conn = DriverManager.getConnection(dbUrl, System.getProperty("db.user"), System.getProperty("db.password"));
				String err = getDbAccess().connectDB(conn);
				if (err != null) throw new SQLException(err);
				_writeDB = true;
			}
		} catch (SQLException e) {
			addError(1, "DB", "", "declaratia nu poate fi incarcata in baza de date: " + e.getMessage());
		}
		initializareDocument();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new File(xmlFile), this);
		} catch (Exception e) {
			// in extraction mode this is also how parsing stops; that pass drops its errors
			addError(1, "XML", "", e.getMessage());
		}
		finalizareDocument(info);
		if (_writeDB) endDeclaratie(_errors.size());
		try {
			if (conn != null) conn.close();
		} catch (SQLException e) {
			LogTrace.log(e.toString(), 2);
		}
		return _errors;
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		_locator = locator;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		_tagName = localName;
		_attributes = attributes;
		Frame parent = _open.peek();
		if (_open.size() == 1 && !_namespace.equals(uri))
			addError(1, "STRUCTURA", "", "spatiul de nume trebuie sa fie " + _namespace);
		DECTag tag = find(localName);
		if (tag == null) {
			addError(1, "STRUCTURA", "", "tag necunoscut");
			_open.push(new Frame(null, false, new int[_tags.length]));
			return;
		}
		_seen[tag._id] = true;
		follows(2 * tag._id);
		boolean handed = true;
		if (++parent.counts[tag._id] > tag._maxOccurs && tag._maxOccurs >= 0) {
			addError(1, "STRUCTURA", "", "tagul apare de mai mult de " + tag._maxOccurs + " ori");
			handed = false;
		}
		_open.push(new Frame(tag, handed, new int[_tags.length]));
		if (handed) {
			try {
				validareStartTag(tag._id);
			} catch (RuntimeException e) {
				addError(1, "EXCEPTIE", "", e.toString());
			}
		}
		if (_extractValuesFlag == 2) throw new SAXException("valorile au fost extrase");
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		Frame frame = _open.pop();
		if (frame.tag == null) return;
		_tagName = localName;
		follows(2 * frame.tag._id + 1);
		for (DECTag t : _tags)
			if (_parentOf[t._id] == frame.tag._id && frame.counts[t._id] < t._minOccurs)
				addError(1, "STRUCTURA", "", "tagul " + t._name + " trebuie sa apara de minim " + t._minOccurs + " ori");
		if (_open.size() == 1)
			for (DECTag t : _tags)
				if (t._mandatory && !_seen[t._id]) addError(1, "STRUCTURA", "", "tagul " + t._name + " trebuie neaparat trimis");
		if (frame.handed) {
			try {
				validareEndTag(frame.tag._id);
			} catch (RuntimeException e) {
				addError(1, "EXCEPTIE", "", e.toString());
			}
		}
	}

	private DECTag find(String name) {
		for (DECTag t : _tags)
			if (t._name.equals(name)) return t;
		return null;
	}

	/* checks that this event may follow the one before it */
	private void follows(int event) {
		if (!_precedence.contains(pair(event, _lastEvent)))
			addError(1, "STRUCTURA", "", (event % 2 == 0 ? "inceputul" : "sfarsitul") + " tagului nu poate urma in aceasta pozitie");
		_lastEvent = event;
	}

	public void addError(int level, String code, String attribute, String message) {
		_errors.add(code + " <" + adjustString(_tagName) + "> linia " + (_locator == null ? 0 : _locator.getLineNumber())
				+ ": " + (attribute.isEmpty() ? "" : attribute + ": ") + message);
	}

	public String fillParams(String text, Object[] params) {
		for (int i = 0; i < params.length; i++) text = text.replace("@" + i + "@", String.valueOf(params[i]));
		return text;
	}

	public String adjustString(String s) {
		return s == null ? "" : s;
	}

	@SuppressWarnings("unchecked")
	public void initializeAtribList(Object list) {
		_atribList = (Set<String>) list;
		_atribNames = new HashSet<>();
	}

	/**
	 * Reports each attribute of the tag that its list lacks.
	 * @return the list built from the names read, or null when a stored one was used
	 */
	public Object finalizeAttribCheck() {
		Set<String> list = _atribList == null ? _atribNames : _atribList;
		for (int i = 0; i < _attributes.getLength(); i++)
			if (!list.contains(_attributes.getLocalName(i)))
				addError(1, "ATRIBUT", _attributes.getLocalName(i), "atribut necunoscut");
		return _atribList == null ? _atribNames : null;
	}

	/* reads an attribute and resets the values left for the caller */
	private String read(String name, int required) {
		_atribNames.add(name);
		_attributeOK = true;
		_integerValue = 0;
		_realValue = 0;
		_dateValue = null;
		String value = _attributes.getValue(name);
		if (value == null && required == 1) invalid(name, "atributul este obligatoriu");
		return value;
	}

	private void invalid(String name, String message) {
		_attributeOK = false;
		addError(1, "ATRIBUT", name, message);
	}

	/**
	 * @param type 4 text, 3 a date dd.mm.yyyy, 1 an integer
	 * @param maxLength 0: no limit
	 */
	public String nextAttribute(String name, int maxLength, int type, int required) {
		String value = read(name, required);
		if (value == null) return null;
		if (maxLength > 0 && value.length() > maxLength) {
			invalid(name, "lungimea depaseste " + maxLength + " caractere");
		} else if (type == 1) {
			try {
				_integerValue = Long.parseLong(value);
			} catch (NumberFormatException e) {
				invalid(name, "valoarea '" + value + "' nu este un numar intreg");
			}
		} else if (type == 3) {
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			format.setLenient(false);
			try {
				if (!value.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) throw new ParseException(value, 0);
				_dateValue = format.parse(value);
			} catch (ParseException e) {
				invalid(name, "valoarea '" + value + "' nu este o data zz.ll.aaaa");
			}
		}
		return value;
	}

	public String nextAttributeInInterval(long min, long max, String name, int maxLength, int type, int required) {
		String value = nextAttribute(name, maxLength, type, required);
		if (value != null && _attributeOK && (_integerValue < min || _integerValue > max))
			invalid(name, "valoarea " + value + " nu este intre " + min + " si " + max);
		return value;
	}

	/** @param list sorted, of Long for type 1 and of String otherwise */
	public String nextAttributeInList(Object[] list, String name, int maxLength, int type, int required) {
		String value = nextAttribute(name, maxLength, type, required);
		if (value != null && _attributeOK && Arrays.binarySearch(list, type == 1 ? (Object) _integerValue : value) < 0)
			invalid(name, "valoarea " + value + " nu este in lista " + Arrays.toString(list));
		return value;
	}

	/** A decimal number of at most intDigits digits before the point and decimals after it. */
	public String nextAttributeDblPattern(double min, Double max, int intDigits, int decimals, String name, int required) {
		String value = read(name, required);
		if (value == null) return null;
		if (!value.matches("-?\\d{1," + intDigits + "}(\\.\\d{1," + decimals + "})?")) {
			invalid(name, "valoarea '" + value + "' nu este un numar cu cel mult " + intDigits + " cifre si " + decimals + " zecimale");
			return value;
		}
		_realValue = Double.parseDouble(value);
		if (_realValue < min || (max != null && _realValue > max))
			invalid(name, "valoarea " + value + " nu este in intervalul permis");
		return value;
	}

	/** A Romanian fiscal code: 2 to 10 digits, the last one the control digit of the key 753217532. */
	public String nextAttributeAsCif(String name, int required) {
		String value = read(name, required);
		if (value == null) return null;
		if (!value.matches("\\d{2,10}")) {
			invalid(name, "valoarea '" + value + "' nu este un cod fiscal");
			return value;
		}
		String key = "753217532", digits = String.format("%9s", value.substring(0, value.length() - 1)).replace(' ', '0');
		int sum = 0;
		for (int i = 0; i < 9; i++) sum += (digits.charAt(i) - '0') * (key.charAt(i) - '0');
		if (sum * 10 % 11 % 10 != value.charAt(value.length() - 1) - '0')
			invalid(name, "cifra de control a codului fiscal " + value + " este gresita");
		_integerValue = Long.parseLong(value);
		return value;
	}
}
