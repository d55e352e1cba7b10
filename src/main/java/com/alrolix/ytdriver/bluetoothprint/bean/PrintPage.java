/*
 * Plain data model of a printed page: blank lines above and below, then rows of columns. Each
 * column holds text, a content type and a length formula string, and nothing here interprets those
 * fields.
 */
package com.alrolix.ytdriver.bluetoothprint.bean;

import java.util.ArrayList;
import java.util.List;

public class PrintPage {
    public static final int CONTENT_TYPE_BLANK=0;
    public static final int CONTENT_TYPE_WORD=1;
    /**
     * Same 23 as in the default contentlength formula below.
     */
    public static final int ROW_WORDS=23;
    public int topblanks=0;
    public int bottomblanks=0;
    public List<PrintRow> rows=new ArrayList<>();
    public static class PrintRow {
        public int alignment=0;
        public List<PrintColumn> colunmns=new ArrayList<>();
        public int afterblanklines=0;
        public int linespace=-1;
    }
    public static class PrintColumn {
        public String content="";
        //有多种不同的内容类型
        public int contenttype=CONTENT_TYPE_BLANK;
        public String contentlength="23-($1+$2)";
        public int lentype=0;
    }
}
