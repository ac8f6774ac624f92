/*
 * Stand-in for the push SDK's internal DownloadTask: a file a push message asks to download.
 */
package cn.jpush.android.data;

import java.io.Serializable;

public class DownloadTask implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean resumable;
    public boolean skipDownload;
    public boolean reportOnStart;
    public String messageId;
    public String title;
    public String notificationText;
    public int retryState;
    protected String filePath;

    public boolean isFlagged() {
        return false;
    }

    public boolean isPackage() {
        return false;
    }

    public boolean isBackground() {
        return false;
    }

    public boolean isMedia() {
        return false;
    }

    public String getFilePath() {
        return filePath;
    }
}
