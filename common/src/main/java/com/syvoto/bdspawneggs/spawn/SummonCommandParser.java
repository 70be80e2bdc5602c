package com.syvoto.bdspawneggs.spawn;

import com.syvoto.bdspawneggs.Constants;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.phys.Vec3;

public class SummonCommandParser {

    /**
     * name is null when no name token is given, positionArgs holds zero to three tokens, and nbt
     * is null when the command has no '{'.
     */
    public record Parsed(String name, String entityId, String[] positionArgs, CompoundTag nbt) {}

    /**
     * Expects an optional name token, an optional slash, "summon", an entity id, up to three
     * position tokens and an optional trailing NBT compound. Every failure is logged and returns
     * null.
     */
    public static Parsed parse(String command) {
        String work = command.trim();
        String name = null;

        // If the command has a leading token that isn't /summon, treat that leading token
        // as the optional name and the rest as the summon command.
        int firstSpace = work.indexOf(' ');
        if (firstSpace > 0) {
            String firstToken = work.substring(0, firstSpace);
            // If the first token is not literally "summon" and does not look like the start of
            // a slash command, treat it as the optional name prefix.
            boolean looksLikeSummon = work.startsWith("/summon") || work.startsWith("summon");
            // Any first token that merely begins with "summon" is never taken as a name. A command
            // with no space at all never yields a name.
            if (!firstToken.equalsIgnoreCase("summon") && !firstToken.startsWith("/") && !looksLikeSummon) {
                name = firstToken;
                work = work.substring(firstSpace).trim();
            }
        }

        // The slash is stripped only after the name is removed, so "Bob /summon zombie" parses
        // with name "Bob".
        if (work.startsWith("/")) {
            work = work.substring(1).trim();
        }
        if (!work.startsWith("summon")) {
            Constants.LOG.warn("Command does not start with /summon: {}", command);
            return null;
        }
        work = work.substring("summon".length()).trim();

        CompoundTag nbt = null;
        String nbtString = null;
        // Everything from the first '{' onward is the NBT, so the tag must come last. Any tokens
        // after it belong to the tag string.
        int nbtStart = work.indexOf('{');
        if (nbtStart >= 0) {
            nbtString = work.substring(nbtStart).trim();
            work = work.substring(0, nbtStart).trim();
            try {
                nbt = TagParser.parseTag(nbtString);
            } catch (Exception ex) {
                Constants.LOG.warn("Failed to parse summon NBT: {}", nbtString, ex);
                return null;
            }
        }

        String[] parts = work.split("\\s+");
        // Splitting an empty string yields one empty element, not zero elements. That is why the
        // empty check on parts[0] is the one that catches a missing entity id.
        if (parts.length == 0 || parts[0].isEmpty()) {
            Constants.LOG.warn("Missing entity id in summon command: {}", command);
            return null;
        }
        String entityId = parts[0];
        String[] posArgs = new String[0];
        if (parts.length > 1) {
            // Extra tokens beyond three are dropped. For example, "zombie ~ ~1 ~ 7" keeps {"~",
            // "~1", "~"}.
            int available = Math.min(parts.length - 1, 3);
            posArgs = new String[available];
            System.arraycopy(parts, 1, posArgs, 0, available);
        }

        return new Parsed(name, entityId, posArgs, nbt);
    }

