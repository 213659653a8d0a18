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

}
