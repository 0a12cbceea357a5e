// Stand-in for: the car services' Binder side (base of the car-service stand-ins): one in-process binder that hands each AIDL interface it
// serves to queryLocalInterface as a java.lang.reflect.Proxy whose calls go to handle(name, args)
// (the service's state); calls it does not know get the return type's default. publish() puts it
// under a ServiceManager name (Robolectric's addBinderService, then this binder in its place); the
// binder it replaces dies, as a restarted service's old binder does, so its clients bind anew.
package standin.car;

import android.os.Binder;
import android.os.IInterface;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CarServiceBinder extends Binder {
    private static final Map<String, CarServiceBinder> PUBLISHED = new HashMap<>();
    private final Map<String, IInterface> faces = new HashMap<>();
    private final List<DeathRecipient> deathRecipients = new ArrayList<>();
    /** Every callback object registered with the service, of any kind. */
    protected final List<Object> callbacks = new ArrayList<>();

    @SafeVarargs
    protected CarServiceBinder(Class<? extends IInterface>... served) {
        for (Class<? extends IInterface> iface : served) {
            faces.put(descriptor(iface), face(iface));
        }
    }

    /** The service's answer to a call; null/0/false where it has none. */
    protected abstract Object handle(String method, Object[] args);

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return faces.get(descriptor);
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) {
        deathRecipients.add(recipient);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return deathRecipients.remove(recipient);
    }

    public void publish(String name) {
        CarServiceBinder old = PUBLISHED.put(name, this);
        if (old != null && old != this) {
            for (DeathRecipient recipient : new ArrayList<>(old.deathRecipients)) {
                recipient.binderDied();
            }
            old.deathRecipients.clear();
        }
        try {
            ShadowServiceManager.addBinderService(name, IInterface.class, () -> this);
            Field f = ShadowServiceManager.class.getDeclaredField("binderServices");
            f.setAccessible(true);
            Object entry = ((Map<?, ?>) f.get(null)).get(name);
            Field cached = entry.getClass().getDeclaredField("cachedBinder");
            cached.setAccessible(true);
            cached.set(entry, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls method on every registered callback that has it (the state changed). */
    protected void fire(String method, Object... args) {
        for (Object cb : new ArrayList<>(callbacks)) {
            call(cb, method, args);
        }
    }

    /** Calls method on one callback object, if it has a method of that name and arity. */
    protected static void call(Object cb, String method, Object... args) {
        for (Method m : cb.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    m.invoke(cb, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private IInterface face(Class<? extends IInterface> iface) {
        return (IInterface) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) {
                return this;
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : iface.getName();
            }
            Object answer = handle(method.getName(), args == null ? new Object[0] : args);
            Class<?> type = method.getReturnType();
            if (answer == null && type.isPrimitive() && type != void.class) {
                return Array.get(Array.newInstance(type, 1), 0);
            }
            return answer;
        });
    }

    private static String descriptor(Class<?> iface) {
        try {
            Field f = Class.forName(iface.getName() + "$Stub").getDeclaredField("DESCRIPTOR");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
