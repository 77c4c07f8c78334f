/*
 * Stand-in for the host game SDK framework, which loads modules: finds a module's service by its
 * API type among the implementations registered under META-INF/services, one instance per API.
 */
package com.bytedance.ttgame.framework.module.spi;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleManager {

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Null when nothing is registered for the API.
     */
    public static <T> T getService(Class<T> api) {
        return api.cast(services.computeIfAbsent(api, key -> {
            Iterator<T> found = ServiceLoader.load(api).iterator();
            return found.hasNext() ? found.next() : null;
        }));
    }
}
