/*
 * Holds a fastjson-mapped response whose payload is one titled list of recommended articles.
 * AbsResponse supplies the envelope, and ArticleData is its data type. Each Article is read from
 * one JSON object, field by field, by key.
 */
package com.solnevik.lilith.cons.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ArticleRecommend extends AbsResponse<ArticleRecommend.ArticleData> {
    public static class ArticleData implements Serializable{

        @JSONField(name = "cardTitle")
        public String cardTitle;

        @JSONField(name = "data")
        public ArrayList<Article> data;

    }

    @Keep
    public static class Article implements Serializable{
        @JSONField(name = "articleId")
        public int articleId;

        @JSONField(name = "loction")
        public int loction;

        @JSONField(name = "author")
        public String author;

        @JSONField(name = "buildDate")
        public String buildDate;

        @JSONField(name = "clientId")
        public String clientId;

        @JSONField(name = "hits")
        public int hits;

        @JSONField(name = "id")
        public int id;

        @JSONField(name = "image")
        public String image;

        @JSONField(name = "infos")
        public String infos;

        @JSONField(name = "readNo")
        public int readNo;

        @JSONField(name = "sort")
        public int sort;

        @JSONField(name = "state")
        public int state;

        @JSONField(name = "title")
        public String title;

        @JSONField(name = "url")
        public String url;

        @JSONField(name = "button")
        public String button;

        /**
         * This field has no JSONField, so parsing leaves it null. The card adapter sets it to the
         * batch title on the first article row and to null on the others. The holder hides its
         * title view when it is empty.
         */
        public String cardTitle;
    }
}
