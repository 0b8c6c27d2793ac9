/*
 * Builds two static lookup tables from emoji code points to drawable resource ids when the class
 * is first loaded. The static block first fills a table keyed by hexadecimal code-point strings,
 * then walks that table and copies each id into a second table keyed by the actual character
 * string. Callers can then look up an id either by the hex form or by the emoji text itself. Both
 * tables are complete before any other code can read them, because class initialization runs the
 * whole block first.
 */
package sj.qqkeyboard;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 默认QQEmoticon
 * sQqEmoticonHashMap 是QQ默认的表情，键为码点的十六进制字符串，值为R.drawable资源id。
 * sQqEmoticonHashMap1 只是做了转换，把码点字符串键转成对应的字符作为键，值不变。
 */
public class DefQqEmoticons {
	/**
	 * The final modifier fixes only the reference; the map stays mutable, so any entry added here
	 * after loading is not mirrored into the second map.
	 */
	public final static HashMap<String, Integer> sQqEmoticonHashMap = new HashMap<String, Integer>();
	/**
	 * Keys are one- or two-char strings produced by Character.toChars; every code point listed
	 * here is above 0xFFFF, so each key is a two-char surrogate pair.
	 */
	public final static HashMap<String, Integer> sQqEmoticonHashMap1 = new HashMap<String, Integer>();

