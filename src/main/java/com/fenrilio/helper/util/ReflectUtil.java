/*
 * Creates an object of a given class by reflection; checked reflection errors pass straight to the
 * caller.
 */
package com.fenrilio.helper.util;

public final class ReflectUtil
{
    /**
     * Calls type's public no-argument constructor.
     */
    public static <T> T newInstance(Class<T> type) throws InstantiationException, IllegalAccessException
    {
        return type.newInstance();
    }
}
