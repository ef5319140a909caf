package com.teltavio.app;

/**
 * One saved network with its key, addresses and display flags; strings default to empty and flags
 * are set in the constructor.
 */
public class WifiNetwork {
    private int iconResId;
    private String ssid = "", label = "", password = "", hexKey = "", securityType = "", macAddress = "", gateway = "",
    dns1 = "", dns2 = "", subnetMask = "", note = "";
    /**
     * Flags are boxed Booleans; callers that unbox them throw if a setter was given null.
     */
    private Boolean selectable, showKey, hasPassword, locked, encrypted, hasAltKey, connected, showPin, showAltPin, secured,
    wpsEnabled, autoJoin, favorite;
    private int index = 0;

    /**
     * Defaults: selectable, key shown and has a password; every other flag false and every string
     * empty.
     */
    public WifiNetwork(){
        index = 0;
        // Default icon is the grey lock.
        iconResId = R.drawable.ic_wifi_lock_grey600_24dp;
        ssid = "";
        label = "";
        password = "";
        hexKey = "";
        securityType = "";
        macAddress = "";
        note = "";
        gateway = "";
        dns1 = "";
        dns2 = "";
        subnetMask = "";
        selectable = true;
        showKey = true;
        hasPassword = true;
        locked = false;
        encrypted = false;
        hasAltKey = false;
        connected = false;
        showPin = false;
        showAltPin = false;
        secured = false;
        wpsEnabled = false;
        autoJoin = false;
        favorite = false;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public Boolean getSecured() {
        return secured;
    }

    public void setSecured(Boolean secured) {
        this.secured = secured;
    }

    public Boolean getWpsEnabled() {
        return wpsEnabled;
    }

    public void setWpsEnabled(Boolean wpsEnabled) {
        this.wpsEnabled = wpsEnabled;
    }

    public Boolean getAutoJoin() {
        return autoJoin;
    }

    public void setAutoJoin(Boolean autoJoin) {
        this.autoJoin = autoJoin;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public Boolean getShowKey() {
        return showKey;
    }

    public void setShowKey(Boolean showKey) {
        this.showKey = showKey;
    }

    public Boolean getShowPin() {
        return showPin;
    }

    public void setShowPin(Boolean showPin) {
        this.showPin = showPin;
    }

    public Boolean getShowAltPin() {
        return showAltPin;
    }

    public void setShowAltPin(Boolean showAltPin) {
        this.showAltPin = showAltPin;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public String getHexKey() {
        return hexKey;
    }

    public void setHexKey(String hexKey) {
        this.hexKey = hexKey;
    }

    public Boolean getHasAltKey() {
        return hasAltKey;
    }

    public void setHasAltKey(Boolean hasAltKey) {
        this.hasAltKey = hasAltKey;
    }

    /**
     * locked has a setter but no getter.
     */
    public void setLocked(Boolean locked){
        this.locked = locked;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
