/*
 * Builds and queues the POST requests behind ApiService. Every method follows one pattern: put its
 * arguments into a string map, add basicData from BasicData.formatJson(), append a service code to
 * Constant.API_SERVER plus "/service/", wrap map and handler in an HTTPPost and hand it to
 * RequestManager, so RequestManager.init must already have run. Results arrive later through the
 * handler, not from the method.
 */
package com.bridetra.bb.net.impl;

import com.bridetra.bb.data.model.BasicData;
import com.bridetra.bb.net.ApiService;
import com.bridetra.bb.net.callback.RequestManager;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.net.http.HTTPPost;
import com.bridetra.bb.util.VersionUtil;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.im.communication.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * http接口实现
 */
public class ApiServiceImpl implements ApiService {

    private static final String REQUEST_TAG = "httpReq";

    /**
     * 查询新版本
     */
    @Override
    public void checkVersion(ResponseHandler responseHandler) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("version", VersionUtil.getVersion());
        p.put("channel", VersionUtil.getChannel());
        p.put("basicData", BasicData.formatJson());
        // Example: the url becomes API_SERVER followed by /service/005-000, posted with the three
        // form fields version, channel and basicData.
        String url = Constant.API_SERVER + "/service/" + "005-000";
        HTTPPost req = new HTTPPost(url, p, responseHandler);
        RequestManager.addRequest(req);
    }

    @Override
    public void getGroupMembers(String room_id,
                                ResponseHandler responseHandler) {
        Map<String, String> p = new HashMap<String, String>();
        // The room_id argument is sent under the key groupId, and the user id comes from AppPrefs
        // rather than from the caller.
        p.put("groupId", room_id);// group id
        p.put("userId", AppPrefs.getUserId());
        p.put("basicData", BasicData.formatJson());// 基本参数
        String url = Constant.API_SERVER + "/service/" + "004-002";
        HTTPPost req = new HTTPPost(url, p, responseHandler);
        RequestManager.addRequest(req);
    }

    @Override
    public void createGroup(String name, String id,
                            ResponseHandler responseHandler) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("name", name);
        // Here id is sent as groupId, while the interface names this parameter roomId.
        p.put("groupId", id);
        p.put("basicData", BasicData.formatJson());// 基本参数
        String url = Constant.API_SERVER + "/service/" + "004-004";
        HTTPPost req = new HTTPPost(url, p, responseHandler);
        RequestManager.addRequest(req);
    }

    @Override
    public void getPageData(String pagesize,
                            ResponseHandler responseHandler) {
        Map<String, String> p = new HashMap<String, String>();
        // The page size arrives already as a string and is passed through unchanged, with no range
        // check.
        p.put("pageSize", pagesize);
        p.put("basicData", BasicData.formatJson());// 基本参数
        String url = Constant.API_SERVER + "/service/" + "006-001";
        HTTPPost req = new HTTPPost(url, p, responseHandler);
        RequestManager.addRequest(req);
    }

    /**
     * 获取下一页数据
     */
    @Override
    public void getPagedList(String page, String pagesize,
                             ResponseHandler responseHandler) {
        Map<String, String> p = new HashMap<String, String>();
        // Unlike getPageData, this also sends a page number and uses a different service code.
        p.put("page", page);
        p.put("pageSize", pagesize);
        p.put("basicData", BasicData.formatJson());// 基本参数
        String url = Constant.API_SERVER + "/service/" + "007-001";
        HTTPPost req = new HTTPPost(url, p, responseHandler);
        RequestManager.addRequest(req);
    }

    @Override
    public void getUserSetting(String userId, String type,
                               ResponseHandler responseHandler) {
        Map<String, String> p = new HashMap<String, String>();
        // The user id comes from the caller here, unlike getGroupMembers, which reads it from
        // AppPrefs.
        p.put("userId", userId);
        p.put("type", type);
        p.put("basicData", BasicData.formatJson());// 基本参数
        String url = Constant.API_SERVER + "/service/" + "008-002";
        HTTPPost req = new HTTPPost(url, p, responseHandler);
        RequestManager.addRequest(req);
    }

}
