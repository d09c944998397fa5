package com.gm.cca.secdo.actions;

/** Action task for SecDo back end */
public interface TaskAction {
    /**
     * Returns an instance of data object from the action task
     *
     * @return data object
     */
    Object getData();

    /**
     * Returns the action id
     *
     * @return action id
     */
    int getActionId();

    /**
     * Returns fromApp id
     *
     * @return from app id
     */
    int getFromAppWithId();
}
