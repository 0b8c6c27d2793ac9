/*
 * Checks that DefQqEmoticons maps the key "0x1f603" to drawable emoji_ios_1f603, that the app's
 * resources name and load that id, and that the second map, keyed by the emoji character, gives
 * the same id.
 */
package sj.qqkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefQqEmoticonsTest {

    @Test
    public void codePointMapsToAPinnedDrawableThatTheResourcesHold() {
        // Unboxing to int throws NullPointerException if the key is absent.
        int id = DefQqEmoticons.sQqEmoticonHashMap.get("0x1f603");
        assertEquals(R.drawable.emoji_ios_1f603, id);
        assertEquals("emoji_ios_1f603", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        Drawable drawable = ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), id);
        assertNotNull(drawable);
        // the second map is keyed by the character itself
        assertEquals(Integer.valueOf(id), DefQqEmoticons.sQqEmoticonHashMap1.get(new String(Character.toChars(0x1f603))));
    }
}
