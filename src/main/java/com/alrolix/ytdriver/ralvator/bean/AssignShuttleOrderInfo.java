/*
 * Holds one shuttle type's code and name plus two order lists, take and put, each starting empty
 * rather than null.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.ArrayList;
import java.util.List;

public class AssignShuttleOrderInfo {
        public String shuttletype;
        public String shuttletypename;
        public List<ShuttleOrderList> takeorderlist=new ArrayList<>();
        public List<ShuttleOrderList> putorderlist=new ArrayList<>();
}
