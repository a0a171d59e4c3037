package soltenor.v0;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;

/**
 * Hands the tag table, the precedence table and the namespace to the base class. It then routes
 * start and end tag events to one reusable object per tag.
 */
public class ValidatorImpl extends DECValidatorRoot {
	/*
	 * Constante ce individualizeaza declaratia d407 in proiect
	 */
    static final String DEC_NAMESPACE="mfp:anaf:dgti:d407:declaratie:v1";
	/*
	 * Constante ce identifica declaratia d407 din proiect
	 * si tagurile declaratiei (intrarile in tabela _taguri)
	 */
	static final int ID_D407 = 0;
	/**
	 * Each ID is both the position of its tag in _taguri and the number given to that DECTag.
	 */
	static final int ID_POLITA = 1;
	static final int ID_ASIGURAT = 2;
	/**
	 * This sizes _ASIGURAT and is the maximum in the ASIGURAT entry of _taguri. For example, the
	 * tenth ASIGURAT under a POLITA uses slot 9.
	 */
	static final int MAX_OCC_ASIGURAT = 10;
	static final int ID_EVENIMENT = 3;
	static final int ID_BENEFICIARI = 4;
	static final int ID_LISTAPERSOANE = 5;

	/*
	 * Tabela ce defineste tag-urile declaratiei
	 * Fiecare tag are un nume, un numar care 
	 * il identifica, numarul minim de aparitii
	 * numarul maxim de aparitii, flag (true daca
	 * tagul trebuie neaparat trimis, false in
	 * caz contrar).
	 */
	private static DECTag[] _taguri =
	{
		new DECTag("D407", ID_D407, 1, 1, true),
		new DECTag("POLITA", ID_POLITA, 0, -1, true),
		new DECTag("ASIGURAT", ID_ASIGURAT, 0, MAX_OCC_ASIGURAT, false),
		new DECTag("EVENIMENT", ID_EVENIMENT, 0, -1, false),
		new DECTag("BENEFICIARI", ID_BENEFICIARI, 1, -1, false),
	    new DECTag("LISTAPERSOANE", ID_LISTAPERSOANE, 0, -1, false)
	};

	/*
	 * Tabela de precedente intre tag-uri
	 */
	private static long [] _tabelPrecedenta =
	{
		start(ID_D407),
		startStart(ID_POLITA, ID_D407),
		    startEnd(ID_POLITA, ID_POLITA),
		    startStart(ID_ASIGURAT, ID_POLITA),
		        startEnd(ID_ASIGURAT, ID_ASIGURAT),
		    startStart(ID_EVENIMENT, ID_POLITA),
		        startEnd(ID_EVENIMENT, ID_ASIGURAT),
		        startEnd(ID_EVENIMENT, ID_EVENIMENT),
		    startStart(ID_BENEFICIARI, ID_POLITA),
		        startEnd(ID_BENEFICIARI, ID_ASIGURAT),
		        startEnd(ID_BENEFICIARI, ID_EVENIMENT),
		        startEnd(ID_BENEFICIARI, ID_BENEFICIARI),
		    startStart(ID_LISTAPERSOANE, ID_D407),
		        startEnd(ID_LISTAPERSOANE, ID_POLITA),
		        startEnd(ID_LISTAPERSOANE, ID_LISTAPERSOANE),
	    endStart(ID_D407, ID_D407),
		    endEnd(ID_D407, ID_POLITA),
		    endEnd(ID_D407, ID_LISTAPERSOANE),
		    endEnd(ID_POLITA, ID_BENEFICIARI),
		    endStart(ID_ASIGURAT, ID_ASIGURAT),
		    endStart(ID_EVENIMENT, ID_EVENIMENT),
		    endStart(ID_BENEFICIARI, ID_BENEFICIARI),
		    endStart(ID_LISTAPERSOANE, ID_LISTAPERSOANE)
	};


	
	/*
	 * Obiectul DataBase Access
	 */
	private DbAccessImpl _dbObj = null;

	/*
	 * Obiectele specifice fiecarui tag
	 */
	
	D407 _D407 = null;
	POLITA _POLITA = null;
	ASIGURAT [] _ASIGURAT = null;
	EVENIMENT _EVENIMENT = null;
	BENEFICIARI _BENEFICIARI = null;
	LISTAPERSOANE _LISTAPERSOANE = null;

	
	/*
	 * numarator pt aparitia tag-ului sau a clauzei in documentul de validare 
	 */
	int _cntPOLITA;
	int _cntASIGURAT;
	int _cntEVENIMENT;
	int _cntBENEFICIARI;
	int _cntLISTAPERSOANE;
	
	
	/*
	 * flaguri care identifica tag-urile pe care parser-ul
	 * le-a intalnit.
	 *   
	 */
	boolean _existsPOLITA;
	boolean _existsASIGURAT;
	boolean _existsEVENIMENT;
	boolean _existsLISTAPERSOANE;

