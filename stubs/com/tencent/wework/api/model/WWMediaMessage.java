// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): the base of the messages sent to WeCom.
package com.tencent.wework.api.model;

public class WWMediaMessage {
    public abstract static class WWMediaObject {
        public String title;
        public String description;
        public String schema;
        public String appPkg;
        public String appName;
        public String appId;
        public String agentId;
    }
}
