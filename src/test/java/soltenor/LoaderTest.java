/*
 * Checks the database loading that the system property db.url turns on. One test writes two
 * declarations into a live database and reads back the stored rows. The other points db.url at a
 * port where no database answers. Both drive the program through ValidatorTest's run and
 * assertErrors, so ValidatorTest.dir must be set first, and both clear db.url afterwards so that
 * later runs only validate.
 */
package soltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static soltenor.ValidatorTest.VALID;
import static soltenor.ValidatorTest.assertErrors;
import static soltenor.ValidatorTest.run;

import java.io.IOException;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The loader, set on by db.url; test.sh hands the tests a database with the d407_loader schema as test.db.url. */
class LoaderTest {
    /**
     * Both are null when the build passes no database, and the storing test is then skipped rather
     * than failed.
     */
    static final String URL = System.getProperty("test.db.url"), USER = System.getProperty("test.db.user");

    @BeforeAll
    static void files(@TempDir Path dir) {
        // run writes its files under ValidatorTest.dir, which JUnit fills only for ValidatorTest's
        // own run; without this assignment, LoaderTest's files may resolve against null.
        ValidatorTest.dir = dir;
    }

    @AfterEach
    void loaderOff() {
        // parseDocument reads db.url on every call, so leaving it set would make each later run
        // try to load its declaration.
        System.clearProperty("db.url");
        System.clearProperty("db.user");
    }

    @Test
    void storesEachDeclarationWithItsTagsAndErrorCount() throws IOException, SQLException {
        assumeTrue(URL != null, "test.db.url is not set");
        try (Connection conn = DriverManager.getConnection(URL, USER, null)) {
            // This is the highest existing id, or 0 on an empty table, so the query below sees
            // only the declarations that the two runs below insert.
            ResultSet last = conn.createStatement().executeQuery("select coalesce(max(id), 0) from d407_loader.declaratie");
            last.next();
            System.setProperty("db.url", URL);
            System.setProperty("db.user", USER);
            // The extra LISTAPERSOANE draws one RListaPersoane error, yet the declaration is still
            // stored, with 1 as its error count in the first two expected rows.
            assertErrors(run(VALID.replace("</D407>", "<LISTAPERSOANE den_d=\"Ion Pop\" cantitatea=\"10\"/></D407>")), "RListaPersoane");
            String result = run(VALID);
            assertErrors(result);
            assertTrue(result.contains("\nluna=12\n") && result.contains("\ncif=18547290\n"), result);
            PreparedStatement query = conn.prepareStatement("select d.nr_erori, d.cif, p.nr_polita,"
                    + " (select count(*) from d407_loader.asigurat a where a.polita_id = p.id),"
                    + " (select count(*) from d407_loader.eveniment e where e.polita_id = p.id),"
                    + " (select count(*) from d407_loader.beneficiari b where b.polita_id = p.id),"
                    + " (select string_agg(l.den_d, ',') from d407_loader.listapersoane l where l.declaratie_id = d.id)"
                    + " from d407_loader.declaratie d join d407_loader.polita p on p.declaratie_id = d.id"
                    + " where d.id > ? order by p.id");
            query.setInt(1, last.getInt(1));
            StringBuilder stored = new StringBuilder();
            ResultSet rows = query.executeQuery();
            // Each policy gives one line of seven space-separated columns. string_agg over no rows
            // gives SQL null, which getString returns as null and the builder writes as the word
            // null.
            while (rows.next())
                for (int i = 1; i <= 7; i++) stored.append(rows.getString(i)).append(i < 7 ? " " : "\n");
            assertEquals("""
                    1 18547290 P1 2 1 2 Ion Pop
                    1 18547290 P2 0 0 1 Ion Pop
                    0 18547290 P1 2 1 2 null
                    0 18547290 P2 0 0 1 null
                    """, stored.toString());
        }
    }

    @Test
    void unreachableDatabaseIsOneErrorAndTheFileIsStillValidated() throws IOException {
        System.setProperty("db.url", "jdbc:postgresql://127.0.0.1:1/d407");
        String result = run(VALID.replace("tipDoc=\"1\"", "tipDoc=\"2\""));
        assertErrors(result, "DB <> linia 0: declaratia nu poate fi incarcata", "RPolita <POLITA> linia 12", "RPolita <POLITA> linia 15");
        assertTrue(result.contains("\nluna=12\n"), result);
    }
}