    /**
     * Resolves position arguments relative to the origin point.
     *
     * Supports:
     * - ~ and ~number: relative to origin (e.g., "~", "~5", "~-2")
     * - ^ and ^number: local coordinates based on yaw/pitch (e.g., "^", "^5", "^-2")
     * - absolute coordinates: used as-is
     *
     * If any argument uses ^, all arguments are read as local offsets where
     * x=left/right, y=up/down, z=forward/backward relative to the rotation.
     *
     * @param origin The entity position
     * @param yaw The entity's yaw rotation (used for ^ local coordinates)
     * @param pitch The entity's pitch rotation (used for ^ local coordinates)
     * @param posArgs Position arguments
     * @return Calculated world position
     */
    public static Vec3 resolvePosition(Vec3 origin, float yaw, float pitch, String[] posArgs) {
        // A null or empty argument list places the entity exactly at the origin.
        if (posArgs == null || posArgs.length == 0) {
            return origin;
        }

        // Check if any arguments use ^ (local coordinates)
        boolean hasLocalCoords = false;
        for (String arg : posArgs) {
            if (arg.startsWith("^")) {
                hasLocalCoords = true;
                break;
            }
        }

        // In this mode every argument has its first character dropped before parsing, whatever
        // that character is.
        if (hasLocalCoords) {
            // All coordinates relative to camera rotation
            double localX = 0, localY = 0, localZ = 0;

            if (posArgs.length > 0) localX = parseLocalOffset(posArgs[0]); // left/right
            if (posArgs.length > 1) localY = parseLocalOffset(posArgs[1]); // up/down
            if (posArgs.length > 2) localZ = parseLocalOffset(posArgs[2]); // forward/backward

            return origin.add(calculateLocalOffset(yaw, pitch, localX, localY, localZ));
        }

        // No ^ coordinates - process ~ and absolute individually
        double x = origin.x;
        double y = origin.y;
        double z = origin.z;

        // Axes without an argument keep the origin value. For example, {"5"} gives (5, origin.y,
        // origin.z).
        for (int i = 0; i < posArgs.length; i++) {
            String arg = posArgs[i];

            if (arg.startsWith("~")) {
                // Relative to origin (~ by itself means same position)
                double offset = parseRelativeOffset(arg);
                switch (i) {
                    case 0 -> x = origin.x + offset;
                    case 1 -> y = origin.y + offset;
                    case 2 -> z = origin.z + offset;
                }
            } else {
                // Absolute coordinate
                double absolute = parseAbsolute(arg);
                switch (i) {
                    case 0 -> x = absolute;
                    case 1 -> y = absolute;
                    case 2 -> z = absolute;
                }
            }
        }

        return new Vec3(x, y, z);
    }

    /**
     * Parses a relative offset starting with ~.
     */
    private static double parseRelativeOffset(String arg) {
        String numberPart = arg.substring(1);
        // A bare "~" or an unparseable number such as "~abc" both mean no offset.
        if (numberPart.isEmpty()) return 0;
        try {
            return Double.parseDouble(numberPart);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a local offset starting with ^.
     */
    private static double parseLocalOffset(String arg) {
        String numberPart = arg.substring(1);
        if (numberPart.isEmpty()) return 0;
        try {
            return Double.parseDouble(numberPart);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses an absolute coordinate.
     */
    private static double parseAbsolute(String arg) {
        try {
            return Double.parseDouble(arg);
        } catch (NumberFormatException e) {
            // An unparseable absolute coordinate becomes 0, not the origin value.
            return 0;
        }
    }

    /**
     * Calculates world offset from local coordinates based on entity rotation.
     *
     * Local coordinate system:
     * - x: left (negative) / right (positive)
     * - y: down (negative) / up (positive)
     * - z: forward (positive) / backward (negative)
     *
     * Standard Minecraft rotation: yaw rotates around Y-axis, pitch rotates around X-axis.
     *
     * @param yaw Entity yaw rotation in degrees
     * @param pitch Entity pitch rotation in degrees
     * @param localX Offset along local X (right/left)
     * @param localY Offset along local Y (up/down)
     * @param localZ Offset along local Z (forward/backward)
     * @return World-space offset vector
     */
    private static Vec3 calculateLocalOffset(float yaw, float pitch, double localX, double localY, double localZ) {
        // Convert to radians - Minecraft yaw: 0=south, 90=west, 180=north, 270=east
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);

        double sinYaw = Math.sin(yawRad);
        double cosYaw = Math.cos(yawRad);
        double sinPitch = Math.sin(pitchRad);
        double cosPitch = Math.cos(pitchRad);

        // Forward vector (look direction): where we're facing
        Vec3 forward = new Vec3(
            -sinYaw * cosPitch,
            -sinPitch,
            cosYaw * cosPitch
        );

        // Up vector: perpendicular to forward, in the plane containing Y-axis
        Vec3 up = new Vec3(
            -sinYaw * sinPitch,
            cosPitch,
            cosYaw * sinPitch
        );

        // Right vector: perpendicular to both forward and up
        Vec3 right = forward.cross(up);

        // Combine local offsets using the coordinate system
        // localX = right axis, localY = up axis, localZ = forward axis
        return forward.scale(localZ)
            .add(up.scale(localY))
            .add(right.scale(localX));
    }

}
