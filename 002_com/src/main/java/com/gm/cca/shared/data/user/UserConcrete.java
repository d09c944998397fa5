/*
 * Implements User as a mutable bean that converts to and from JSON through BaseSharedDataObject.
 * Every string starts empty, and client state and access-control data come from their factories.
 * Both constructors create fresh, empty DataResponse holders for direct links and legacy
 * properties, so those getters return null only if a setter or constructor argument supplies null.
 * Fields can be read and replaced in any order; no method depends on another having been called
 * first.
 */
package com.gm.cca.shared.data.user;

import com.gm.cca.shared.data.acl.AclData;
import com.gm.cca.shared.data.acl.AclDataFactory;
import com.gm.cca.shared.data.sps.ClientState;
import com.gm.cca.shared.data.sps.ClientStateFactory;
import com.gm.cca.shared.data.url.DataResponse;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

public class UserConcrete extends BaseSharedDataObject implements User {

    private boolean          authenticated = false;

    private String           userId        = "";
    private String           siAuthenticationId = "";

    private String           tisJsessionId = "";
    private String           portalURL     = "";
    private String           sessionId     = "";
    private String           secId         = "";
    private String           dealerCode    = "";
    private String           portalCountry  = "";

    /**
     * Field initializers run before either constructor body, so each instance asks
     * ClientStateFactory and AclDataFactory for its starting values, even when the seven-argument
     * constructor then replaces aclData.
     */
    private ClientState      clientState   = ClientStateFactory.createClientState();

    /**
     * Public, unlike the other fields, so code can read or assign it directly as well as through
     * getAclData and setAclData.
     */
    public AclData           aclData       = AclDataFactory.getAclData();

    /**
     * Both holders are filled in by the constructors rather than here; setDirectLinks and
     * getDirectLinks read and write directUrls.
     */
    private DataResponse     legacyProperties;
    private DataResponse     directUrls;

    public UserConcrete() {
        super();
        this.legacyProperties = new DataResponse();
        this.directUrls = new DataResponse();
    }

    /**
     * Copies the seven arguments as given, nulls included, while siAuthenticationId, dealerCode
     * and portalCountry stay empty and clientState keeps its factory value. For example, passing a
     * null portalURL makes getPortalURL return null instead of an empty string.
     */
    public UserConcrete(final String userId, final boolean authenticated, final AclData aclData, final String sessionID, final String secId,
                 final String portalURL, final String tisJsessionId) {
        super();
        this.userId = userId;
        this.aclData = aclData;
        this.authenticated = authenticated;
        this.sessionId = sessionID;
        this.secId = secId;
        this.tisJsessionId = tisJsessionId;
        this.portalURL = portalURL;
        this.legacyProperties = new DataResponse();
        this.directUrls = new DataResponse();
    }

    /**
     * This getter is final but setTisJsessionId and isAuthenticated are not, so a subclass can
     * override only those two accessors.
     */
    @Override
    public final String getTisJsessionId() {
        return this.tisJsessionId;
    }

    @Override
    public void setTisJsessionId(String tisJsessionId) {
        this.tisJsessionId = tisJsessionId;
    }

    @Override
    public final String getSessionID() {
        return this.sessionId;
    }

    @Override
    public final void setSessionID(final String sessionID) {
        this.sessionId = sessionID;
    }

    @Override
    public final String getSecId() {
        return this.secId;
    }

    @Override
    public final void setSecId(final String secId) {
        this.secId = secId;
    }

    @Override
    public final String getUserID() {
        return this.userId;
    }

    @Override
    public final void setUserID(final String userId) {
        this.userId = userId;
    }

    @Override
    public boolean isAuthenticated() {
        return this.authenticated;
    }

    @Override
    public final void setAuthenticated(final boolean isAuthenticated) {
        this.authenticated = isAuthenticated;
    }

    @Override
    public final String getPortalURL() {
        return this.portalURL;
    }

    @Override
    public final void setPortalURL(final String portalURL) {
        this.portalURL = portalURL;
    }

    @Override
    public final ClientState getClientState() {
        return this.clientState;
    }

    @Override
    public final void setClientState(final ClientState clientState) {
        this.clientState = clientState;
    }

    /**
     * Stores the given reference without copying, so later changes made through the caller's
     * DataResponse show up in this user.
     */
    @Override
    public final void setDirectLinks(final DataResponse dataResponse) {
        this.directUrls = dataResponse;
    }

    @Override
    public final DataResponse getDirectLinks() {
        return this.directUrls;
    }

    @Override
    public final void setLegacyProperties(final DataResponse dataResponse) {
        this.legacyProperties = dataResponse;
    }

    @Override
    public final DataResponse getLegacyProperties() {
        return this.legacyProperties;
    }

    @Override
    public final AclData getAclData() {
        return this.aclData;
    }

    @Override
    public final void setAclData(final AclData aclData) {
        this.aclData = aclData;
    }

	@Override
	public final void setSiAuthenticationId(String siAuthentication) {
		this.siAuthenticationId = siAuthentication;
	}
	
	@Override
	public final String getSiAuthenticationId() {
		return this.siAuthenticationId;
	}
	
	@Override
    public final String getDealerCode() {
        return this.dealerCode;
    }

    @Override
    public final void setDealerCode(final String dealerCode) {
        this.dealerCode = dealerCode;
    }
    
    @Override
    public final String getPortalCountry() {
        return this.portalCountry;
    }

    @Override
    public final void setPortalCountry(final String portalCountry) {
        this.portalCountry = portalCountry;
    }

}
