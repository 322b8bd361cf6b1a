/*
 * Reads a string from left to right in pieces, each piece ending at a given delimiter or at the
 * end of the text, keeping a cursor between calls.
 */
package com.lorrevik.crawler.cloud.sdk.parser;

/**
 * 按分隔符顺序读取文本
 */
public class DelimitedReader {
    private final String text;
    private int position;

    public DelimitedReader(String text) {
        // A null text is treated as empty, so every read then returns an empty string.
        this.text = text == null ? "" : text;
    }

    /**
     * 读到分隔符为止（不含分隔符），并跳过分隔符；没有分隔符时读到末尾
     */
    public String readUntil(String delimiter) {
        String part = readUpTo(delimiter);
        // Skips the delimiter without passing the end; for text a,b, readUntil with a comma
        // returns a and moves to 2, then returns b and moves to 3, not 4.
        position = Math.min(text.length(), position + delimiter.length());
        return part;
    }

    /**
     * 读到分隔符为止（不含分隔符），停在分隔符处；没有分隔符时读到末尾
     */
    public String readUpTo(String delimiter) {
        // The search starts at the cursor, so earlier text is never read again.
        int end = text.indexOf(delimiter, position);
        if (end < 0) {
            end = text.length();
        }
        String part = text.substring(position, end);
        position = end;
        return part;
    }
}