	/**
	 * Runs once, after both field initializers above, so both maps already exist when it starts.
	 */
	static 
	{
		// Each key must be a string that Integer.decode accepts, such as a 0x-prefixed hex
		// literal; a malformed key throws during class initialization and leaves the class
		// unusable.
		sQqEmoticonHashMap.put("0x1f603", R.drawable.emoji_ios_1f603);
		sQqEmoticonHashMap.put("0x1f60d", R.drawable.emoji_ios_1f60d);
		sQqEmoticonHashMap.put("0x1f612", R.drawable.emoji_ios_1f612);
		sQqEmoticonHashMap.put("0x1f633", R.drawable.emoji_ios_1f633);
		//4
		sQqEmoticonHashMap.put("0x1f601", R.drawable.emoji_ios_1f601);
		sQqEmoticonHashMap.put("0x1f618", R.drawable.emoji_ios_1f618);
		sQqEmoticonHashMap.put("0x1f609", R.drawable.emoji_ios_1f609);
		sQqEmoticonHashMap.put("0x1f620", R.drawable.emoji_ios_1f620);
		//4
		sQqEmoticonHashMap.put("0x1f61e", R.drawable.emoji_ios_1f61e);
		sQqEmoticonHashMap.put("0x1f625", R.drawable.emoji_ios_1f625);
		sQqEmoticonHashMap.put("0x1f62d", R.drawable.emoji_ios_1f62d);
		sQqEmoticonHashMap.put("0x1f61d", R.drawable.emoji_ios_1f61d);
		//4
		sQqEmoticonHashMap.put("0x1f621", R.drawable.emoji_ios_1f621);
		sQqEmoticonHashMap.put("0x1f623", R.drawable.emoji_ios_1f623);
		sQqEmoticonHashMap.put("0x1f614", R.drawable.emoji_ios_1f614);
		sQqEmoticonHashMap.put("0x1f604", R.drawable.emoji_ios_1f604);
		//4
		sQqEmoticonHashMap.put("0x1f637", R.drawable.emoji_ios_1f637);
		sQqEmoticonHashMap.put("0x1f61a", R.drawable.emoji_ios_1f61a);
		sQqEmoticonHashMap.put("0x1f613", R.drawable.emoji_ios_1f613);
		sQqEmoticonHashMap.put("0x1f602", R.drawable.emoji_ios_1f602);
		//4
		sQqEmoticonHashMap.put("0x1f60a", R.drawable.emoji_ios_1f60a);
		sQqEmoticonHashMap.put("0x1f622", R.drawable.emoji_ios_1f622);
		sQqEmoticonHashMap.put("0x1f61c", R.drawable.emoji_ios_1f61c);
		sQqEmoticonHashMap.put("0x1f628", R.drawable.emoji_ios_1f628);
		//4
		sQqEmoticonHashMap.put("0x1f630", R.drawable.emoji_ios_1f630);
		sQqEmoticonHashMap.put("0x1f632", R.drawable.emoji_ios_1f632);
		sQqEmoticonHashMap.put("0x1f60f", R.drawable.emoji_ios_1f60f);
		sQqEmoticonHashMap.put("0x1f631", R.drawable.emoji_ios_1f631);
		//4
		sQqEmoticonHashMap.put("0x1f62a", R.drawable.emoji_ios_1f62a);
		sQqEmoticonHashMap.put("0x1f616", R.drawable.emoji_ios_1f616);
		sQqEmoticonHashMap.put("0x1f60c", R.drawable.emoji_ios_1f60c);
		sQqEmoticonHashMap.put("0x1f47f", R.drawable.emoji_ios_1f47f);
		//4
		sQqEmoticonHashMap.put("0x1f47b", R.drawable.emoji_ios_1f47b);
		sQqEmoticonHashMap.put("0x1f385", R.drawable.emoji_ios_1f385);
		sQqEmoticonHashMap.put("0x1f467", R.drawable.emoji_ios_1f467);
		sQqEmoticonHashMap.put("0x1f466", R.drawable.emoji_ios_1f466);
		//4
		sQqEmoticonHashMap.put("0x1f469", R.drawable.emoji_ios_1f469);
		sQqEmoticonHashMap.put("0x1f468", R.drawable.emoji_ios_1f468);
		sQqEmoticonHashMap.put("0x1f436", R.drawable.emoji_ios_1f436);
		sQqEmoticonHashMap.put("0x1f431", R.drawable.emoji_ios_1f431);
		//4
		sQqEmoticonHashMap.put("0x1f44d", R.drawable.emoji_ios_1f44d);
		sQqEmoticonHashMap.put("0x1f44e", R.drawable.emoji_ios_1f44e);
		sQqEmoticonHashMap.put("0x1f44a", R.drawable.emoji_ios_1f44a);
		sQqEmoticonHashMap.put("0x1f4aa", R.drawable.emoji_ios_1f4aa);
		//4
		sQqEmoticonHashMap.put("0x1f44f", R.drawable.emoji_ios_1f44f);
		sQqEmoticonHashMap.put("0x1f448", R.drawable.emoji_ios_1f448);
		sQqEmoticonHashMap.put("0x1f446", R.drawable.emoji_ios_1f446);
		sQqEmoticonHashMap.put("0x1f449", R.drawable.emoji_ios_1f449);
		//4
		sQqEmoticonHashMap.put("0x1f447", R.drawable.emoji_ios_1f447);
		sQqEmoticonHashMap.put("0x1f44c", R.drawable.emoji_ios_1f44c);
		sQqEmoticonHashMap.put("0x1f494", R.drawable.emoji_ios_1f494);
		sQqEmoticonHashMap.put("0x1f64f", R.drawable.emoji_ios_1f64f);
		//4
		sQqEmoticonHashMap.put("0x1f319", R.drawable.emoji_ios_1f319);
		sQqEmoticonHashMap.put("0x1f31f", R.drawable.emoji_ios_1f31f);
		sQqEmoticonHashMap.put("0x1f341", R.drawable.emoji_ios_1f341);
		sQqEmoticonHashMap.put("0x1f33b", R.drawable.emoji_ios_1f33b);
		//4
		sQqEmoticonHashMap.put("0x1f343", R.drawable.emoji_ios_1f343);
		sQqEmoticonHashMap.put("0x1f457", R.drawable.emoji_ios_1f457);
		sQqEmoticonHashMap.put("0x1f380", R.drawable.emoji_ios_1f380);
		sQqEmoticonHashMap.put("0x1f444", R.drawable.emoji_ios_1f444);
		//4
		sQqEmoticonHashMap.put("0x1f339", R.drawable.emoji_ios_1f339);
		sQqEmoticonHashMap.put("0x1f382", R.drawable.emoji_ios_1f382);
		sQqEmoticonHashMap.put("0x1f559", R.drawable.emoji_ios_1f559);
		sQqEmoticonHashMap.put("0x1f37a", R.drawable.emoji_ios_1f37a);
		//4
		sQqEmoticonHashMap.put("0x1f50d", R.drawable.emoji_ios_1f50d);
		sQqEmoticonHashMap.put("0x1f4f1", R.drawable.emoji_ios_1f4f1);
		sQqEmoticonHashMap.put("0x1f3e0", R.drawable.emoji_ios_1f3e0);
		sQqEmoticonHashMap.put("0x1f697", R.drawable.emoji_ios_1f697);
		//4
		sQqEmoticonHashMap.put("0x1f381", R.drawable.emoji_ios_1f381);
		sQqEmoticonHashMap.put("0x1f4a3", R.drawable.emoji_ios_1f4a3);
		sQqEmoticonHashMap.put("0x1f48e", R.drawable.emoji_ios_1f48e);
		
		// The conversion loop must follow every put above, since it copies only the entries
		// present at this point; HashMap iteration order does not matter because every key is
		// copied.
		Iterator iterator = sQqEmoticonHashMap.keySet().iterator();
		String key;
		int codePoint;
		String emoji;
		while (iterator.hasNext())
		{
			key = (String)iterator.next();
			// Integer.decode reads the 0x prefix as hexadecimal, so "0x1f603" becomes 128515
			// (0x10000 + 0xf603 = 65536 + 62979).
			codePoint = Integer.decode(key);
			// Character.toChars turns a code point above 0xFFFF into a high and low surrogate, so
			// 128515 yields a two-char string; an invalid code point would throw
			// IllegalArgumentException.
			emoji = new String(Character.toChars(codePoint));
			// Each resource id is copied as is, so both maps return the same id for the same emoji
			// whichever key form is used.
			sQqEmoticonHashMap1.put(emoji, sQqEmoticonHashMap.get(key));
		}

	}
}
