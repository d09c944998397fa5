package com.gm.cca.shared.data.generic;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 This class will be created via the AppIdFactory and should never be instantiated directly.
       
 */
public final class AppIdConcrete extends BaseSharedDataObject implements AppId {

    // ============================================================
    //          Private Attributes
    // ============================================================    
    private int appId = -1;

    // ============================================================
    //          Constructor / Factory Access Methods
    // ============================================================  
   
    //This is needed for no args, which is required for Jackson Deserialization
	public AppIdConcrete(){
        super();
        // Intentionally blank
    }
    

    /**
     * Package-private, so code outside this package goes through AppIdFactory. Any int is stored
     * unchecked, so a stored -1 looks the same as an id never set.
     */
    AppIdConcrete(int appId){
        super();
        this.appId = appId;
        
    }
 // ============================================================
    //          Overridden Methods
    // ============================================================
        
    @Override
    public int getAppId() {
        return appId;
    }


    @Override
    public void setAppId(int appId) {
        this.appId = appId;
    }

}
