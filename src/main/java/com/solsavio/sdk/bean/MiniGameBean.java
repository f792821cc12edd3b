/*
 * Mutable holder for a link, a code, two int settings (auto_pop, pop_time) and a text value, each
 * with a getter and setter. The ints read 0 and the strings null until set.
 */
package com.solsavio.sdk.bean;

public class MiniGameBean {
    private String game_link;
    private String gift_code;
    private int auto_pop;
    private int pop_time;
    private String pop_content;

    public String getGame_link() {
        return game_link;
    }

    public void setGame_link(String game_link) {
        this.game_link = game_link;
    }

    public String getGift_code() {
        return gift_code;
    }

    public void setGift_code(String gift_code) {
        this.gift_code = gift_code;
    }

    public int getAuto_pop() {
        return auto_pop;
    }

    public void setAuto_pop(int auto_pop) {
        this.auto_pop = auto_pop;
    }

    public int getPop_time() {
        return pop_time;
    }

    public void setPop_time(int pop_time) {
        this.pop_time = pop_time;
    }

    public String getPop_content() {
        return pop_content;
    }

    public void setPop_content(String pop_content) {
        this.pop_content = pop_content;
    }

    /**
     * The output is labelled MiniGameInfo rather than the class name, and pop_content prints
     * without quotes while the other strings are quoted.
     */
    @Override
    public String toString() {
        return "MiniGameInfo{" +
                "game_link='" + game_link + '\'' +
                ", gift_code='" + gift_code + '\'' +
                ", auto_pop=" + auto_pop +
                ", pop_time=" + pop_time +
                ", pop_content=" + pop_content +
                '}';
    }
}
