package com.jaltara.yumingshi.ui.activity.listwithheard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The A–Z lists file a name under the pinyin initial of its first character. */
public class Cn2SpellTest {

    @Test
    public void chineseCharactersGiveTheirInitialsAndOtherCharactersStay() {
        assertEquals("wxm", Cn2Spell.getPinYin("王小明"));
        assertEquals("zlsAb1", Cn2Spell.getPinYin("张老师Ab1"));
        // the edges of the first-level table: 啊 (first), 座 (last)
        assertEquals("az", Cn2Spell.getPinYin("啊座"));
        assertEquals("", Cn2Spell.getPinYin(null));
    }
}
