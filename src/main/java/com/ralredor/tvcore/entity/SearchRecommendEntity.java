/*
 * Hot-search response: a list of entries, each holding only a title. data is null when the JSON
 * does not contain it.
 */
package com.ralredor.tvcore.entity;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchRecommendEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