	/**
	 * Constructorul clasei ValidatorImpl
	 * 
	 *
	 */
	public ValidatorImpl() {
		super();
		init(_taguri, _tabelPrecedenta , DEC_NAMESPACE);
	}

	/**
	 * Metoda polimorfica in care se realizeaza initializarea documentului curent
	 * La primul apel se construiesc obiectele pentru toate tag-urile;
	 * in caz contrar se reinitializeaza parametrii lor
	 * 
	 */
	@Override
	public void initializareDocument() {
		// The first call builds the tree. POLITA is created before ASIGURAT, EVENIMENT and
		// BENEFICIARI because it is their parent, while LISTAPERSOANE hangs off D407. Later calls
		// keep the objects and only call setParams on them.
		if(this._D407 == null){
		_D407 = new D407(this,null); 
		_POLITA = new POLITA(this,_D407); 
		_ASIGURAT = new ASIGURAT[MAX_OCC_ASIGURAT]; 
		for (int i=0; i<MAX_OCC_ASIGURAT; i++)
		{
			_ASIGURAT[i] = new ASIGURAT(this,_POLITA); 
		}
		
		_EVENIMENT = new EVENIMENT(this,_POLITA); 
		_BENEFICIARI = new BENEFICIARI(this,_POLITA); 
		_LISTAPERSOANE = new LISTAPERSOANE(this,_D407); 
		
		}
		else{
			_D407.setParams();
			_POLITA.setParams();
			for (int i=0; i<MAX_OCC_ASIGURAT; i++)
			{
				_ASIGURAT[i].setParams();
			}
			
			_EVENIMENT.setParams();
			_BENEFICIARI.setParams();
			_LISTAPERSOANE.setParams();
		}
	}

	/**
	 * Metoda in care se preiau informatiile necesare,
	 * acestea fiind puse in DataObject info
	 * 
	 *
	 * @param	info  	 DataObject care contine informatiile necesare inregistrarii
	 *		 intr-o baza de date 
	 */
	@Override
	public void finalizareDocument(Info info) {
        // A nonzero _extractValuesFlag stops after the period fields.
        info._tipPerioada="L";
        info._luna=adjustString(_D407._luna);
        info._perioada=adjustString(_D407._luna);
        info._an=adjustString(_D407._an);
        if (_extractValuesFlag!=0) return;

        // valori numerice sau formatate
    	info._sumaControl=adjustString(_D407._totalPlata_A);
    	info._rec=adjustString(_D407._d_rec);
    	info._cif=adjustString(_D407._cif);

    	info.setValue("tipDoc",adjustString(_D407._tipDoc));
    	info.setValue("suma",adjustString(_D407._suma));
    	info.setValue("nr_persoane",adjustString(_D407._nr_persoane));
    	info.setValue("den",adjustString(_D407._den));
    	info.setValue("adresa",adjustString(_D407._adresa));
    	info.setValue("localitate",adjustString(_D407._localitate));
    	info.setValue("judet",adjustString(_D407._judet));
    	info.setValue("sector",adjustString(_D407._sector));
    	info.setValue("tara_rap",adjustString(_D407._tara_rap));
    	info.setValue("forma_j",adjustString(_D407._forma_j));
    	info.setValue("denR",adjustString(_D407._denR));
    	info.setValue("cifR",adjustString(_D407._cifR));
    	info.setValue("adresaR",adjustString(_D407._adresaR));
    	info.setValue("nume",adjustString(_D407._nume));
    	info.setValue("functia",adjustString(_D407._functia));
	}

	/**
	 * Metoda in care se creaza obiectul DbAccessImpl
	 * 
	 * 
	 * @return	 obiectul creat;
	 *           
	 */
	@Override
	protected DECDbAccessRoot getDbAccess() {
    	// _dbObj is set only here. The inserts under _writeDB and endDeclaratie dereference it.
    	_dbObj = new DbAccessImpl();
	    return(_dbObj);
	}
	
