/*
 * Stores a single ApplicationState reference, which the setter replaces as a whole.
 */
package com.gm.cca.logging.services;

import com.gm.cca.shared.data.session.ApplicationState;
import com.gm.cca.shared.data.session.ApplicationStateConcrete;

public class ApplicationServiceConcrete implements ApplicationService {

    /**
     * Starts with an empty ApplicationStateConcrete, so the getter returns non-null until null is
     * explicitly set.
     */
    private ApplicationState applicationState = new ApplicationStateConcrete();

    @Override
    public final ApplicationState getApplicationState() {
        return applicationState ;
    }

    @Override
    public final void setApplicationState(final ApplicationState applicationState) {
        this.applicationState = applicationState ;

    }
}
