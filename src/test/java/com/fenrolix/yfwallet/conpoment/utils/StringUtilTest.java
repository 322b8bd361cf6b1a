/*
 * Checks StringUtil and PwdCheckUtil by example: card numbers, password length and mix, phone
 * masking, card spacing and blank handling.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void bankCardNumberNeeds16To19DigitsAndLuhnCheckDigit() {
        // 16- and 19-digit numbers with a valid Luhn check digit pass; a changed check digit, 15
        // digits, a letter or null fail.
        assertTrue(StringUtil.checkBankCard("6228480012345671"));
        assertTrue(StringUtil.checkBankCard("6222021234567890128"));
        assertFalse(StringUtil.checkBankCard("6222021234567890127"));
        assertFalse(StringUtil.checkBankCard("622848001234567"));
        assertFalse(StringUtil.checkBankCard("62284800123456a1"));
        assertFalse(StringUtil.checkBankCard(null));
    }

    @Test
    public void passwordNeeds6To16LettersAndDigits() {
        // isPwdLength checks length alone (6 and 16 pass, 5 and 17 fail), while ispsd also needs
        // both letters and digits and rejects a space.
        assertTrue(StringUtil.isPwdLength("abc123"));
        assertTrue(StringUtil.isPwdLength("abcdefgh12345678"));
        assertFalse(StringUtil.isPwdLength("abc12"));
        assertFalse(StringUtil.isPwdLength("abcdefgh123456789"));
        assertTrue(PwdCheckUtil.ispsd("abc123"));
        assertFalse(PwdCheckUtil.ispsd("abcdef"));
        assertFalse(PwdCheckUtil.ispsd("123456"));
        assertFalse(PwdCheckUtil.ispsd("abc 123"));
    }

    @Test
    public void displayMasksPhoneSpacesCardAndTreatsBlankAsEmpty() {
        // Masking keeps the first three and the last four digits; spacing groups by four from the
        // left, so 19 digits end with a three-digit group.
        assertEquals("138****5678", StringUtil.replacrPhoneNum2Star("13812345678"));
        assertEquals("6222 0212 3456 7890 128", StringUtil.insertSpacePerFour("6222021234567890128"));
        assertEquals("", StringUtil.replaceNull(null));
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setText("  ");
        // Whitespace-only text counts as empty.
        assertFalse(StringUtil.checkIsNotEmpty(text));
        text.setText("张三");
        assertTrue(StringUtil.checkIsNotEmpty(text));
    }
}
