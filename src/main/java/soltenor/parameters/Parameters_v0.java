/*
 * Fills the three inherited lists (_listaCodJud, _tara and _valuta) with fixed values and sorts
 * each one in place in ascending order.
 */
package soltenor.parameters;

import soltenor.Parameters;

import java.util.Arrays;

public class Parameters_v0 extends Parameters {
    public Parameters_v0(){
        _listaCodJud = new Long[]{1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L, 11L, 51L, 12L, 13L, 14L, 15L, 16L, 17L, 52L,
                18L, 19L, 20L, 21L, 22L, 23L, 24L, 25L, 26L, 27L, 28L, 29L, 30L, 31L, 32L, 33L, 34L, 35L, 36L, 37L, 38L, 39L,
                40L, 41L, 42L, 43L, 44L, 45L, 46L};
        // Sorting moves 51L and 52L, which are listed after 11L and 17L, to the end after 46L.
        Arrays.sort(_listaCodJud);
        _tara = new String[]{"AT", "BE", "BG", "CZ", "CY", "HR", "DK", "HU", "EE", "DE", "EL", "FI", "FR", "IE", "IT", "LV", "LU", "LT", "MT", "GB", "NL", "PL", "PT", "RO", "SI", "SK", "ES", "SE"};
        // The codes sort as strings, so "EL" ends up between "EE" and "ES".
        Arrays.sort(_tara);
        _valuta = new String[]{"RON", "EUR", "BGN", "CZK", "DKK", "CHF", "NOK", "PLN", "GBP", "SEK", "USD", "HUF"};
        Arrays.sort(_valuta);
    }
}
