// Stand-in for Forge's PacketDistributor: SERVER, where a client sends.
package net.minecraftforge.network;

public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketDistributor noArg() {
        return this;
    }
}
