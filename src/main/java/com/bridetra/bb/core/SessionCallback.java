/*
 * Two routes for events: broadcast and dispatchToModules must be implemented, the defaults onEvent
 * and notifyCore forward to broadcast, and post forwards to dispatchToModules.
 */
package com.bridetra.bb.core;

public interface SessionCallback {


    /**
     * schedule a event.
     *
     * @param type
     * @param event
     */
    public void broadcast(int type, Object event);


    public void dispatchToModules(int type, Object event);

    /** 回执与推送交给界面 */
    default void onEvent(int type, Object event) { broadcast(type, event); }

    default void notifyCore(int type, Object event) { broadcast(type, event); }

    /** 解析出的数据交给各模块（DataCore） */
    default void post(int type, Object event) { dispatchToModules(type, event); }

}
