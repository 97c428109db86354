package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The calculator, opened from the main screen and used through its own buttons. */
public class KalkulatorTest extends Uzytkownik {

    Kalkulator k;

    @Before
    public void otworz() {
        myMainScreen glowny = start(myMainScreen.class);
        tap(glowny, R.id.button5);
        k = next(glowny, Kalkulator.class);
    }

    /**
     * Presses the buttons: digits, . + - * / =, C (clear), &lt; (delete), r (√), s (sin), c (cos), t (tg),
     * l (ln). Returns the top line and the bottom line as "top|bottom".
     */
    String wcisnij(String klawisze) {
        String znaki = "0123456789.+-*/=C<rsctl";
        int[] przyciski = { R.id.s0, R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5, R.id.s6, R.id.s7, R.id.s8,
                R.id.s9, R.id.dot, R.id.ob_plu, R.id.ob_min, R.id.ob_mno, R.id.ob_dzi, R.id.eq, R.id.ev_c,
                R.id.ev_del, R.id.ob_sqrt, R.id.ob_sin, R.id.ob_cos, R.id.ob_tan, R.id.ob_ln };
        for (char c : klawisze.toCharArray())
            tap(k, przyciski[znaki.indexOf(c)]);
        return text(k, R.id.gora) + "|" + text(k, R.id.dol);
    }

    @Test
    public void chainKeepsPrecedenceAndBackReturnsHome() {
        assertEquals("12+3*2=|=18.0", wcisnij("12+3*2="));
        back(k);
        next(k, myMainScreen.class);
    }

    @Test
    public void functionsActOnTheShownNumberAndTheResultCarriesOn() {
        assertEquals("√9=|3.0", wcisnij("9r"));
        assertEquals("3.0+1=|=4.0", wcisnij("+1="));
        assertEquals("sin30=|0.5", wcisnij("C30s"));
        assertEquals("cos60=|0.5", wcisnij("C60c"));
        assertEquals("tg45=|1.0", wcisnij("C45t"));
        assertEquals("ln1=|0.0", wcisnij("C1l"));
        assertEquals("ln100=|4.605170185988", wcisnij("C100l"));
        assertEquals("ln0=|-Infinity", wcisnij("C0l"));
        assertEquals("√-7.0=|NaN", wcisnij("C0-7=r"));
        assertEquals("NaN+1=|=NaN", wcisnij("+1="));
        assertEquals("√100000000000000=|1.0E7", wcisnij("C100000000000000r"));
        assertEquals("1.0E7+1=|=1.0000001*10^7", wcisnij("+1="));
        // A result goes on as the first number; a digit after '=' starts anew.
        assertEquals("7.0*2=|=14.0", wcisnij("C3+4=*2="));
        assertEquals("|5", wcisnij("5"));
    }

    @Test
    public void clearDeleteOperatorsAndDotFollowTheirRules() {
        assertEquals("|12", wcisnij("123<"));
        assertEquals("12+|", wcisnij("+"));
        assertEquals("12|", wcisnij("<"));
        assertEquals("|0", wcisnij("C"));
        // A second operator replaces the first; '*' or '/' on empty lines starts from 0.
        assertEquals("5-3=|=2.0", wcisnij("5+-3="));
        assertEquals("0*5=|=0.0", wcisnij("C*5="));
        assertEquals("0/|", wcisnij("C/"));
        // One dot a number, "0." when the line is empty, none straight after an operator.
        assertEquals("|1.23", wcisnij("C1.2.3"));
        assertEquals("0.5+1.5=|=2.0", wcisnij("C.5+1.5="));
        assertEquals("2+|", wcisnij("C2+."));
        // After '=', and after C, a dot starts a new number.
        assertEquals("0.5*3=|=1.5", wcisnij("C7*2=.5*3="));
        assertEquals("0.5*3=|=1.5", wcisnij("7*2=C.5*3="));
    }

    @Test
    public void resultsShowDivisionByZeroAndPowersOfTen() {
        assertEquals("7/2=|=3.5", wcisnij("7/2="));
        assertEquals("2-5=|=-3.0", wcisnij("C2-5="));
        assertEquals("1/3=|=0.33333333333", wcisnij("C1/3="));
        assertEquals("5/0=|=Infinity", wcisnij("C5/0="));
        assertEquals("|", wcisnij("C0/0="));
        assertEquals("123456789*10=|=1.23457*10^9", wcisnij("C123456789*10="));
        assertEquals("0.0001*0.0001=|=1.0*10^-8", wcisnij("C0.0001*0.0001="));
        assertEquals("1.0*10^-8*2=|=2.0*10^-8", wcisnij("*2="));
        assertEquals("9500*10000=|=9.5*10^7", wcisnij("C9500*10000="));
        assertEquals("0-100000000=|=-1.0*10^8", wcisnij("C0-100000000="));
    }
}
