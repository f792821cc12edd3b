/*
 * Keeps device and app details in public static fields, so there is one shared copy per process
 * that any code can fill. getBase joins them into a query-string fragment, so the fields must be
 * set before it is called or they appear as the text null.
 */
package com.solsavio.sdk.bean;

import com.solsavio.sdk.utils.Util;

public class PhoneModel {
    /**
     * Static, so every caller sees and overwrites the same values; nothing here resets them.
     */
    public static String device_id;
    public static String device_brand;
    public static String device_model;
    public static String memory;
    public static String cpu_count;
    public static String cpu_max_frequency;
    public static String remain_memory;
    public static String baseband;
    public static String disk_size;
    public static String remain_disk_size;
    public static String base;
    public static String screen_resolution;
    public static String network;
    public static String app_version;
    public static boolean isRoot;
    public static boolean isSimulator;
    public static String processor_model;
    public static String system;


    /**
     * Each pair starts with &, so the result is meant to be appended after existing parameters.
     * Values go in as they are, booleans as true or false, and several keys differ from the field
     * names: system goes out as system_version, processor_model as cpu_name, and screen_resolution
     * as resolution. oaid is fetched from Util on every call, platform is always GR, and isRoot
     * and base are not included.
     */
    public static String getBase() {
        return "&baseband=" + baseband
                + "&device_id=" + device_id
                + "&device_model=" + device_model
                + "&device_brand=" + device_brand
                + "&system_version=" + system
                + "&oaid=" + Util.getMSADeviceParams()
                + "&memory=" + memory
                + "&cpu_count=" + cpu_count
                + "&remain_memory=" + remain_memory
                + "&cpu_name=" + processor_model
                + "&cpu_max_frequency=" + cpu_max_frequency
                + "&disk_size=" + disk_size
                + "&remain_disk_size=" + remain_disk_size
                + "&resolution=" + screen_resolution
                + "&network=" + network
                + "&app_version=" + app_version
                + "&is_simulator=" + isSimulator
                + "&platform=" + "GR";
    }

}
