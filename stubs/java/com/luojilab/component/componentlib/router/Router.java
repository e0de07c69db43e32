package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the component router's service registry: services by name.
 */
public class Router {
    private static final Router instance = new Router();
    private final Map<String, Object> services = new HashMap<>();

    public static Router getInstance() {
        return instance;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        services.put(serviceName, serviceImpl);
    }

    public synchronized Object getService(String serviceName) {
        return services.get(serviceName);
    }
}
