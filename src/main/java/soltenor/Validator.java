package soltenor;

import dec.ValidatorRoot;

public class Validator extends ValidatorRoot {
    public final static String DECLARATION_name = "d407";
    private static String[] _dateVersionTable = {
            "2025-01 J1.0.2 0 0 2025-07-25", // ultima este curenta
    };

    public Validator() {
        // DECLARATION_name must match the one in Parameters; both are "d407".
        initialize(DECLARATION_name, _dateVersionTable);
    }

    /**
     * Runs the validator from the command line; the result is written to args[0] + ".txt"
     * @param args[0] path to input file
     */
    public static void main(String[] args) {
        Validator val = new Validator();
        // Needs at least one argument. For input "d.xml" the result goes to "d.xml.txt".
        int rez = val.parseDocument(args[0], args[0]+".txt");
        System.out.println("rezultat:"+rez);
    }
}
