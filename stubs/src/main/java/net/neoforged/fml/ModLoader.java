// Stand-in for FML's mod loading (stubs/): finds the @Mod and @EventBusSubscriber classes in the class path roots that hold
// META-INF/neoforge.mods.toml (without initialising them), constructs each mod with (IEventBus, Dist), attaches each
// subscriber's static @SubscribeEvent methods to the bus of its event type, then posts the registry, attribute and client events.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static IEventBus modBus;

    private ModLoader() {}

    public static synchronized void load(Dist dist) {
        if (modBus != null) return;
        Bootstrap.bootStrap();
        modBus = BusBuilder.builder().build();
        List<Class<?>> classes = scan();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) construct(type, dist);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) attach(type);
        }
        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterMenuScreensEvent());
        }
    }

    /** Builds a creative tab's contents: its displayItems first, then what BuildCreativeModeTabContentsEvent adds. */
    public static List<ItemStack> buildTabContents(ResourceKey<CreativeModeTab> key) {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key.identifier());
        List<ItemStack> contents = new ArrayList<>();
        tab.generateDisplayItems(new CreativeModeTab.ItemDisplayParameters(false), contents::add);
        modBus.post(new BuildCreativeModeTabContentsEvent(key, contents::add));
        return contents;
    }

    private static void construct(Class<?> type, Dist dist) {
        try {
            // Only an (IEventBus, Dist) constructor is accepted; FML also accepts a ModContainer
            // and takes these parameters in any order.
            type.getConstructor(IEventBus.class, Dist.class).newInstance(modBus, dist);
        } catch (InvocationTargetException ex) {
            throw new IllegalStateException("Mod " + type.getName() + " failed to construct", ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Mod " + type.getName() + " has no (IEventBus, Dist) constructor", ex);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void attach(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            // The priority and receiveCanceled set on @SubscribeEvent are ignored here: every
            // listener gets NORMAL priority and skips cancelled events.
            bus.addListener(EventPriority.NORMAL, false, (Class) eventType, event -> invoke(method, (Event) event));
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException runtime) throw runtime;
            throw new IllegalStateException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static List<Class<?>> scan() {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
                if ("file".equals(url.getProtocol())) {
                    Path root = Paths.get(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(p -> p.toString().endsWith(".class")).sorted()
                            .forEach(p -> names.add(root.relativize(p).toString().replace('/', '.').replace(".class", "")));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    String jar = url.getPath().substring("file:".length(), url.getPath().indexOf("!/"));
                    try (JarFile file = new JarFile(jar)) {
                        file.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).sorted()
                            .forEach(n -> names.add(n.replace('/', '.').replace(".class", "")));
                    }
                }
            }
        } catch (IOException | URISyntaxException ex) {
            throw new IllegalStateException("Cannot scan for mods", ex);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith("module-info") || name.endsWith("package-info")) continue;
            try {
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError ex) {
                // a class that cannot be loaded holds no mod
            }
        }
        return classes;
    }
}
