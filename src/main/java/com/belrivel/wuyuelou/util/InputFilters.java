/*
 * Appends one character filter to an EditText and keeps the filters it already has, such as
 * maxLength. Each public method differs only in CharFilter.keep. CharFilter checks every typed or
 * pasted character and passes the text through untouched when all of it is kept. Calling a method
 * twice on the same field adds the filter twice.
 */
package com.belrivel.wuyuelou.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 输入框过滤：每个方法给 EditText 追加一个过滤器，已有的过滤器（如 maxLength）保留。
 */
public class InputFilters {

    /**
     * 禁止输入空格（空白字符）
     */
    public static void removeSpaces(EditText editText) {
        addFilter(editText, new CharFilter() {
            @Override
            boolean keep(char c) {
                // isWhitespace covers tabs and line breaks, and isSpaceChar adds Unicode spaces
                // such as the no-break space U+00A0, which isWhitespace does not count.
                return !Character.isWhitespace(c) && !Character.isSpaceChar(c);
            }
        });
    }

    /**
     * 禁止输入特殊字符：只留下文字（含汉字）和数字
     */
    public static void filterSymbols(EditText editText) {
        addFilter(editText, new CharFilter() {
            @Override
            boolean keep(char c) {
                // Letters of any script count, so Chinese characters pass and punctuation, emoji
                // halves and spaces are dropped: "你好, ab1!" becomes "你好ab1".
                return Character.isLetterOrDigit(c);
            }
        });
    }

    /**
     * 禁止输入字母、数字和特殊字符：只留下汉字等非拉丁文字（真实姓名）
     */
    public static void filterAlphanumericAndSymbols(EditText editText) {
        addFilter(editText, new CharFilter() {
            @Override
            boolean keep(char c) {
                // c > 0x7F drops ASCII letters while keeping letters of other scripts: "张a三"
                // becomes "张三".
                return Character.isLetter(c) && c > 0x7F;
            }
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // The copy is one slot longer and the new filter goes last, so the existing filters run
        // first.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * Drops each typed or pasted character that keep() refuses.
     */
    private abstract static class CharFilter implements InputFilter {
        /**
         * Decides for a single char; a character outside the BMP reaches it as two surrogate
         * chars.
         */
        abstract boolean keep(char c);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The output keeps the order of the source; for example, pasting "a b" through
            // removeSpaces yields "ab".
            StringBuilder kept = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (keep(c)) {
                    kept.append(c);
                }
            }
            // null keeps the source as it is.
            return kept.length() == end - start ? null : kept.toString();
        }
    }
}
