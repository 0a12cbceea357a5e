/*
 * Reads Android system properties through the platform's hidden SystemProperties class by
 * reflection. The class and its methods are looked up once and cached in static fields.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemProperties
{
    private static Class<?> systemPropertiesClass;
    private static Method getMethod;
    private static Method getIntMethod;

    public static String getProperty(String key)
    {
        initReflection();
        try {
            // If the lookup failed, getMethod is null and the resulting exception is logged, so
            // callers get null. The class argument is ignored when invoking this static method.
            return (String) getMethod.invoke(systemPropertiesClass, key);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    private static void initReflection()
    {
        if (systemPropertiesClass == null) {
            try {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class<?>[]{String.class});
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt",
                        new Class<?>[]{String.class, int.class});
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }
}
