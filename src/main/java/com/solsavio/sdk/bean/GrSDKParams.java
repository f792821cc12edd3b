/*
 * Stores request parameters as string keys and string values and reads them back as typed values,
 * parsing the text on every call; its code mirrors GrSDKDomain line for line. Absent keys give
 * null from the boxed getters and 0 from getInt, and the map constructor copies entries into a
 * fresh HashMap owned by this instance.
 */
package com.solsavio.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class GrSDKParams {
    private Map<String, String> configs;

    public GrSDKParams() {
        configs = new HashMap<String, String>();
    }

    /**
     * Calls this() first so the map exists before put runs; passing null simply yields an empty
     * instance.
     */
    public GrSDKParams(Map<String, String> configs) {
        this();

        if (configs != null) {
            for (String key : configs.keySet()) {
                put(key, configs.get(key));
            }
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public String getString(String key) {
        // A key present with a null value and a key that is missing both return null here.
        if (configs.containsKey(key)) {
            return configs.get(key);
        }

        return null;
    }

    public int getInt(String key) {
        String value = getString(key);

        // Missing values become 0 for int reads only; unparsable text such as "abc" throws
        // NumberFormatException.
        if (value == null) {
            return 0;
        }

        return Integer.parseInt(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);

        if (value == null) {
            return null;
        }

        return Float.parseFloat(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);

        if (value == null) {
            return null;
        }

        return Double.parseDouble(value);
    }

    public Long getLong(String key) {
        String value = getString(key);

        if (value == null) {
            return null;
        }

        return Long.parseLong(value);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);

        if (value == null) {
            return null;
        }

        return Boolean.parseBoolean(value);
    }

    public Short getShort(String key) {
        String value = getString(key);

        if (value == null) {
            return null;
        }

        // The parse enforces the type's range: "40000" throws for a short, whose maximum is 32767.
        return Short.parseShort(value);
    }

    public Byte getByte(String key) {
        String value = getString(key);

        if (value == null) {
            return null;
        }

        return Byte.parseByte(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Lines come out in HashMap order, one key=value per line with a trailing newline each.
        for (String key : configs.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(configs.get(key));
            sb.append("\n");
        }

        return sb.toString();
    }
}
