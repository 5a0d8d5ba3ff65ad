// Stand-in for Mojang's Brigadier (not served on Maven Central): a cursor over a command string that reads words, quoted strings and integers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        if (canRead() && peek() == '-') {
            skip();
        }
        // Only one leading minus and then digits are consumed here, unlike Brigadier, which also
        // takes '.' and '-' anywhere in the number, so "1.5" gives 1 and leaves ".5" instead of
        // failing as an invalid integer.
        while (canRead() && peek() >= '0' && peek() <= '9') {
            skip();
        }
        String number = string.substring(start, cursor);
        if (number.isEmpty() || number.equals("-")) {
            cursor = start;
            throw new CommandSyntaxException("Expected integer at position " + start);
        }
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "' at position " + start);
        }
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isUnquotedChar(peek())) {
            skip();
        }
        return string.substring(start, cursor);
    }

    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead()) {
            return "";
        }
        char quote = peek();
        if (!isQuote(quote)) {
            throw new CommandSyntaxException("Expected quote to start a string at position " + cursor);
        }
        skip();
        return readUntil(quote);
    }

    public String readString() throws CommandSyntaxException {
        if (!canRead()) {
            return "";
        }
        if (isQuote(peek())) {
            return readQuotedString();
        }
        return readUnquotedString();
    }

    private String readUntil(char quote) throws CommandSyntaxException {
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            if (escaped) {
                if (c != quote && c != '\\') {
                    cursor--;
                    throw new CommandSyntaxException("Invalid escape sequence '\\" + c + "' in quoted string at position " + cursor);
                }
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string at position " + cursor);
    }

    private static boolean isQuote(char c) {
        return c == '"' || c == '\'';
    }

    private static boolean isUnquotedChar(char c) {
        return c >= '0' && c <= '9'
                || c >= 'A' && c <= 'Z'
                || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
