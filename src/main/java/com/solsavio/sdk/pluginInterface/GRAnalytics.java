/*
 * Contract for an analytics plugin that records task and level progress (start, finish, fail),
 * item purchases, uses and bonuses with the coin balance, login and logout, level-ups and
 * payments, with each event passed in as plain arguments.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRAnalytics extends GRPlugin {
    final static int PLUGIN_TYPE = 5;

    void startTask(String taskName, String taskId);
    void finishTask(String taskId);
    void failTask(String taskId);
    void startLevel(String levelId);
    void finishLevel(String levelId);
    void failLevel(String levelId);
    void buy(String itemId, int itemCount, double coinBalance);
    void use(String itemId, int itemCount, double coinBalance);
    void bonus(String itemId, int itemCount, double coinBalance, int bonusType);
    void login(String userId);
    void logout();
    void levelup(int level);
    void pay(double money, int env);
}
