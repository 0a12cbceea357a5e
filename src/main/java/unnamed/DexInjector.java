/*
 * Puts extra dex files ahead of an application class loader's own, so their classes are found
 * first. Reflection reaches the loader's pathList and has it build dex elements for the given
 * files. A new dexElements array, with those elements first and the old ones after, is then
 * written back. The field helper walks up the class chain, because the fields may be declared on a
 * parent class of the loader.
 */
package unnamed;

import android.app.Application;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts dex files in front of the app class loader's own (its pathList.dexElements).
 */
public class DexInjector {

    public static boolean inject(Application application, PathClassLoader loader, File optimizedDir,
                                 ArrayList<File> dexes) throws Exception {
        Object pathList = field(loader.getClass(), "pathList").get(loader);
        Field elementsField = field(pathList.getClass(), "dexElements");
        Method make = pathList.getClass().getDeclaredMethod("makeDexElements", List.class, File.class,
                List.class, ClassLoader.class);
        make.setAccessible(true);
        ArrayList<IOException> errors = new ArrayList<>();
        // makeDexElements is static, so it is invoked with a null receiver; files that fail to
        // load are added to errors instead of being thrown.
        Object[] added = (Object[]) make.invoke(null, dexes, optimizedDir, errors, loader);
        Object[] old = (Object[]) elementsField.get(pathList);
        // The array takes the runtime element type of the old array, because a plain Object[]
        // could not be stored back into the field. For example, 2 added and 3 old elements give 5
        // slots: the added ones at 0..1 and the old ones at 2..4.
        Object[] all = (Object[]) Array.newInstance(old.getClass().getComponentType(), added.length + old.length);
        System.arraycopy(added, 0, all, 0, added.length);
        System.arraycopy(old, 0, all, added.length, old.length);
        elementsField.set(pathList, all);
        // The merged elements are installed either way; the result is true only when no
        // IOException was collected.
        return errors.isEmpty();
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class from cls up to Object declares the field.
        throw new NoSuchFieldException(name);
    }
}
