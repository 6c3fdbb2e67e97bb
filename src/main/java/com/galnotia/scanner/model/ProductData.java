/*
 * Gson model for a response whose "list" array holds products; each ProductInfo keeps its id,
 * price, sprice, flag, data and desc as read from JSON and exposes them through capitalised
 * getters only.
 */
package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductData {
    @SerializedName("list")
    private List<ProductInfo> list;

    public List<ProductInfo> getList() {
        return list;
    }

    public void setList(List<ProductInfo> list) {
        this.list = list;
    }

    /**
     * There are no setters, so these fields are filled only by Gson's reflection; a missing id
     * reads as 0 and missing strings as null.
     */
    public class ProductInfo {
        @SerializedName("id")
        private int id;

        @SerializedName("price")
        private String price;

        @SerializedName("sprice")
        private String sprice;

        @SerializedName("flag")
        private String flag;

        @SerializedName("data")
        private String data;

        @SerializedName("desc")
        private String desc;

        public int GetID() {
            return this.id;
        }

        public String GetFlag() {
            return this.flag;
        }

        public String GetData() {
            return this.data;
        }

        public String GetPrice() {
            return this.price;
        }

        public String GetSprice() {
            return this.sprice;
        }

        public String GetDesc() {
            return this.desc;
        }
    }
}
