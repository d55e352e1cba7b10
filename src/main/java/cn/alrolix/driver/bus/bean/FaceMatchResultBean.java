/*
 * Holds a face-match response as a code, a message and a nested data object carrying the match
 * result and the matched driver's details. Every value is a String stored as set, through plain
 * getters and setters with no checks or conversion, so data and driverinfo stay null until
 * something sets them.
 */
package cn.alrolix.driver.bus.bean;

public class FaceMatchResultBean {

    /**
     * code and msg are kept as text, and no numeric parsing happens in this class.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload part: the matchresult text plus the driver record; either may be null if it was
     * never set.
     */
    public static class DataBean {

        private DriverInfoBean driverinfo;
        private String matchresult;

        public DriverInfoBean getDriverinfo() {
            return driverinfo;
        }

        public String getMatchresult() {
            return matchresult;
        }

        public void setDriverinfo(DriverInfoBean driverinfo) {
            this.driverinfo = driverinfo;
        }

        public void setMatchresult(String matchresult) {
            this.matchresult = matchresult;
        }
    }

    /**
     * Driver fields returned with the match, including face-auth path and URL and the ID card
     * values, each held as an unvalidated String.
     */
    public static class DriverInfoBean {
        private String drivercode;
        private String drivername;
        private String faceauthpath;
        private String faceauthurl;
        private String idcardno;
        private String idcardnostr;

        public String getDrivercode() {
            return drivercode;
        }

        public String getDrivername() {
            return drivername;
        }

        public String getFaceauthpath() {
            return faceauthpath;
        }

        public String getFaceauthurl() {
            return faceauthurl;
        }

        public String getIdcardno() {
            return idcardno;
        }

        public String getIdcardnostr() {
            return idcardnostr;
        }

        public void setDrivercode(String drivercode) {
            this.drivercode = drivercode;
        }

        public void setDrivername(String drivername) {
            this.drivername = drivername;
        }

        public void setFaceauthpath(String faceauthpath) {
            this.faceauthpath = faceauthpath;
        }

        public void setFaceauthurl(String faceauthurl) {
            this.faceauthurl = faceauthurl;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }

        public void setIdcardnostr(String idcardnostr) {
            this.idcardnostr = idcardnostr;
        }
    }
}
