package com.gm.cca.shared.data.generic;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 
 See {@link AppId} on how to get an AppId instance.
 
 */
public final class AppIdFactory {

    // ============================================================
    //          Private Constructor / Access Methods
    // ============================================================  

    // Private Constructor.
    private AppIdFactory() {
    }

    // ============================================================
    //          Public Access Methods
    // ============================================================   

    /**
     * Creates an empty {@link AppId}
     * 
     * @return A {@link AppId}
     */
    public static AppId createAppId() {
        // The result reports -1 until setAppId is called.
        return new AppIdConcrete();
    }

    /**
     * Creates a {@link AppId} based on an integer value
     */
    public static AppId createAppId(int appId){
        return new AppIdConcrete(appId);
    }
    
    /**
     * Creates an {@link AppId} from a JSON String.
     * 
     * @return A {@link AppId} object.
     */
    public static AppId createAppIdFromJson(String json) {
        // The cast holds because AppIdConcrete implements AppId. Jackson builds the object through
        // the public no-arg constructor, so absent keys leave appId at -1.
        return (AppId)BaseSharedDataObject.createFromJsonString(AppIdConcrete.class, json);
    }
    
    
}
