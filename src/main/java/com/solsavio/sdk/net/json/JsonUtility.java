package com.solsavio.sdk.net.json;

import com.solsavio.sdk.net.reflection.ReflectionUtils;
import com.solsavio.sdk.net.reflection.ReflectionUtils.TypeDiscoverInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 把 JSON 字符串填进 bean：JSON 字段名即属性名，嵌套 bean 和 bean 列表按属性的泛型类型创建
 */
public class JsonUtility {

    public static Object createStrongObjectFromJSON(TypeDiscoverInfo info, String json) throws Exception {
        return createObject(info, new JSONObject(json));
    }

    private static Object createObject(TypeDiscoverInfo info, JSONObject json) throws Exception {
        Constructor<?> constructor = info.type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object target = constructor.newInstance();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Type type = info.getPropertyType(key);
            Object value = json.get(key);
            if (type == null || value == JSONObject.NULL) {
                continue;
            }
            try {
                info.setProperty(target, key, convert(value, type));
            } catch (Exception e) {
                // 类型对不上的字段保留默认值
            }
        }
        return target;
    }

    private static Object convert(Object value, Type type) throws Exception {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == String.class) {
            return value.toString();
        }
        if (raw == int.class || raw == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        }
        if (raw == long.class || raw == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString());
        }
        if (raw == float.class || raw == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        }
        if (raw == double.class || raw == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : "1".equals(value.toString()) || "true".equals(value.toString());
        }
        if (List.class.isAssignableFrom(raw)) {
            Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : convert(array.get(i), elementType));
            }
            return list;
        }
        if (value instanceof JSONObject && raw != Object.class) {
            return createObject(ReflectionUtils.discoverType(raw), (JSONObject) value);
        }
        return value;
    }
}