	/**
	 * Metoda in care se realizeaza prelucrarea tag-urilor la inceput 
	 *  
	 *
	 * @param	tagId  	 int care contine idul tag-ului curent
	 * 
	 * @return	0
	 *           
	 */
	public int validareStartTag(int tagId) {
		switch (tagId)
		{
			case ID_D407: 
				// A new D407 resets the counters and flags of its direct children, POLITA and
				// LISTAPERSOANE.
				_existsPOLITA = false;
				_existsLISTAPERSOANE = false;
				_cntPOLITA = 0;
				_cntLISTAPERSOANE = 0;
				_D407.initialization();
				_D407.checkTag(D407.ID_INT_D407);
				if (_extractValuesFlag==1) _extractValuesFlag=2;
				if (_writeDB) _dbObj.insertD407(_D407);
				break;
			case ID_POLITA: 
				_existsPOLITA = true;
				// Each POLITA restarts its children's counters, so ASIGURAT slots are reused from
				// 0 for every POLITA.
				_existsASIGURAT = false;
				_existsEVENIMENT = false;
				_cntASIGURAT = 0;
				_cntEVENIMENT = 0;
				_cntBENEFICIARI = 0;
				_POLITA.initialization();
				_POLITA.checkTag(POLITA.ID_INT_POLITA);
				
				if (_writeDB) _dbObj.insertPOLITA(_POLITA);
				break;
			case ID_ASIGURAT: 
				_existsASIGURAT = true;
				// _cntASIGURAT advances only at the end tag, so the start and end of one ASIGURAT
				// address the same slot.
				_ASIGURAT[_cntASIGURAT].initialization();
				_ASIGURAT[_cntASIGURAT].checkTag(ASIGURAT.ID_INT_ASIGURAT);
				
				if (_writeDB) _dbObj.insertASIGURAT(_ASIGURAT[_cntASIGURAT]);
				break;
			case ID_EVENIMENT: 
				_existsEVENIMENT = true;
				_EVENIMENT.initialization();
				_EVENIMENT.checkTag(EVENIMENT.ID_INT_EVENIMENT);
				
				if (_writeDB) _dbObj.insertEVENIMENT(_EVENIMENT);
				break;
			case ID_BENEFICIARI: 
				// BENEFICIARI keeps a counter but no exists flag.
				_BENEFICIARI.initialization();
				_BENEFICIARI.checkTag(BENEFICIARI.ID_INT_BENEFICIARI);
				
				if (_writeDB) _dbObj.insertBENEFICIARI(_BENEFICIARI);
				break;
			case ID_LISTAPERSOANE: 
				_existsLISTAPERSOANE = true;
				_LISTAPERSOANE.initialization();
				_LISTAPERSOANE.checkTag(LISTAPERSOANE.ID_INT_LISTAPERSOANE);
				
				if (_writeDB) _dbObj.insertLISTAPERSOANE(_LISTAPERSOANE);
				break;
			default:
				break;
		}
		return 0;
	}
	
	
	/**
	 * Metoda in care se realizeaza prelucrarea tag-urilor la final. 
	 *  
	 *
	 * @param	tagId  	 int care contine idul tag-ului curent
	 * 
	 * @return	0
	 *           
	 */
	public int validareEndTag(int tagId)
	{
		switch (tagId)
		{
			case ID_D407:
				_D407.aggregation(D407.ID_INT_D407);
				break;
			case ID_POLITA:
				_POLITA.aggregation(POLITA.ID_INT_POLITA);
				_cntPOLITA++;
				break;
			case ID_ASIGURAT: 
				// Aggregation runs before the increment so it works on the slot filled at the
				// start tag.
				_ASIGURAT[_cntASIGURAT].aggregation(ASIGURAT.ID_INT_ASIGURAT);
				_cntASIGURAT++;
				break;
			case ID_EVENIMENT:
				_EVENIMENT.aggregation(EVENIMENT.ID_INT_EVENIMENT);
				_cntEVENIMENT++;
				break;
			case ID_BENEFICIARI:
				_BENEFICIARI.aggregation(BENEFICIARI.ID_INT_BENEFICIARI);
				_cntBENEFICIARI++;
				break;
			case ID_LISTAPERSOANE:
				_LISTAPERSOANE.aggregation(LISTAPERSOANE.ID_INT_LISTAPERSOANE);
				_cntLISTAPERSOANE++;
				break;
		}
		return 0;
	}
	
	/**
	 * Metoda in care se apeleaza metoda cu acelasi nume
	 * din obiectul DbAccessImpl.
	 */
	@Override
	protected void endDeclaratie(int rezolutie)  {
		_dbObj.endDeclaratie(rezolutie);
	}


}
