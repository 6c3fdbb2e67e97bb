/*
 * Gson model for a response whose "list" array holds meal levels, each read into a MealsInfo with
 * an id, a name and a price; the getters and setters only expose those fields.
 */
package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealsData {

    @SerializedName("list")
    private List<MealsInfo> list;

    public List<MealsInfo> getList() {
        return list;
    }

    public void setList(List<MealsInfo> list) {
        this.list = list;
    }

    public class MealsInfo {
        @SerializedName("level_id")
        private int levelId;

        /**
         * Boxed Float, so it stays null when level_price is absent from the JSON, whereas the int
         * levelId falls back to 0.
         */
        @SerializedName("level_price")
        private Float levelPrice;

        @SerializedName("level_name")
        private String levelName;

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public Float getLevelPrice() {
            return levelPrice;
        }

        public void setLevelPrice(Float levelPrice) {
            this.levelPrice = levelPrice;
        }
    }
}
