package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Stand-in for ARouter (com.alibaba:arouter-api), only the members the app calls: init and
 * inject. The real library finds providers through route tables that its annotation processor
 * generates and that it discovers by scanning the APK's dex files (or a Gradle plugin registers);
 * this host has no dex files and no such tables. Here a provider interface names its
 * implementation with java.util.ServiceLoader: the file META-INF/services/&lt;interface name&gt;
 * holds the implementation's class name.
 */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private Context appContext;
    /** One implementation per provider interface, created on first use and kept. */
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context that each provider's init receives. */
    public static void init(Application application) {
        synchronized (INSTANCE) {
            INSTANCE.appContext = application.getApplicationContext();
        }
    }

    /**
     * Fills every field of target (its class and superclasses) whose type is an interface
     * extending IProvider with that interface's implementation. A field whose interface lists no
     * implementation, or one that cannot be loaded, is left as it is.
     */
    public void inject(Object target) {
        if (appContext == null) {
            throw new IllegalStateException("ARouter.init(Application) must be called before inject");
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (Modifier.isStatic(field.getModifiers()) || !type.isInterface()
                        || type == IProvider.class || !IProvider.class.isAssignableFrom(type)) {
                    continue;
                }
                IProvider provider = provider(type);
                if (provider == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, provider);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot set " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    private synchronized IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                Iterator<?> found = ServiceLoader.load(type, type.getClassLoader()).iterator();
                if (!found.hasNext()) {
                    return null;
                }
                provider = (IProvider) found.next();
            } catch (ServiceConfigurationError e) {
                // The listed class is missing or cannot be created: the field stays unset.
                e.printStackTrace();
                return null;
            }
            provider.init(appContext);
            providers.put(type, provider);
        }
        return provider;
    }
}
