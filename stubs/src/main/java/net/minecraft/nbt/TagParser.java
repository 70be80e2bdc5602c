// Stand-in for Minecraft's TagParser: reads SNBT text into tags and throws on malformed text.
package net.minecraft.nbt;

public class TagParser {
    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    /**
     * Malformed text throws IllegalArgumentException here, while Minecraft's TagParser throws the
     * checked CommandSyntaxException.
     */
    public static CompoundTag parseTag(String text) {
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.compound();
        parser.skip();
        if (parser.pos < text.length()) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " at position " + pos + ": " + text);
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private boolean take(char c) {
        skip();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(char c) {
        if (!take(c)) {
            throw error("Expected '" + c + "'");
        }
    }

    private CompoundTag compound() {
        expect('{');
        CompoundTag tag = new CompoundTag();
        if (take('}')) {
            return tag;
        }
        do {
            skip();
            String key = string();
            if (key.isEmpty()) {
                throw error("Expected key");
            }
            expect(':');
            tag.put(key, value());
        } while (take(','));
        expect('}');
        return tag;
    }

    private Tag value() {
        skip();
        if (pos >= text.length()) {
            throw error("Expected value");
        }
        char c = text.charAt(pos);
        if (c == '{') {
            return compound();
        }
        // Typed arrays with a B; style prefix fail at the semicolon here, and elements of mixed
        // types are kept, while Minecraft's parser reads typed arrays and refuses mixed lists.
        if (c == '[') {
            pos++;
            ListTag list = new ListTag();
            if (!take(']')) {
                do {
                    list.add(value());
                } while (take(','));
                expect(']');
            }
            return list;
        }
        boolean quoted = c == '"' || c == '\'';
        String word = string();
        if (quoted) {
            return new StringTag(word);
        }
        if (word.isEmpty()) {
            throw error("Expected value");
        }
        return number(word);
    }

    private String string() {
        char quote = text.charAt(pos);
        StringBuilder out = new StringBuilder();
        if (quote == '"' || quote == '\'') {
            pos++;
            while (pos < text.length() && text.charAt(pos) != quote) {
                char c = text.charAt(pos++);
                out.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
            }
            if (pos++ >= text.length()) {
                throw error("Unclosed string");
            }
            return out.toString();
        }
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_-.+".indexOf(text.charAt(pos)) >= 0)) {
            out.append(text.charAt(pos++));
        }
        return out.toString();
    }

    private static Tag number(String word) {
        if (word.equals("true") || word.equals("false")) {
            return new NumericTag((byte) 1, (byte) (word.equals("true") ? 1 : 0));
        }
        String digits = word.substring(0, word.length() - 1);
        try {
            switch (Character.toLowerCase(word.charAt(word.length() - 1))) {
                case 'b': return new NumericTag((byte) 1, Byte.parseByte(digits));
                case 's': return new NumericTag((byte) 2, Short.parseShort(digits));
                case 'l': return new NumericTag((byte) 4, Long.parseLong(digits));
                case 'f': return new NumericTag((byte) 5, Float.parseFloat(digits));
                case 'd': return new NumericTag((byte) 6, Double.parseDouble(digits));
                default:
            }
            // Digits with an exponent but no point, as in 12e3, become a double here, while
            // Minecraft needs a decimal point and keeps such a word as a string.
            return word.matches("[-+]?\\d+") ? new NumericTag((byte) 3, Integer.parseInt(word))
                    : word.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)(e[-+]?\\d+)?") ? new NumericTag((byte) 6, Double.parseDouble(word))
                    : new StringTag(word);
        } catch (NumberFormatException e) {
            return new StringTag(word);
        }
    }
}
