// Stand-in for Fabric Loader: applies the mods' mixins with the real Mixin library as classes load (a Java agent).
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "kotlin/",
            "com/google/", "org/slf4j/", "io/netty/", "org/joml/", "it/unimi/", "org/lwjgl/", "org/jetbrains/",
            "net/fabricmc/loader/impl/launch/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
        MixinBootstrap.init();
        boolean client = "client".equals(System.getProperty("fabric.side"))
                || System.getProperty("sun.java.command", "").startsWith("net.minecraft.client.main.Main");
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        for (String config : FabricLoaderImpl.mixinConfigs()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceStandIn.transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Mixins are applied by a Java agent to classes of any non-bootstrap loader
                // outside the SKIPPED prefixes, where Fabric Loader applies them inside its own
                // Knot class loader; returning null leaves a class unchanged.
                if (loader == null || name == null || redefined != null || skipped(name)) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                    LOADED.add(dotted);
                    return result;
                } catch (Throwable t) {
                    // The JVM would swallow the failure and load the class unchanged: report it and fail the load.
                    System.err.println("Mixin failed on " + dotted);
                    t.printStackTrace();
                    return new byte[0];
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) if (name.startsWith(prefix)) return true;
        return false;
    }
}
