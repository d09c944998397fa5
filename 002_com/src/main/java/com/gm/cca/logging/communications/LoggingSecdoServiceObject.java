package com.gm.cca.logging.communications;

import com.gm.cca.common.framework.io.FrameworkIoServiceLocator;
import com.gm.cca.logging.controller.WebServiceController;
import com.gm.cca.logging.services.AnalyticsService;
import com.gm.cca.logging.services.ServiceLocator;
import com.gm.cca.logging.services.SessionStateService;
import com.gm.cca.secdo.actions.TaskAction;
import com.gm.cca.secdo.client.SecdoClient;
import com.gm.cca.secdo.comm.CommunicationsService;
import com.gm.cca.secdo.comm.CommunicationsSystem;
import com.gm.cca.secdo.comm.protocols.ProtocolType;
import com.gm.cca.secdo.defs.ActionIds;
import com.gm.cca.secdo.defs.AppIds;
import com.gm.cca.shared.data.analytics.AnalyticsPayloadFactory;
import com.gm.cca.shared.data.generic.SessionId;
import com.gm.cca.shared.data.generic.SessionIdFactory;
import com.gm.cca.shared.data.session.ApplicationState;
import com.gm.cca.shared.data.session.ApplicationStateFactory;
import com.gm.cca.shared.data.user.User;
import com.gm.cca.shared.data.user.UserFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *
 * Logging Service object
 *
 */
public class LoggingSecdoServiceObject implements SecdoClient {

    //~ Static fields/initializers ________________________________________________________________________________

    /**
     * Logging object
     */
    private static final Logger LOGGER = LogManager.getLogger(LoggingSecdoServiceObject.class);

    //~ Instance fields ___________________________________________________________________________________________

    /**
     * Instance of AnalyticsService
     */
    private final AnalyticsService analytics = ServiceLocator.getAnalyticsService();

    /**
     * Instance of SessionStateService
     */
    private final SessionStateService session = ServiceLocator.getSessionStateService();

    //controllers
    private final WebServiceController wsController = new WebServiceController();  

    /**
     * Only the log-in action sets this. Navigation attaches it to the application state, so it
     * stays null before any log-in.
     */
    private User authenticatedUser = null;
    /**
     * Holds the last state from the application action. Until one arrives, navigation updates the
     * service's existing state instead.
     */
    private ApplicationState currentApplicationState = null;
    
     /**
     * CommunicationsService object
     */
    private CommunicationsService communicationsService;

    /**
     * The daily log post, scheduled at the first log-in and stopped at exit.
     */
    private ScheduledExecutorService scheduledService;
    

    //~ Methods ___________________________________________________________________________________________________

    /**
     * Exit logging service
     */
    @Override
    public final void exit() {
        if (scheduledService != null) {
            scheduledService.shutdownNow();
        }
    }

    /**
     * Interaction with secdo
     *
     * @param taskAction Task Action object
     */
    @Override
    public final int handleAction(final TaskAction taskAction) {
        // A null action is ignored and returns 0, the same value as a handled one.
        if (taskAction != null) {
            //Different action ids trigger different actions.
            final int actionId = taskAction.getActionId();
            // Log-in, navigation and application actions return here and never reach the
            // communications service. Log-out and all other ids are forwarded.
            switch (actionId) {
                case ActionIds.USER_LOGIN_SESSION:
                    //user log in event
                    if (taskAction.getData() != null) {
                        final User user = UserFactory.createUser(taskAction.getData().toString());
                        LOGGER.info("Application logging has received a user log in session");
                        this.authenticatedUser = user;
                        //overwrite the current application state by injecting the user
                        ServiceLocator.getApplicationService().getApplicationState().setUser(authenticatedUser);
                        // Starts the daily log post with no initial delay.
                        scheduledWebServiceCall();
                    }  
                    return 0;
                case ActionIds.LOG_ANALYTICS:
                    //navigation event
                    if (currentApplicationState != null) {
                        //update current application state.
                        currentApplicationState.setUser(this.authenticatedUser);
                        // Replaces the service's state with the last received one, now carrying
                        // the logged-in user.
                        ServiceLocator.getApplicationService().setApplicationState(currentApplicationState);
                    } else {
                        //no application state received yet; inject the user into the service's current state.
                        ServiceLocator.getApplicationService().getApplicationState().setUser(this.authenticatedUser);
                    }
                    // The action data is cast to String, so a non-String payload throws
                    // ClassCastException.
                    analytics.logEntry(AnalyticsPayloadFactory.createAnalyticsPayload((String)taskAction.getData()));
                    return 0;
                case ActionIds.LOG_SESSION:
                    //application event
                    final ApplicationState sessionApplicationState = ApplicationStateFactory.createApplicationState(taskAction.getData().toString()); 
                    session.logEntry(ApplicationStateFactory.createApplicationState((String)taskAction.getData()));
                    // Stored so the next navigation action can attach the user and publish it.
                    currentApplicationState = sessionApplicationState;
                    return 0;
                case ActionIds.LOG_DELETE_SESSION:
                    //user log out event
                    if (taskAction.getData() != null) {
                        final SessionId sessionLocal = SessionIdFactory.createSessionIdFromJson(taskAction.getData().toString()); 
                        session.deleteEntry(sessionLocal); //delete this entry
                    }
                    
                    //No return here; the action is passed along to the communication service
                    break;
                default: 
                    break;
            }
            
            // Forwarded actions return the communications service's result. The value is -1 while
            // init has created no service.
            if (communicationsService != null) {
                return communicationsService.receive(taskAction);
            }
            //return with failed
            return -1;
        }
             
        return 0;
    }

