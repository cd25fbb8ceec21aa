package com.selbeza.creator.htga;

/** Who the logs are about; HtTgaReporter sends nothing while accountId is empty. */
public class HtLogUserInfo {
    public String accountId = "";
    public String platformId;
    public String channel;
    public String gameVersion;
    public String gameId;
    public String oaid;
}
