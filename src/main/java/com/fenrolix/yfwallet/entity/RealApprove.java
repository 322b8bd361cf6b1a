/*
 * Mutable record of a user's real-name details: identity data from the ID card, job, education, a
 * split postal address, and four image references. Each field is a plain string with a getter and
 * setter and no checks, so any value, null included, is stored as given. Its camelCase names
 * differ from UdCreditResultDto's snake_case ones, so moving data between the two is done field by
 * field through these setters. Nothing here is derived: birthdate, sex and similar values are not
 * computed from idCardNo.
 */
package com.fenrolix.yfwallet.entity;

public class RealApprove {

    private String realName;
    private String idCardNo;
    /**
     * address holds the address as one string, kept apart from the split fields below.
     */
    private String address;
    private String sex;
    private String branchIssued;
    private String nation;
    private String startCard;
    private String job;
    private String education;
    /**
     * Three region levels, province, city and county-level name, each stored separately, with
     * detailAddr for the rest of the address. They are not joined anywhere in this class.
     */
    private String provinceName;
    private String cityName;
    private String countryName;
    private String detailAddr;
    private String birthdate;
    /**
     * The four image fields hold reference strings, such as URLs from an upload. The class does
     * not load, fetch or check them.
     */
    private String idCardForeImg;
    private String idCardBackImg;
    private String idCradFaceImg;
    private String livePhotoImg;

    public String getRealName() {
        return realName;
    }

    /**
     * Like every setter here, it stores the argument unchanged, with no trimming or validation.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBranchIssued() {
        return branchIssued;
    }

    public void setBranchIssued(String branchIssued) {
        this.branchIssued = branchIssued;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getStartCard() {
        return startCard;
    }

    public void setStartCard(String startCard) {
        this.startCard = startCard;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getIdCardForeImg() {
        return idCardForeImg;
    }

    public void setIdCardForeImg(String idCardForeImg) {
        this.idCardForeImg = idCardForeImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getIdCradFaceImg() {
        return idCradFaceImg;
    }

    public void setIdCradFaceImg(String idCradFaceImg) {
        this.idCradFaceImg = idCradFaceImg;
    }

    public String getLivePhotoImg() {
        return livePhotoImg;
    }

    public void setLivePhotoImg(String livePhotoImg) {
        this.livePhotoImg = livePhotoImg;
    }
}
