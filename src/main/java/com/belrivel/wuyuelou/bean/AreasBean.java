/*
 * Three-level region tree: provinces hold cities and cities hold counties, each level carrying a
 * name and id. The child lists start empty, so a node built in code has no children rather than
 * null ones.
 */
package com.belrivel.wuyuelou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 */
public class AreasBean {
    public String success;
    public List<Province> province = new ArrayList<>();

    public static class Province {
        public String classname;
        public String id;
        public List<City> city = new ArrayList<>();
    }

    public static class City {
        public String classname;
        public String id;
        public List<County> county = new ArrayList<>();
    }

    public static class County {
        public String classname;
        public String id;
    }
}
