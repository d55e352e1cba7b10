// Stand-in for the ID-card reader vendor's IDCardInfo: the fields read from a resident ID card.
package com.BrataZa.CardReaders;

/**
 * A plain holder: every field starts null, and each getter returns whatever its setter last
 * stored, with no checks or conversion.
 */
public class IDCardInfo {
    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String newAddress;
    private String cardNum;
    private String registInstitution;
    private String validStartDate;
    private String validEndDate;
    private byte[] fingerInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNewAddress() {
        return newAddress;
    }

    public void setNewAddress(String newAddress) {
        this.newAddress = newAddress;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getRegistInstitution() {
        return registInstitution;
    }

    public void setRegistInstitution(String registInstitution) {
        this.registInstitution = registInstitution;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public byte[] getFingerInfo() {
        return fingerInfo;
    }

    public void setFingerInfo(byte[] fingerInfo) {
        this.fingerInfo = fingerInfo;
    }
}
