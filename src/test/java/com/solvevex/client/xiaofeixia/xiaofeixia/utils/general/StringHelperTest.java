/*
 * Checks StringHelper.getHeadChar. A Chinese name gives its pinyin initial, and a Latin name gives
 * its first letter in upper case, skipping leading spaces. A leading digit or symbol, or an empty
 * string, gives #.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The contact index groups names by StringHelper.getHeadChar.
 */
public class StringHelperTest {

    @Test
    public void chineseNamesGoUnderTheirPinyinLetter() {
        assertEquals("Z", StringHelper.getHeadChar("张三"));
        assertEquals("L", StringHelper.getHeadChar("吕布"));
    }

    @Test
    public void latinNamesGoUnderTheirUpperCaseLetter() {
        assertEquals("T", StringHelper.getHeadChar("tom"));
        assertEquals("A", StringHelper.getHeadChar(" Anna"));
    }

    @Test
    public void anythingElseGoesUnderHash() {
        assertEquals("#", StringHelper.getHeadChar("110报警"));
        assertEquals("#", StringHelper.getHeadChar("@home"));
        assertEquals("#", StringHelper.getHeadChar(""));
    }
}
