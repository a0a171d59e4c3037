/*
 * Runs the d407 validator end to end on a sample declaration and its variants, each written to a
 * fresh file in a temporary directory, and compares the result file that the program writes beside
 * it. VALID is the baseline that yields no errors, and each test edits it by string replacement.
 * The replaced fragments must keep matching VALID's text and line layout, because the expected
 * errors quote line numbers. assertErrors checks both the error fragments and their exact count.
 */
package soltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValidatorTest {
    static final String VALID = """
            <?xml version="1.0" encoding="UTF-8"?>
            <D407 xmlns="mfp:anaf:dgti:d407:declaratie:v1" luna="12" an="2025" totalPlata_A="36" d_rec="0" tipDoc="1"
                  suma="1500.50" nr_persoane="2" den="Asigurarea SA" cif="18547290" adresa="Str. Unirii 1"
                  localitate="Cluj" judet="12" tara_rap="RO" forma_j="SA" nume="Ion Popescu" functia="director">
              <POLITA nr_polita="P1" nr_contract="C1" status_polita="1" clasa_asigurari="3" data_inceput="01.02.2025"
                      suma_tranzactie1="1000.50" valuta1="EUR">
                <ASIGURAT den_A="Maria Ionescu" cif_A="18547290" tara_rezA="RO"/>
                <ASIGURAT den_A="Dan Ionescu"/>
                <EVENIMENT tip_eveniment="2" data_producere="15.06.2025" suma_platita="500" valuta_ev="RON"/>
                <BENEFICIARI bifa_a="1" den_benef="Maria Ionescu" cota="60"/>
                <BENEFICIARI bifa_a="1" den_benef="Dan Ionescu" cota="40"/>
              </POLITA>
              <POLITA nr_polita="P2" nr_contract="C2" status_polita="2">
                <BENEFICIARI bifa_tp="1" den_benef="Ana Pop" cota="100"/>
              </POLITA>
            </D407>
            """;

    @TempDir
    static Path dir;
    /**
     * The counter is shared by every test and by LoaderTest, so each file in one JVM gets its own
     * name: d1.xml, d2.xml and so on.
     */
    static int count;

    static Path write(String xml) throws IOException {
        Path file = dir.resolve("d" + ++count + ".xml");
        Files.writeString(file, xml);
        return file;
    }

    /** Runs the program's main on the declaration and returns its result file. */
    static String run(String xml) throws IOException {
        Path file = write(xml);
        Validator.main(new String[]{file.toString()});
        // The program writes its result to the input path with .txt appended.
        return Files.readString(Path.of(file + ".txt"));
    }

    /** Each part stands in an error line, and these are all the errors. */
    static void assertErrors(String result, String... parts) {
        for (String part : parts) assertTrue(result.contains(part), part + " missing from\n" + result);
        // With no parts this demands erori:0, so extra errors fail the assertion just as missing
        // ones do.
        assertTrue(result.endsWith("erori:" + parts.length + "\n"), result);
    }

    @Test
    void validDeclarationListsItsValues() throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        String result;
        try {
            result = run(VALID);
        } finally {
            // Standard output is restored even when run throws.
            System.setOut(out);
        }
        assertEquals("rezultat:0", printed.toString().trim());
        // The label comes from the version-table row for 2025-12. Null values are left out, while
        // empty ones such as sector still print as name=.
        assertEquals("""
                d407 J1.0.2
                luna=12
                an=2025
                perioada=12
                tipPerioada=L
                cif=18547290
                sumaControl=36
                rec=0
                tipDoc=1
                suma=1500.50
                nr_persoane=2
                den=Asigurarea SA
                adresa=Str. Unirii 1
                localitate=Cluj
                judet=12
                sector=
                tara_rap=RO
                forma_j=SA
                denR=
                cifR=
                adresaR=
                nume=Ion Popescu
                functia=director
                erori:0
                """, result);
    }

    @Test
    void headerRules() throws IOException {
        // 18547291 fails the control digit. Its first seven digits, padded to 001854729 and
        // weighted by 753217532, sum to 111; 1110 mod 11 is 10, and 10 mod 10 is 0, not 1. VALID's
        // 18547290 ends in that 0.
        String result = run(VALID.replace("luna=\"12\" an=\"2025\" totalPlata_A=\"36\"", "luna=\"7\" an=\"2101\" totalPlata_A=\"35\"")
                .replace("cif=\"18547290\" adresa=\"Str. Unirii 1\"", "cif=\"18547291\"")
                .replace("judet=\"12\" tara_rap=\"RO\"", "judet=\"47\" tara_rap=\"US\" cifR=\"18547290\" adresaR=\"Str. Mare\"")
                .replace("forma_j=\"SA\"", "forma_j=\"" + "S".repeat(251) + "\""));
        assertErrors(result, "RLuna <D407>", "an: valoarea 2101", "cif: cifra de control", "adresa: atributul este obligatoriu",
                "judet: valoarea 47", "tara_rap: valoarea US", "forma_j: lungimea depaseste 250", "R4 <D407>", "R18 <D407>",
                "R19 <D407>");
        assertErrors(run(VALID.replace("cif=\"18547290\" adresa", "adresa")), "cif: atributul este obligatoriu",
                "EXCEPTIE <D407> linia 16: java.lang.NullPointerException");
    }

    @Test
    void politaAndItsChildren() throws IOException {
        // The exact count of ten errors shows that tara_rezA="HU" on the second ASIGURAT is
        // accepted.
        String result = run(VALID.replace("tipDoc=\"1\"", "tipDoc=\"2\"")
                .replace("clasa_asigurari=\"3\" data_inceput=\"01.02.2025\"", "clasa_asigurari=\"8\" data_inceput=\"30.02.2025\"")
                .replace("suma_tranzactie1=\"1000.50\" valuta1=\"EUR\"", "suma_tranzactie1=\"10.125\" valuta1=\"ROL\"")
                .replace("cif_A=\"18547290\"", "cif_A=\"1854729A\"")
                .replace("den_A=\"Dan Ionescu\"", "den_A=\"Dan Ionescu\" tara_rezA=\"HU\"")
                .replace("tip_eveniment=\"2\"", "tip_eveniment=\"8\"")
                .replace("status_polita=\"2\"", "status_polita=\"doi\"")
                .replace("cota=\"60\"", "cota=\"1000\""));
        // 30.02.2025 matches the dd.mm.yyyy shape but fails the strict calendar parse. 10.125
        // fails the decimal pattern, as the quoted value shows, not the range.
        assertErrors(result, "clasa_asigurari: valoarea 8", "data_inceput: valoarea '30.02.2025'", "suma_tranzactie1: valoarea '10.125'",
                "valuta1: valoarea ROL", "RPolita <POLITA> linia 12", "RPolita <POLITA> linia 15", "cif_A: valoarea '1854729A'",
                "tip_eveniment: valoarea 8", "cota: valoarea 1000", "status_polita: valoarea 'doi' nu este un numar intreg");
    }

    @Test
    void listaPersoaneRules() throws IOException {
        String result = run(VALID.replace("</D407>", """
                <LISTAPERSOANE den_d="Ion Pop" cantitatea="1,2,3"/>
                <LISTAPERSOANE cantitatea="12,5x"/>
                <LISTAPERSOANE cantitatea="120,5"/>
                </D407>"""));
        assertErrors(result, "RCantitatea <LISTAPERSOANE> linia 16: Exista mai mult de o virgula", "mai mult de doua virgule",
                "RCantitatea <LISTAPERSOANE> linia 17: A doua parte nu e numerica", "RListaPersoane <LISTAPERSOANE> linia 16",
                "RListaPersoane <LISTAPERSOANE> linia 17", "RListaPersoane <LISTAPERSOANE> linia 18");
    }

    @Test
    void structure() throws IOException {
        // An unknown tag gets its own error but leaves the order check untouched, so the EVENIMENT
        // that follows it is judged against the ASIGURAT before it.
        String result = run(VALID.replace("<ASIGURAT den_A=\"Maria", "<EVENIMENT/><ASIGURAT den_A=\"Maria")
                .replace("<ASIGURAT den_A=\"Dan Ionescu\"/>", "<ASIGURAT den_A=\"Dan Ionescu\" varsta=\"40\"/><NECUNOSCUT/>")
                .replace("<BENEFICIARI bifa_tp=\"1\" den_benef=\"Ana Pop\" cota=\"100\"/>", "<ASIGURAT/>".repeat(11)));
        assertErrors(result, "STRUCTURA <ASIGURAT> linia 7: inceputul tagului nu poate urma", "varsta: atribut necunoscut",
                "<NECUNOSCUT> linia 8: tag necunoscut", "<ASIGURAT> linia 14: tagul apare de mai mult de 10 ori",
                "<POLITA> linia 15: sfarsitul tagului nu poate urma", "<POLITA> linia 15: tagul BENEFICIARI trebuie sa apara de minim 1 ori");
        assertErrors(run(VALID.replace("declaratie:v1", "declaratie:v2")), "<D407> linia 4: spatiul de nume trebuie sa fie");
        assertErrors(run("nu este xml"), "XML <> linia 1");
        assertErrors(run(VALID.replaceAll("(?s)<POLITA.*</POLITA>", "")), "STRUCTURA <D407> linia 6: tagul POLITA trebuie neaparat trimis");
    }

    @Test
    void versionTableRowFollowsThePeriod() throws IOException {
        Validator validator = new Validator();
        // These two rows replace the table; both use validator index 0 and parameters index 0.
        validator.initialize("d407", new String[]{"2025-01 J1.0.1 0 0 2025-01-25", "2025-12 J1.0.2 0 0 2025-07-25"});
        // Periods compare as zero-padded text. 2025-06 is past 2025-01 but before 2025-12, so it
        // gets row 0; 2025-12 reaches row 1. 2024-06 precedes every row and falls back to row 0.
        for (String[] periodAndLabel : new String[][]{{"luna=\"6\" an=\"2025\"", "d407 J1.0.1"},
                {"luna=\"12\" an=\"2025\"", "d407 J1.0.2"}, {"luna=\"6\" an=\"2024\"", "d407 J1.0.1"}}) {
            Path file = write(VALID.replace("luna=\"12\" an=\"2025\"", periodAndLabel[0]));
            validator.parseDocument(file.toString(), file + ".txt");
            assertTrue(Files.readString(Path.of(file + ".txt")).startsWith(periodAndLabel[1] + "\n"), periodAndLabel[0]);
        }
    }
}
