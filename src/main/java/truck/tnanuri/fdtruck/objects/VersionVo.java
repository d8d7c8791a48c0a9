/*
 * Holds one version-check result that Gson can read from or write to JSON, each field under its
 * own JSON key, with public fields also reachable through getters and setters. The clone, equals,
 * finalize and hashCode overrides only defer to Object, so two instances are equal only when they
 * are the same object.
 */
package truck.tnanuri.fdtruck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionVo {

    @Expose
    @SerializedName("appKind")
    public String appKind;
    @Expose
    @SerializedName("versionCode")
    public String versionCode;
    @Expose
    @SerializedName("updateCode")
    public String updateCode;
    @Expose
    @SerializedName("result")
    public boolean result;

    /**
     * No-argument constructor for building an instance field by field; every field starts at its
     * default, null strings and a false result.
     */
    public VersionVo() {
    }

    /**
     * Sets all four fields at once, in the same order as the JSON keys above.
     */
    public VersionVo(String appKind, String versionCode, String updateCode, boolean result) {
        this.appKind = appKind;
        this.versionCode = versionCode;
        this.updateCode = updateCode;
        this.result = result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public String getAppKind() {
        return appKind;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isResult() {
        return result;
    }

    public void setAppKind(String appKind) {
        this.appKind = appKind;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Example: appKind "A", versionCode "2", updateCode "1" and result true give VersionVo{
        // appKind='A', versionCode='2', updateCode='1'result=true}.
        return "VersionVo{" +
                " appKind='" + appKind + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", updateCode='" + updateCode + '\'' +
                "result=" + result + '}';
    }
}
