/*
 * Robolectric tests that the app starts as CaifaApplication with a context, that a stored token
 * reads back, and that MoneyValueFilter keeps input to two decimals.
 */
package com.lorvotro.caifa_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.lorvotro.caifa_android.utils.MoneyValueFilter;
import com.lorvotro.caifa_android.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaifaApplicationTest {

    @Test
    public void applicationStartsAndKeepsTheToken() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CaifaApplication);
        assertNotNull(CaifaApplication.getAppContext());
        MySharedPreference.put("token", "t-1");
        assertEquals("t-1", MySharedPreference.getToken());
    }

    @Test
    public void moneyFilterKeepsTwoDecimals() {
        MoneyValueFilter filter = new MoneyValueFilter();
        SpannableStringBuilder dest = new SpannableStringBuilder("1.25");
        // Inserting 3 after 1.25 would add a third decimal, so the filter returns empty and the
        // character is dropped.
        assertEquals("", filter.filter("3", 0, 1, dest, 4, 4).toString());
        // A dot typed into an empty field is replaced by 0. so the value never starts with a bare
        // dot.
        assertEquals("0.", filter.filter(".", 0, 1, new SpannableStringBuilder(""), 0, 0).toString());
        // A second decimal, as in 1.2 followed by 5, passes unchanged.
        assertEquals("5", filter.filter("5", 0, 1, new SpannableStringBuilder("1.2"), 3, 3).toString());
    }
}
