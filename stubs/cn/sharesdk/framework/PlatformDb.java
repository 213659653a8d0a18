package cn.sharesdk.framework;

/** Stand-in for ShareSDK's stored account of a platform; here no account is ever signed in. */
public class PlatformDb {

    String userId;

    public String getUserId() {
        return userId;
    }
}
