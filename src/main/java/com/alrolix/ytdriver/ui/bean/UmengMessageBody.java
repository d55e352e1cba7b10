/*
 * Plain data shape for a pushed message: an id, a display type, a nested body of text fields, and
 * a string-to-string extra map.
 */
package com.alrolix.ytdriver.ui.bean;

import java.util.Map;

public class UmengMessageBody {
    public String msg_id;
    public String display_type;
    public BodyBean body;
    public Map<String, String> extra;

    public static class BodyBean {
        public String ticker;
        public String title;
        public String text;
        public String after_open;
        public String activity;
        public String play_lights;
    }

}
