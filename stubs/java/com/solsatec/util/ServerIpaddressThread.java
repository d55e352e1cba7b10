// Stand-in for the NFC ID-card SDK's ServerIpaddressThread: stores a new decoding-server address off the
// caller's thread.
package com.solsatec.util;

public class ServerIpaddressThread extends Thread {
    private final SPUtil spUtil;
    private final String ip;
    private final int port;

    public ServerIpaddressThread(SPUtil spUtil, String ip, int port) {
        this.spUtil = spUtil;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void run() {
        spUtil.setRemote(ip, port);
    }
}
