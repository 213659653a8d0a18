/*
 * Declares the asynchronous HTTP calls the app makes; each method returns nothing and delivers its
 * outcome through the given ResponseHandler instead.
 */
package com.bridetra.bb.net;

import com.bridetra.bb.net.callback.ResponseHandler;

/**
 * http接口服务层定义(1)
 */
public interface ApiService {
    void checkVersion(ResponseHandler handler);

    void getGroupMembers(String groupId, ResponseHandler handler);

    void createGroup(String groupName, String roomId,
                     ResponseHandler handler);

    void getPageData(String pageSize, ResponseHandler handler);

    void getPagedList(String page, String pageSize, ResponseHandler handler);
    void getUserSetting(String userId, String type, ResponseHandler handler);
}
