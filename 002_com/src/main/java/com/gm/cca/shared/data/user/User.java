/*
 * Defines the session and identity record kept for a signed-in user: several ids, an
 * authentication flag, a portal address and country, a dealer code, client state, access-control
 * data and two DataResponse holders. When Jackson reads JSON into a User it builds a UserConcrete
 * and skips properties it does not recognise.
 */
package com.gm.cca.shared.data.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.gm.cca.shared.data.acl.AclData;
import com.gm.cca.shared.data.sps.ClientState;
import com.gm.cca.shared.data.url.DataResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = UserConcrete.class)
public interface User {

    public String getTisJsessionId();

    public void setTisJsessionId(String tisJsessionId);

    public String getSessionID();

    public void setSessionID(String sessionID);

    public String getSecId();

    public void setSecId(String secId);

    public String getUserID();

    public void setUserID(String userId);

    boolean isAuthenticated();

    public void setAuthenticated(boolean isAuthenticated);

    public String getPortalURL();

    public void setPortalURL(String portalURL);

    public ClientState getClientState();

    public void setClientState(ClientState clientState);

    /**
     * Direct links and legacy properties are each a whole DataResponse rather than a map, so each
     * travels as its own wrapped RedirectURL.
     */
    public void setDirectLinks(DataResponse dataResponse);

    public DataResponse getDirectLinks();

    public void setLegacyProperties(DataResponse dataResponse);

    public DataResponse getLegacyProperties();

    public AclData getAclData();

    public void setAclData(AclData aclData);
    
    public void setSiAuthenticationId(String siAuthentication);

    public String getSiAuthenticationId();
    
    public String getDealerCode();
    
    public void setDealerCode(String dealerCode);
    
    public String getPortalCountry();
  
    public void setPortalCountry(String portalCountry);
}
