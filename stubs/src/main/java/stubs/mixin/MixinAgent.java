// Stand-in launcher: a java agent that applies the mod's mixins with the real Mixin library, as the loaders do in the game.
package stubs.mixin;

import java.io.PrintStream;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinAgent {
    private static final String SKIP = "(java|jdk|sun|org\\.spongepowered|org\\.objectweb|stubs\\.mixin)\\..*";
    private static final Set<String> FAILED = ConcurrentHashMap.newKeySet();

    public static void premain(String args, Instrumentation inst) throws Exception {
        PrintStream out = System.out;
        System.setOut(System.err); // surefire reads the forked JVM's stdout
        try {
            System.getProperties().putIfAbsent("mixin.debug.countInjections", "true"); // an @Inject that misses fails
            MixinBootstrap.init();
            for (String config : (args == null ? "" : args).split(",")) {
                if (!config.isBlank()) Mixins.addConfiguration(config.trim());
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } finally {
            System.setOut(out);
        }
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader cl, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
                return cl == null || name == null || old != null ? null : apply(name.replace('/', '.'), bytes);
            }
        });
    }

    // The JVM ignores a transformer's exceptions, so a class whose mixins fail gets bytes that cannot load.
    private static byte[] apply(String name, byte[] bytes) {
        if (name.matches(SKIP)) return null;
        if (!FAILED.contains(name)) {
            try {
                return AgentMixinService.transformer.transformClassBytes(name, name, bytes);
            } catch (Throwable t) {
                System.err.println("[MixinAgent] mixins failed on " + name + ", it will not load:");
                t.printStackTrace();
                FAILED.add(name);
            }
        }
        return new byte[] {(byte) 0xCA, (byte) 0xFE};
    }
}
