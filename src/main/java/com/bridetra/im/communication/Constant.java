/*
 * Holds the server addresses the communication client connects to, the request key that marks
 * heartbeat frames, and the identifier of the server user. The addresses are mutable statics that
 * ClientSession reads when it connects.
 */
package com.bridetra.im.communication;

/**
 * 通讯常量
 */
public class Constant {

    /**
     * IM 服务地址 host:port，指向本机
     */
    public static String IM_SERVER = "127.0.0.1:9090";

    /**
     * HTTP 接口服务地址 http://host:port，指向本机
     */
    public static String API_SERVER = "http://127.0.0.1:8080";

    /**
     * 心跳请求号，服务端不回执
     */
    public static final String HEART_BEAT = "000-000";

    /**
     * 系统用户
     */
    public enum SysUser {
        //服务端，所有服务请求的接收者
        SERVER("000000");

        private final String value;

        SysUser(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