    /**
     * Set up logging service
     *
     * @param clientConfiguration client Configuration object
     * @param communicationsSystem CommunicationsSystem object
     *
     */
    @Override
    public final int init(final String clientConfiguration, final CommunicationsSystem communicationsSystem) {
        // This must run before the protocol setup below. The id is the same one passed to
        // sendMessage.
        communicationsService = communicationsSystem.createCommunicationsService(AppIds.LOGGING);
        
        try {
            //call out to session retrieval service
            List<ApplicationState> applicationList = ServiceLocator.getSessionRetrieveService().retrieveSessionData();
            // Nothing is sent when retrieval returns null or an empty list. A serialization
            // IOException is only logged, and init continues.
            if (applicationList != null && !applicationList.isEmpty()) {
                //push data entry as the session retrieval response
                communicationsSystem.getScriptEngine().sendMessage(AppIds.LOGGING, 
                        ActionIds.LOG_RETRIEVE_SESSIONS, 
                        FrameworkIoServiceLocator.getJsonSerializationService().serializeToString(applicationList));
            }
        } catch (IOException e) {
            LOGGER.error("Failure converting POJO object to string", e);
        }
        // Protocols are set even when session retrieval fails, so init always returns 0.
        communicationsService.useDefaultProtocol(ProtocolType.SHUTDOWN_PROTOCOL);
        communicationsService.useDefaultProtocol(ProtocolType.SESSION_PROTOCOL); 
        return 0;
    }

    /**
     * Task that starts the web service controller to post the log data.
     */
    private static final class LogPostTask implements Runnable {
         //controllers
        private final WebServiceController wsController = new WebServiceController();
        
        /**
         * init() starts its own daemon thread and returns at once, so the 24-hour delay counts
         * from that start, not from the end of the post.
         */
        @Override
        public void run() {
           
            // Post data the web server
            wsController.init();                    
        }
    }
    
    /**
     * Uses a one-thread pool whose threads log uncaught exceptions and then pass them to the
     * thread's previous handler. A later log-in keeps the post already scheduled.
     */
    public final void scheduledWebServiceCall() {
       if (scheduledService != null) {
           return;
       }
       scheduledService = new ScheduledThreadPoolExecutor
               (1, r -> {
                        final Thread t = Executors.defaultThreadFactory().newThread(r);
                        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = t.getUncaughtExceptionHandler();
                        t.setUncaughtExceptionHandler((thread, e) -> {
                            LOGGER.error("Exception thrown from " + thread, e);
                            // Delegating keeps the default handler's behaviour after logging.
                            uncaughtExceptionHandler.uncaughtException(thread, e);
                        });
                        return t;
                    });
        
        //Fixed delay runs in a single thread; a hanging run does not spawn further runs.
        scheduledService.scheduleWithFixedDelay(new LogPostTask(), 0L, 24L, TimeUnit.HOURS);
    }
}
