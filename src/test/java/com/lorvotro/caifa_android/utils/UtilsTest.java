/*
 * Checks the rules Utils uses to validate an ID number and a mobile number, its decimal rounding
 * and compass naming, and Bd2GCJ's conversion back from GCJ-02 coordinates.
 */
package com.lorvotro.caifa_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the forms check input with, the figures they show, and the GPS fix conversion. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void idAndMobileRules() {
        assertTrue(Utils.personIdValidation("11010519491231002X"));
        // The number is checked both on its final check character and on its birth date, so 30
        // February is rejected.
        assertFalse("wrong check character", Utils.personIdValidation("110105194912310021"));
        assertFalse("30 February", Utils.personIdValidation("110105194902300020"));
        assertTrue(Utils.isMobileNO("13912345678"));
        assertFalse("10 digits", Utils.isMobileNO("1391234567"));
        assertFalse("starts 12", Utils.isMobileNO("12912345678"));
    }

    @Test
    public void decimalsAndCompass() {
        // The output has no grouping separators. The double 2.675 lies just below 2.675, so "2.68"
        // shows rounding half up on its shortest decimal form.
        assertEquals("1234567.13", Utils.conductDecimal(1234567.125, 2));
        assertEquals("3", Utils.conductDecimal(2.5, 0));
        assertEquals("2.68", Utils.conductDecimal(2.675, 2));
        assertEquals("东北", Utils.conductAngle(45f));
        // 350° lies within the sector around 0°, so the result wraps to 北.
        assertEquals("北", Utils.conductAngle(350f));
    }

    @Test
    public void gcjBackToWgs() {
        Bd2GCJ bd2GCJ = new Bd2GCJ();
        // London lies outside China, so the coordinates must come back exactly unchanged, with a
        // delta of 0.
        Map<String, Double> london = bd2GCJ.gcj_decrypt(51.5, -0.12);
        assertEquals(51.5, london.get("lat"), 0);
        assertEquals(-0.12, london.get("lon"), 0);
        // Tiananmen: GCJ-02 39.9101, 116.4037 is WGS-84 39.9087, 116.3975, some 550 m away.
        Map<String, Double> beijing = bd2GCJ.gcj_decrypt(39.9101, 116.4037);
        assertEquals(39.9087, beijing.get("lat"), 1e-4);
        assertEquals(116.3975, beijing.get("lon"), 1e-4);
    }
}
