/*
 * Holds the upgrade server's answer as Gson fills it: a version string, a mandatory flag, a
 * download path, instruction text and a remark, each with a plain getter and setter.
 */
package com.norrinix.mall.flygood.upappversion;

public class GetShopAppInfos {

    /**
     * Field names start with capitals because Gson's default naming matches JSON keys to field
     * names exactly; renaming a field stops that key from being filled.
     */
    private String Version;
    private boolean IsMandatoryUpgrade;
    private String DownloadPath;
    private String UpgradeInstructions;
    private String Remark;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Gson sets the field directly, so the name of this getter has no effect on parsing.
     */
    public boolean isIsMandatoryUpgrade() {
        return IsMandatoryUpgrade;
    }

    public void setIsMandatoryUpgrade(boolean isMandatoryUpgrade) {
        IsMandatoryUpgrade = isMandatoryUpgrade;
    }

    public String getDownloadPath() {
        return DownloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        DownloadPath = downloadPath;
    }

    public String getUpgradeInstructions() {
        return UpgradeInstructions;
    }

    public void setUpgradeInstructions(String upgradeInstructions) {
        UpgradeInstructions = upgradeInstructions;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        return "GetShopAppInfos [Version=" + Version + ", IsMandatoryUpgrade="
                + IsMandatoryUpgrade + ", DownloadPath=" + DownloadPath
                + ", UpgradeInstructions=" + UpgradeInstructions + ", Remark="
                + Remark + "]";
    }
}
