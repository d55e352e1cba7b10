/*
 * Carries one month of calendar data as a month key and its list of days. Each day holds five
 * plain string fields, filled either through the setters or through the five-argument constructor.
 */
package com.alrolix.ytdriver.common.bean;

import java.util.List;

public class MixCalendarBean {

    private String yymm;
    private List<DaysBean> days;

    public List<DaysBean> getDays() {
        return days;
    }

    public String getYymm() {
        return yymm;
    }

    public void setDays(List<DaysBean> days) {
        this.days = days;
    }

    public void setYymm(String yymm) {
        this.yymm = yymm;
    }

    /**
     * The no-argument constructor leaves every field null, so code reading a day must allow null
     * until the setters have run.
     */
    public static class DaysBean {

        private String festivaldate;
        private String nday;
        private String yday;
        private String isweek;
        private String datestate;

        public DaysBean() {}

        public String getDatestate() {
            return datestate;
        }

        public String getFestivaldate() {
            return festivaldate;
        }

        public String getIsweek() {
            return isweek;
        }

        public String getNday() {
            return nday;
        }

        public String getYday() {
            return yday;
        }

        public void setDatestate(String datestate) {
            this.datestate = datestate;
        }

        public void setFestivaldate(String festivaldate) {
            this.festivaldate = festivaldate;
        }

        public void setIsweek(String isweek) {
            this.isweek = isweek;
        }

        public void setNday(String nday) {
            this.nday = nday;
        }

        public void setYday(String yday) {
            this.yday = yday;
        }

        /**
         * Assigns the arguments in their declared order, so callers must pass festivaldate first
         * and datestate last; nothing is parsed or checked.
         */
        public DaysBean(String festivaldate, String nday, String yday, String isweek, String datestate) {
            this.festivaldate = festivaldate;
            this.nday = nday;
            this.yday = yday;
            this.isweek = isweek;
            this.datestate = datestate;
        }
    }
}
