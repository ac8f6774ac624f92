/*
 * Stand-in for the push SDK's internal PackageDownloadTask: a download that is an app package.
 */
package cn.jpush.android.data;

public class PackageDownloadTask extends DownloadTask {

    private static final long serialVersionUID = 1L;

    public boolean hasSourceName;
    public boolean notifyOnComplete;
    public boolean installOnComplete;
    public String sourceName;
    public String packageName;
    public String conditionKey;
    public String conditionValue;

    @Override
    public boolean isPackage() {
        return true;
    }
}
