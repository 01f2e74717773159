/*
 * Part of the stand-in for the trading server (stubs/trading-server): the naming service of
 * WebLogic is proprietary and served by no registry.
 */
package tradingserver;

import weblogic.jndi.internal.RemoteDirectory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NameNotFoundException;

/**
 * The server's JNDI tree, flat: dotted names bound to homes, the JMS connection factory and the
 * topics.
 */
final class Directory implements RemoteDirectory {

    private final Map<String, Object> bindings = new ConcurrentHashMap<>();

    void bind(String name, Object object) {
        bindings.put(name, object);
    }

    @Override
    public Object lookup(String name) throws NameNotFoundException {
        Object object = bindings.get(name);
        if (object == null) {
            throw new NameNotFoundException(name + " is not bound");
        }
        return object;
    }

    @Override
    public List<String> list(String contextName) {
        String prefix = contextName.isEmpty() ? "" : contextName + ".";
        List<String> names = new ArrayList<>();
        for (String name : bindings.keySet()) {
            if (name.startsWith(prefix) && name.indexOf('.', prefix.length()) < 0) {
                names.add(name.substring(prefix.length()));
            }
        }
        return names;
    }
}
