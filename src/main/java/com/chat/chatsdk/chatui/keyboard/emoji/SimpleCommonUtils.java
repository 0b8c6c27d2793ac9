package com.chat.chatsdk.chatui.keyboard.emoji;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sj.qqkeyboard.DefQqEmoticons;

/**
 * Emoji helpers over the DefQqEmoticons table: drawing emoji characters in text as the table's
 * images, and the list of emoji the keyboard offers.
 */
public class SimpleCommonUtils {

    private SimpleCommonUtils() {
    }

    /**
     * Shows content in the TextView with every emoji of the table drawn as its image, sized to the
     * text. Emoji whose image cannot be loaded stay as characters; null shows as "".
     */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        String text = content == null ? "" : content;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int size = (int) (textView.getTextSize() * 1.2f);
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            int length = Character.charCount(codePoint);
            String key = text.substring(i, i + length);
            Integer resId = DefQqEmoticons.sQqEmoticonHashMap1.get(key);
            if (resId != null) {
                Drawable drawable = loadDrawable(textView, resId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), i, i + length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += length;
        }
        textView.setText(builder);
    }

    /**
     * The table's emoji as text, in code point order.
     */
    public static List<String> getEmoticonList() {
        List<String> keys = new ArrayList<>(DefQqEmoticons.sQqEmoticonHashMap.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(Integer.decode(a), Integer.decode(b));
            }
        });
        List<String> emoticons = new ArrayList<>();
        for (String key : keys) {
            emoticons.add(new String(Character.toChars(Integer.decode(key))));
        }
        return emoticons;
    }

    /**
     * Image id of an emoji character, or 0 when it is not in the table.
     */
    public static int getEmoticonRes(String emoticon) {
        Integer resId = DefQqEmoticons.sQqEmoticonHashMap1.get(emoticon);
        return resId == null ? 0 : resId;
    }

    private static Drawable loadDrawable(TextView textView, int resId) {
        try {
            return textView.getContext().getResources().getDrawable(resId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
