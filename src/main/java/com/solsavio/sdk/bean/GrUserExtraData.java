/*
 * Describes a game role and its context (server, level, guild, profession, VIP, currency and order
 * details) together with a dataType code saying which game event the record accompanies, using the
 * TYPE_ constants 1 to 6. Every setter but one returns this so an event can be built in a chain;
 * setRealmCreateTime returns void and must be called as its own statement. Defaults differ by
 * kind: serverID, moneyNum and guildLevel start as "0", profession, gender, professionrolename and
 * guildrolename start as "无", numbers start at 0 and the remaining strings at null.
 */
package com.solsavio.sdk.bean;

public class GrUserExtraData {

    private final String zero = "0";
    private final String nothing = "无";
    /**
     * Event codes for dataType run from 1 to 6; no constant is 0, which is what dataType holds
     * until setDataType is called.
     */
    public static final int TYPE_SELECT_SERVER = 1; // 进入游戏页面
    public static final int TYPE_CREATE_ROLE = 2; // 创建角色
    public static final int TYPE_ENTER_GAME = 3; // 进入游戏
    public static final int TYPE_LEVEL_UP = 4; // 升级
    public static final int TYPE_EXIT_GAME = 5; // 退出游戏
    public static final int TYPE_COIN_ARRIVAL = 6; // 游戏币到账时调用

    /**
     * No range check is applied, so any int, including values outside 1 to 6, is stored as given.
     */
    private int dataType; // 区分角色类型
    /**
     * The default is the text "0", so an unset server id reads as "0" rather than null.
     */
    private String serverID = "0"; // 服务器id(uuid)
    private String serverName = null; // 服务器名称
    private String roleName = null; // 游戏角色名称
    private String roleLevel = null; // 游戏角色等级
    private String roleID = null; // 游戏角色id
    private String orderId = null; //交易单号
    /**
     * money is an int amount and moneyNum a string total; they are independent, so setting one
     * does not update the other.
     */
    private int money = 0; //交易金额
    private String moneyNum = "0";// 玩家当前拥有的游戏币总数
    /**
     * Both times are plain long values with no unit enforced; each stays 0 until set.
     */
    private long roleCreateTime = 0; // 创建游戏角色时间
    private long realmCreateTime = 0; // 进入某一阶时时间
    private String guildId = null;//公会id
    private String guildName = null;//公会名称
    private String guildLevel = "0";//公会等级
    private String guildLeader = null;//会长

    /**
     * power is a long, so scores beyond the int range fit, while vip and the id fields remain int.
     */
    private long power = 0; // 角色的战斗力或评分
    private int professionid = 0;
    private String profession = "无"; // 角色的职业信息
    private String gender = "无"; // 角色的性别
    private int professionroleid = 0; // 角色的职业ID
    private String professionrolename = "无"; // 角色的职业名
    private int vip = 0; // 角色的VIP等级
    private int guildroleid = 0; // 角色的公会职位ID
    private String guildrolename = "无"; // 角色的公会职位名
    /**
     * reincarnationLevel and reincarnationDesc have no initialisers, so they start as 0 and null.
     */
    private int reincarnationLevel; // 当前转生等级
    private String reincarnationDesc; // 转生描述,显示在里转生的位置，如前台转生，后台转生

    /**
     * Does nothing beyond the field initialisers above.
     */
    public GrUserExtraData() {

    }

    public int getGuildroleid() {
        return guildroleid;
    }

    /**
     * Returns this, so an event can be built as new
     * GrUserExtraData().setDataType(TYPE_LEVEL_UP).setRoleID(id).setRoleLevel("12").
     */
    public GrUserExtraData setGuildroleid(int guildroleid) {
        this.guildroleid = guildroleid;
        return this;
    }

    public String getGuildrolename() {
        return guildrolename;
    }

    public GrUserExtraData setGuildrolename(String guildrolename) {
        this.guildrolename = guildrolename;
        return this;
    }

    public int getDataType() {
        return dataType;
    }

    public GrUserExtraData setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getRoleID() {
        return roleID;
    }

    public GrUserExtraData setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public GrUserExtraData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * The level is stored as text, so a numeric level must be converted first, e.g.
     * setRoleLevel(String.valueOf(12)).
     */
    public GrUserExtraData setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public GrUserExtraData setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public long getRealmCreateTime() {
        return realmCreateTime;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain: call data.setRealmCreateTime(t); on
     * its own, then continue with data.setVip(3).
     */
    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    public String getServerID() {
        return serverID;
    }

    public GrUserExtraData setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public GrUserExtraData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public int getMoney() {
        return money;
    }

    public GrUserExtraData setMoney(int money) {
        this.money = money;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public GrUserExtraData setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public GrUserExtraData setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
        return this;
    }

    public String getGuildId() {
        return guildId;
    }

    public GrUserExtraData setGuildId(String guildId) {
        this.guildId = guildId;
        return this;
    }

    public String getGuildName() {
        return guildName;
    }

    public GrUserExtraData setGuildName(String guildName) {
        this.guildName = guildName;
        return this;
    }

    public String getGuildLevel() {
        return guildLevel;
    }

    public GrUserExtraData setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
        return this;
    }


    public String getGuildLeader() {
        return guildLeader;
    }

    public GrUserExtraData setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
        return this;
    }

    public long getPower() {
        return power;
    }

    public GrUserExtraData setPower(long power) {
        this.power = power;
        return this;
    }

    public int getProfessionid() {
        return professionid;
    }

    public GrUserExtraData setProfessionid(int professionid) {
        this.professionid = professionid;
        return this;
    }

    public String getProfession() {
        return profession;
    }

    public GrUserExtraData setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public GrUserExtraData setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public int getProfessionroleid() {
        return professionroleid;
    }

    public GrUserExtraData setProfessionroleid(int professionroleid) {
        this.professionroleid = professionroleid;
        return this;
    }

    public String getProfessionrolename() {
        return professionrolename;
    }

    public GrUserExtraData setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
        return this;
    }

    public int getVip() {
        return vip;
    }

    public GrUserExtraData setVip(int vip) {
        this.vip = vip;
        return this;
    }

    public int getReincarnationLevel() {
        return reincarnationLevel;
    }

    public GrUserExtraData setReincarnationLevel(int reincarnationLevel) {
        this.reincarnationLevel = reincarnationLevel;
        return this;
    }

    public String getReincarnationDesc() {
        return reincarnationDesc;
    }

    public GrUserExtraData setReincarnationDesc(String reincarnationDesc) {
        this.reincarnationDesc = reincarnationDesc;
        return this;
    }

    @Override
    public String toString() {
        // Builds one line of comma-separated name=value pairs inside square brackets; null strings
        // print as null and untouched text fields show their initial values, e.g. profession=无.
        return "GRUserExtraData [dataType=" + dataType + ", roleID=" + roleID
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleCreateTime=" + roleCreateTime
                + ", realmCreateTime=" + realmCreateTime + ", serverID=" + serverID + ", serverName=" + serverName
                + ", orderId=" + orderId + ", money=" + money + ", moneyNum=" + moneyNum
                + ", guildId=" + guildId + ", guildName=" + guildName + ", guildLevel=" + guildLevel + ", guildLeader=" + guildLeader
                + ", professionid=" + professionid + ", profession=" + profession + ", gender=" + gender
                + ", professionroleid=" + professionroleid + ", professionrolename=" + professionrolename
                + ", power=" + power + ", vip=" + vip + ", guildroleid=" + guildroleid + ", guildrolename=" + guildrolename
                + "]";
    }
}
