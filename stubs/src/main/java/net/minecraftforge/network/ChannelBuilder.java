// Stand-in for Forge's ChannelBuilder (client and server run the same mod: versions match).
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public ChannelBuilder acceptedVersions(Channel.VersionTest test) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
