/*
 * Pins down SummonCommandParser.parse: an optional leading name and slash, then the entity id, up
 * to three position tokens and SNBT, with null for any text that is not a well-formed summon.
 */
package com.syvoto.bdspawneggs.spawn;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SummonCommandParserTest {

    @Test
    void nameAndSlashAreOptional() {
        assertEquals("Bob", SummonCommandParser.parse("Bob /summon zombie").name());
        assertEquals("Bob", SummonCommandParser.parse("Bob summon zombie").name());
        // Without a leading name, name() is null, and the SNBT is parsed into a tag whose NoAI
        // reads as true.
        SummonCommandParser.Parsed plain = SummonCommandParser.parse("/summon minecraft:zombie ~ ~1 ~ {NoAI:1b}");
        assertNull(plain.name());
        assertEquals("minecraft:zombie", plain.entityId());
        assertTrue(plain.nbt().getBoolean("NoAI"));
    }

    @Test
    void malformedCommandsAreRejected() {
        // Returns null for a different command verb, unclosed SNBT, SNBT in place of the entity
        // id, and a bare summon with nothing after it.
        assertNull(SummonCommandParser.parse("give @p dirt"));
        assertNull(SummonCommandParser.parse("summon zombie {NoAI:"));
        assertNull(SummonCommandParser.parse("summon {NoAI:1b}"));
        assertNull(SummonCommandParser.parse("summon"));
    }

    @Test
    void positionKeepsAtMostThreeTokens() {
        // A fourth token after three coordinates is dropped rather than rejected.
        assertArrayEquals(new String[] {"~", "~1", "~"}, SummonCommandParser.parse("summon zombie ~ ~1 ~ 7").positionArgs());
    }
}
