/*
 * Holds one SDK behaviour-log record: user and game identifiers, device hardware and network
 * details, an action code and free-form extra text. Every setter returns the same instance, so a
 * record can be filled in one chained expression, and toString renders every field for logging. No
 * field is validated; the only default applied on read is that an unset role id comes back as an
 * empty string.
 */
package com.solsavio.sdk.bean;

/**
 * sdk行为日志
 */
public class GrSDKBehavior {
    /**
     * All identity and device fields are plain strings, even numeric-looking ones such as memory,
     * cpu_count and disk_size, so units and formatting are whatever the caller supplies; any field
     * never set stays null.
     */
    private String uid;
    private String user_name;
    private String device_id;
    private String channel_id;
    private String game_id;
    private String agent_id;
    private String site_id;
    private String device_brand;
    private String device_model;
    private String system_version;
    private String network;
    private String app_version;
    private String oaid;
    private String memory;
    private String remain_memory;
    private String cpu_name;
    private String cpu_count;
    private String cpu_max_frequency;
    private String disk_size;
    private String remain_disk_size;
    private String resolution;
    private String ext;//额外参数，用于对操作日志进行拓展
    private String did;//用户显示的角色id
    /**
     * Left unset, this int is 0, which the code table in the trailing comment lists as the "other"
     * action, so a record built without calling sdkActionId is reported as action 0.
     */
    private int sdk_action_id;//操作类型，0：其他   1：闪验登录弹窗  2：闪验登录获取用户手机号成功  3：闪验登录获取用户手机号失败  4：web登录 5：闪验登录验证超时  6:闪验登录验证失败      创建角色 10   角色登录 11  角色登出 12  升级 13  游戏接入sdk内部  20  支付接入sdk内部 21


    public String getExt() {
        return ext;
    }

    /**
     * Setters return this so calls chain, e.g. new
     * GrSDKBehavior().setUid(u).sdkActionId(11).did(r); each call changes and returns the same
     * instance rather than a copy.
     */
    public GrSDKBehavior setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public GrSDKBehavior setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUser_name() {
        return user_name;
    }

    public GrSDKBehavior setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public String getDevice_id() {
        return device_id;
    }

    public GrSDKBehavior setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public GrSDKBehavior setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public String getGame_id() {
        return game_id;
    }

    public GrSDKBehavior setGame_id(String game_id) {
        this.game_id = game_id;
        return this;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public GrSDKBehavior setAgent_id(String agent_id) {
        this.agent_id = agent_id;
        return this;
    }

    public String getSite_id() {
        return site_id;
    }

    public GrSDKBehavior setSite_id(String site_id) {
        this.site_id = site_id;
        return this;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public GrSDKBehavior setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
        return this;
    }

    public String getDevice_model() {
        return device_model;
    }

    public GrSDKBehavior setDevice_model(String device_model) {
        this.device_model = device_model;
        return this;
    }

    public String getSystem_version() {
        return system_version;
    }

    public GrSDKBehavior setSystem_version(String system_version) {
        this.system_version = system_version;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public GrSDKBehavior setNetwork(String network) {
        this.network = network;
        return this;
    }

    public String getApp_version() {
        return app_version;
    }

    public GrSDKBehavior setApp_version(String app_version) {
        this.app_version = app_version;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public GrSDKBehavior setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public String getMemory() {
        return memory;
    }

    public GrSDKBehavior setMemory(String memory) {
        this.memory = memory;
        return this;
    }

    public String getRemain_memory() {
        return remain_memory;
    }

    public GrSDKBehavior setRemain_memory(String remain_memory) {
        this.remain_memory = remain_memory;
        return this;
    }

    public String getCpu_name() {
        return cpu_name;
    }

    public GrSDKBehavior setCpu_name(String cpu_name) {
        this.cpu_name = cpu_name;
        return this;
    }

    public String getCpu_count() {
        return cpu_count;
    }

    public GrSDKBehavior setCpu_count(String cpu_count) {
        this.cpu_count = cpu_count;
        return this;
    }

    public String getCpu_max_frequency() {
        return cpu_max_frequency;
    }

    public GrSDKBehavior setCpu_max_frequency(String cpu_max_frequency) {
        this.cpu_max_frequency = cpu_max_frequency;
        return this;
    }

    public String getDisk_size() {
        return disk_size;
    }

    public GrSDKBehavior setDisk_size(String disk_size) {
        this.disk_size = disk_size;
        return this;
    }

    public String getRemain_disk_size() {
        return remain_disk_size;
    }

    public GrSDKBehavior setRemain_disk_size(String remain_disk_size) {
        this.remain_disk_size = remain_disk_size;
        return this;
    }

    public String getResolution() {
        return resolution;
    }

    public GrSDKBehavior setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public int getSdk_action_id() {
        return sdk_action_id;
    }

    /**
     * Unlike most setters here it has no set prefix, so anything that looks setters up by the setX
     * naming pattern will not find it; it still returns this for chaining.
     */
    public GrSDKBehavior sdkActionId(int sdk_action_id) {
        this.sdk_action_id = sdk_action_id;
        return this;
    }

    public String getDid() {
        // A null role id reads back as an empty string, so callers can concatenate or send it
        // without a null check; an explicitly stored empty string reads the same way.
        if(did==null){
            return "";
        }
        return did;
    }

    /**
     * Also has no set prefix; storing null is allowed and only affects what getDid returns (an
     * empty string) versus what toString prints.
     */
    public GrSDKBehavior did(String did) {
        this.did = did;
        return this;
    }

    @Override
    public String toString() {
        // String concatenation writes null fields as the text null, e.g. did='null' while getDid
        // returns an empty string, and sdk_action_id is printed unquoted because it is an int.
        return "GrSDKBehavior{" +
                "uid='" + uid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", device_id='" + device_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", site_id='" + site_id + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", device_model='" + device_model + '\'' +
                ", system_version='" + system_version + '\'' +
                ", network='" + network + '\'' +
                ", app_version='" + app_version + '\'' +
                ", oaid='" + oaid + '\'' +
                ", memory='" + memory + '\'' +
                ", remain_memory='" + remain_memory + '\'' +
                ", cpu_name='" + cpu_name + '\'' +
                ", cpu_count='" + cpu_count + '\'' +
                ", cpu_max_frequency='" + cpu_max_frequency + '\'' +
                ", disk_size='" + disk_size + '\'' +
                ", remain_disk_size='" + remain_disk_size + '\'' +
                ", resolution='" + resolution + '\'' +
                ", did='" + did + '\'' +
                ", ext='" + ext + '\'' +
                ", sdk_action_id=" + sdk_action_id +
                '}';
    }


}
