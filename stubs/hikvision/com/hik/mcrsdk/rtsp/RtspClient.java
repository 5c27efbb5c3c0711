package com.hik.mcrsdk.rtsp;

import java.net.URI;

/**
 * Stand-in for the Hikvision stream client SDK (not served here; the video platform's stream
 * server is not rebuilt, and no network traffic is made). It builds a camera's rtsp address from a
 * LiveInfo:
 * rtsp://magIp:magPort/realplay/cameraIndexCode?streamtype=..&token=..&mcunetid=..&devicenetid=..
 * &priority=..&cascade=..&internet=..&transcode=0|1 (no token parameter without a token),
 * and "opens" a stream on such an address: it holds the address when it is well formed and carries
 * a token, and refuses it otherwise.
 */
public class RtspClient {
    private static final RtspClient INSTANCE = new RtspClient();

    private String playingUrl;

    public static RtspClient getInstance() {
        return INSTANCE;
    }

    public String generateLiveUrl(LiveInfo info) {
        if (info == null || info.magIp == null || info.cameraIndexCode == null) {
            return null;
        }
        StringBuilder url = new StringBuilder("rtsp://").append(info.magIp).append(':')
                .append(info.magPort).append("/realplay/").append(info.cameraIndexCode)
                .append("?streamtype=").append(info.streamType);
        if (info.token != null) {
            url.append("&token=").append(info.token);
        }
        url.append("&mcunetid=").append(info.mcuNetID)
                .append("&devicenetid=").append(info.deviceNetID)
                .append("&priority=").append(info.iPriority)
                .append("&cascade=").append(info.cascadeFlag)
                .append("&internet=").append(info.isInternet)
                .append("&transcode=").append(info.bTranscode ? 1 : 0);
        return url.toString();
    }

    /**
     * 开始取流
     *
     * @return 地址无效（不是rtsp地址、缺少监控点或token）时为false
     */
    public synchronized boolean startRtspProc(String url, String userName, String password) {
        if (url == null) {
            return false;
        }
        try {
            URI uri = new URI(url);
            String query = uri.getQuery();
            if (!"rtsp".equals(uri.getScheme()) || uri.getHost() == null || uri.getPort() <= 0
                    || uri.getPath() == null || !uri.getPath().startsWith("/realplay/")
                    || uri.getPath().length() <= "/realplay/".length()
                    || query == null || !("&" + query).contains("&token=")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        playingUrl = url;
        return true;
    }

    public synchronized void stopRtspProc() {
        playingUrl = null;
    }

    public synchronized String getPlayingUrl() {
        return playingUrl;
    }
}
