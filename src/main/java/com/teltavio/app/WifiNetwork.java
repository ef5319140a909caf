/*
 * Data object whose private fields are reached only through getter and setter pairs; no method
 * derives one field from another, so each string and its has-flag stay consistent only if the
 * caller sets both. WifiListAdapter reads the ssid, password, WEP key, their flags, the encrypted
 * flag and the icon to build a row.
 */
package com.teltavio.app;

/**
 * One saved network with its supplicant fields and a flag for each field it has; strings default to empty and flags
 * are set in the constructor.
 */
public class WifiNetwork {
    /**
     * Drawable resource id shown as the row icon.
     */
    private int iconResId;
    /**
     * Set to empty here and again in the constructor, so a string getter returns null only after a
     * setter stores null.
     */
    private String ssid = "", keyMgmt = "", password = "", wepKey = "", authAlg = "", eap = "", pcsc = "",
    proto = "", pairwise = "", group = "", imsi = "";
    /**
     * Boxed Booleans: a setter given null makes the matching getter return null, and unboxing that
     * in an if throws NullPointerException.
     */
    private Boolean hasSsid, hasKeyMgmt, hasPassword, locked, encrypted, hasWepKey, hasAuthAlg, hasEap, hasPcsc, hasProto,
    hasPairwise, hasGroup, hasImsi;
    private int index = 0;

    /**
     * Defaults: has an ssid, a key_mgmt and a password; every other flag false and every string
     * empty.
     */
    public WifiNetwork(){
        index = 0;
        // Every new network starts with the ic_wifi_lock_grey600_24dp icon until setIconResId
        // replaces it.
        iconResId = R.drawable.ic_wifi_lock_grey600_24dp;
        ssid = "";
        keyMgmt = "";
        password = "";
        wepKey = "";
        authAlg = "";
        eap = "";
        imsi = "";
        pcsc = "";
        proto = "";
        pairwise = "";
        group = "";
        hasSsid = true;
        hasKeyMgmt = true;
        // Because hasPassword starts true, a default row shows the empty password rather than the
        // WEP key, and the empty text hides the key view.
        hasPassword = true;
        locked = false;
        // With encrypted false the row's encrypted badge is hidden until setEncrypted(true).
        encrypted = false;
        // The adapter reads hasWepKey only when hasPassword is false.
        hasWepKey = false;
        hasAuthAlg = false;
        hasEap = false;
        hasPcsc = false;
        hasProto = false;
        hasPairwise = false;
        hasGroup = false;
        hasImsi = false;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public Boolean getHasImsi() {
        return hasImsi;
    }

    public void setHasImsi(Boolean hasImsi) {
        this.hasImsi = hasImsi;
    }

    public String getProto() {
        return proto;
    }

    public void setProto(String proto) {
        this.proto = proto;
    }

    public String getPairwise() {
        return pairwise;
    }

    public void setPairwise(String pairwise) {
        this.pairwise = pairwise;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Boolean getHasProto() {
        return hasProto;
    }

    public void setHasProto(Boolean hasProto) {
        this.hasProto = hasProto;
    }

    public Boolean getHasPairwise() {
        return hasPairwise;
    }

    public void setHasPairwise(Boolean hasPairwise) {
        this.hasPairwise = hasPairwise;
    }

    public Boolean getHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(Boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public String getEap() {
        return eap;
    }

    public void setEap(String eap) {
        this.eap = eap;
    }

    public String getPcsc() {
        return pcsc;
    }

    public void setPcsc(String pcsc) {
        this.pcsc = pcsc;
    }

    public Boolean getHasKeyMgmt() {
        return hasKeyMgmt;
    }

    public void setHasKeyMgmt(Boolean hasKeyMgmt) {
        this.hasKeyMgmt = hasKeyMgmt;
    }

    public Boolean getHasEap() {
        return hasEap;
    }

    public void setHasEap(Boolean hasEap) {
        this.hasEap = hasEap;
    }

    public Boolean getHasPcsc() {
        return hasPcsc;
    }

    public void setHasPcsc(Boolean hasPcsc) {
        this.hasPcsc = hasPcsc;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Does not touch hasPassword; set the flag separately for the adapter to prefer this value.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getKeyMgmt() {
        return keyMgmt;
    }

    public void setKeyMgmt(String keyMgmt) {
        this.keyMgmt = keyMgmt;
    }

    public Boolean getHasSsid() {
        return hasSsid;
    }

    public void setHasSsid(Boolean hasSsid) {
        this.hasSsid = hasSsid;
    }

    public String getAuthAlg() {
        return authAlg;
    }

    public void setAuthAlg(String authAlg) {
        this.authAlg = authAlg;
    }

    public Boolean getHasAuthAlg() {
        return hasAuthAlg;
    }

    public void setHasAuthAlg(Boolean hasAuthAlg) {
        this.hasAuthAlg = hasAuthAlg;
    }

    public String getWepKey() {
        return wepKey;
    }

    /**
     * Does not touch hasWepKey; the flag decides whether it is shown.
     */
    public void setWepKey(String wepKey) {
        this.wepKey = wepKey;
    }

    public Boolean getHasWepKey() {
        return hasWepKey;
    }

    public void setHasWepKey(Boolean hasWepKey) {
        this.hasWepKey = hasWepKey;
    }

    public void setLocked(Boolean locked){
        this.locked = locked;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    /**
     * Decides whether the adapter row's encrypted layout is visible.
     */
    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Expects a drawable resource id, passed to ImageView.setImageResource.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
