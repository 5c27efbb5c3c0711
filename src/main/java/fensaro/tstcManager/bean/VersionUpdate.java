/*
 * The Gson target for the version check. message tells whether the check itself succeeded, and
 * versionUpdate and url describe the new build.
 */
package fensaro.tstcManager.bean;

/**
 * 检查更新(checkVersion.jhtml)返回的内容
 */
public class VersionUpdate {
    /** 检查的结果, type为success时其它字段有效 */
    private Message message;
    /** 是否有新版本 */
    private boolean versionUpdate;
    /** 新版本安装包的下载地址 */
    private String url;

    public Message getMessage() {
        return message;
    }

    public boolean isVersionUpdate() {
        return versionUpdate;
    }

    public String getUrl() {
        return url;
    }

    /**
     * type and content of the check result. Only a type of "success" makes the outer fields
     * meaningful.
     */
    public static class Message {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
