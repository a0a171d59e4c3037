-- Schema d407_loader: where soltenor.v0.DbAccessImpl loads a declaration.
-- Each function returns a message and code 0 when it stored its row. A declaration, its POLITA and
-- its LISTAPERSOANE rows are linked through the rows stored last on the same connection (currval).
CREATE SCHEMA d407_loader;

CREATE TABLE d407_loader.declaratie (id serial PRIMARY KEY, luna text, an text, totalPlata_A text, d_rec text,
    tipDoc text, suma text, nr_persoane text, den text, cif text, adresa text, localitate text, judet text,
    sector text, tara_rap text, forma_j text, denR text, cifR text, adresaR text, nume text, functia text,
    nr_erori integer);

CREATE TABLE d407_loader.polita (id serial PRIMARY KEY, declaratie_id integer NOT NULL REFERENCES d407_loader.declaratie,
    nr_polita text, nr_contract text, status_polita text, clasa_asigurari text, data_inceput text, data_sfarsit text,
    data_incetare text, bifa_anuitate text, bifa_anuitate_pd text, bifa_st text, bifa_am text, transfer text,
    rascumparare text, data_rascumparare text, cesionare text, bifa_val text, suma_tranzactie1 text, valuta1 text,
    bifa_altele text, suma_tranzactie2 text, valuta2 text, bifa_necunoscut text, suma_tranzactie3 text, valuta3 text,
    tip_persoana text, denC text, cifC text, adresaC text, cif_rez text, tara_rez text, data_eveniment text,
    suma_plata2 text, valuta4 text, den_benef2 text, cif_benef2 text, IBAN text);

CREATE TABLE d407_loader.asigurat (id serial PRIMARY KEY, polita_id integer NOT NULL REFERENCES d407_loader.polita,
    den_A text, cif_A text, adresa_A text, cif_rezA text, tara_rezA text);

CREATE TABLE d407_loader.eveniment (id serial PRIMARY KEY, polita_id integer NOT NULL REFERENCES d407_loader.polita,
    tip_eveniment text, data_producere text, mod_plata text, suma_platita text, valuta_ev text, anuitati_platite text,
    anuitati_viitoare text, den_benef_1 text, cif_benef_1 text, IBAN2 text);

CREATE TABLE d407_loader.beneficiari (id serial PRIMARY KEY, polita_id integer NOT NULL REFERENCES d407_loader.polita,
    bifa_a text, bifa_tp text, bifa_ms text, den_benef text, cif_benef text, adresa_benef text, cota text);

CREATE TABLE d407_loader.listapersoane (id serial PRIMARY KEY,
    declaratie_id integer NOT NULL REFERENCES d407_loader.declaratie, den_d text, cif_d text, serie_act text,
    adresa_d text, adresa_d_rez text, tip_instrument text, den_emitent text, simbol text, isin text,
    cantitatea text, informatii text);

CREATE FUNCTION d407_loader.insert_D407(OUT msg varchar, OUT code integer, text, text, text, text, text, text,
    text, text, text, text, text, text, text, text, text, text, text, text, text, text) LANGUAGE sql AS $$
    INSERT INTO d407_loader.declaratie (luna, an, totalPlata_A, d_rec, tipDoc, suma, nr_persoane, den, cif, adresa,
        localitate, judet, sector, tara_rap, forma_j, denR, cifR, adresaR, nume, functia)
    VALUES ($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20)
    RETURNING ('declaratia ' || id || ' a fost inregistrata')::varchar, 0;
$$;

CREATE FUNCTION d407_loader.insert_POLITA(OUT msg varchar, OUT code integer, text, text, text, text, text, text,
    text, text, text, text, text, text, text, text, text, text, text, text, text, text, text, text, text, text, text,
    text, text, text, text, text, text, text, text, text, text, text) LANGUAGE sql AS $$
    INSERT INTO d407_loader.polita (declaratie_id, nr_polita, nr_contract, status_polita, clasa_asigurari,
        data_inceput, data_sfarsit, data_incetare, bifa_anuitate, bifa_anuitate_pd, bifa_st, bifa_am, transfer,
        rascumparare, data_rascumparare, cesionare, bifa_val, suma_tranzactie1, valuta1, bifa_altele,
        suma_tranzactie2, valuta2, bifa_necunoscut, suma_tranzactie3, valuta3, tip_persoana, denC, cifC, adresaC,
        cif_rez, tara_rez, data_eveniment, suma_plata2, valuta4, den_benef2, cif_benef2, IBAN)
    VALUES (currval('d407_loader.declaratie_id_seq'), $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14,
        $15, $16, $17, $18, $19, $20, $21, $22, $23, $24, $25, $26, $27, $28, $29, $30, $31, $32, $33, $34, $35, $36)
    RETURNING ('polita ' || id || ' a fost inregistrata')::varchar, 0;
$$;

CREATE FUNCTION d407_loader.insert_ASIGURAT(OUT msg varchar, OUT code integer, text, text, text, text, text)
    LANGUAGE sql AS $$
    INSERT INTO d407_loader.asigurat (polita_id, den_A, cif_A, adresa_A, cif_rezA, tara_rezA)
    VALUES (currval('d407_loader.polita_id_seq'), $1, $2, $3, $4, $5)
    RETURNING ('asiguratul ' || id || ' a fost inregistrat')::varchar, 0;
$$;

CREATE FUNCTION d407_loader.insert_EVENIMENT(OUT msg varchar, OUT code integer, text, text, text, text, text, text,
    text, text, text, text) LANGUAGE sql AS $$
    INSERT INTO d407_loader.eveniment (polita_id, tip_eveniment, data_producere, mod_plata, suma_platita, valuta_ev,
        anuitati_platite, anuitati_viitoare, den_benef_1, cif_benef_1, IBAN2)
    VALUES (currval('d407_loader.polita_id_seq'), $1, $2, $3, $4, $5, $6, $7, $8, $9, $10)
    RETURNING ('evenimentul ' || id || ' a fost inregistrat')::varchar, 0;
$$;

CREATE FUNCTION d407_loader.insert_BENEFICIARI(OUT msg varchar, OUT code integer, text, text, text, text, text,
    text, text) LANGUAGE sql AS $$
    INSERT INTO d407_loader.beneficiari (polita_id, bifa_a, bifa_tp, bifa_ms, den_benef, cif_benef, adresa_benef,
        cota)
    VALUES (currval('d407_loader.polita_id_seq'), $1, $2, $3, $4, $5, $6, $7)
    RETURNING ('beneficiarul ' || id || ' a fost inregistrat')::varchar, 0;
$$;

CREATE FUNCTION d407_loader.insert_LISTAPERSOANE(OUT msg varchar, OUT code integer, text, text, text, text, text,
    text, text, text, text, text, text) LANGUAGE sql AS $$
    INSERT INTO d407_loader.listapersoane (declaratie_id, den_d, cif_d, serie_act, adresa_d, adresa_d_rez,
        tip_instrument, den_emitent, simbol, isin, cantitatea, informatii)
    VALUES (currval('d407_loader.declaratie_id_seq'), $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11)
    RETURNING ('persoana ' || id || ' a fost inregistrata')::varchar, 0;
$$;

CREATE FUNCTION d407_loader.end_declaratie(OUT msg varchar, OUT code integer, integer) LANGUAGE sql AS $$
    UPDATE d407_loader.declaratie SET nr_erori = $1 WHERE id = currval('d407_loader.declaratie_id_seq')
    RETURNING ('declaratia ' || id || ' are ' || nr_erori || ' erori')::varchar, 0;
$$;
