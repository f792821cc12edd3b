package com.solsavio.sdk.net.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析 bean 类型：JSON 字段名 -> setter 或成员变量
 */
public class ReflectionUtils {

    public static TypeDiscoverInfo discoverType(Class<?> type) {
        TypeDiscoverInfo info = new TypeDiscoverInfo(type);
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !info.fields.containsKey(field.getName())) {
                    field.setAccessible(true);
                    info.fields.put(field.getName(), field);
                }
            }
        }
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                info.setters.put(name.substring(3), method);
            }
        }
        return info;
    }

    /** 一个 bean 类的可写属性 */
    public static class TypeDiscoverInfo {
        public final Class<?> type;
        final Map<String, Field> fields = new HashMap<>();
        final Map<String, Method> setters = new HashMap<>();

        TypeDiscoverInfo(Class<?> type) {
            this.type = type;
        }

        /** JSON 字段 key 对应的属性类型（带泛型），没有这个属性时为 null */
        public Type getPropertyType(String key) {
            Method setter = getSetter(key);
            if (setter != null) {
                return setter.getGenericParameterTypes()[0];
            }
            Field field = fields.get(key);
            return field == null ? null : field.getGenericType();
        }

        /** 给对象的 key 属性赋值：优先 set+首字母大写 的 setter，否则直接写成员变量 */
        public void setProperty(Object target, String key, Object value) throws Exception {
            Method setter = getSetter(key);
            if (setter != null) {
                setter.invoke(target, value);
            } else {
                fields.get(key).set(target, value);
            }
        }

        private Method getSetter(String key) {
            return key.isEmpty() ? null : setters.get(Character.toUpperCase(key.charAt(0)) + key.substring(1));
        }
    }
}
