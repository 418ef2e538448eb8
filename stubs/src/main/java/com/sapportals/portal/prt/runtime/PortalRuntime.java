// Stand-in for the portal runtime: the services by name, registered by the host when it starts.
package com.sapportals.portal.prt.runtime;

import java.util.Hashtable;

public class PortalRuntime {
    private static final PortalRuntime resources = new PortalRuntime();
    private final Hashtable services = new Hashtable();

    public static PortalRuntime getRuntimeResources() {
        return resources;
    }
    public Object getService(String name) {
        return services.get(name);
    }
    public void registerService(String name, Object service) {
        services.put(name, service);
    }
}
