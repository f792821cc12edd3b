package com.solsavio.sdk.bean;

import java.util.List;

/**
 * 礼包列表
 */
public class GiftBean {

    private List<GiftDatas> data;

    public List<GiftDatas> getData() {
        return data;
    }

    public void setData(List<GiftDatas> data) {
        this.data = data;
    }

    public static class GiftDatas {

        private String name;
        private String num;
        private String e_date;
        private int had;
        private int is_bp;
        private String code;
        private String hd;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getE_date() {
            return e_date;
        }

        public void setE_date(String e_date) {
            this.e_date = e_date;
        }

        public int getHad() {
            return had;
        }

        public void setHad(int had) {
            this.had = had;
        }

        public int getIs_bp() {
            return is_bp;
        }

        public void setIs_bp(int is_bp) {
            this.is_bp = is_bp;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHd() {
            return hd;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }
    }
}
