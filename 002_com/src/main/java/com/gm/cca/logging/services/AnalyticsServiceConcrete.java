/*
 * Builds one analytics log entry per payload and writes it as an info line to the "analytics"
 * logger. logEntry combines the payload fields with the session, user, preferences and vehicle
 * from the ApplicationService that ServiceLocator shares. It adds a timestamp, heap use, machine
 * details from getUserMachineInfo, the OS user name, and a user group from getUserGroup that is
 * cached in a field between calls.
 */
package com.gm.cca.logging.services;

import com.gm.cca.shared.data.analytics.AnalyticsLogEntry;
import com.gm.cca.shared.data.analytics.AnalyticsLogEntryFactory;
import com.gm.cca.shared.data.analytics.AnalyticsPayload;
import com.gm.cca.shared.data.machine.Machine;
import com.gm.cca.shared.data.machine.MachineFactory;
import com.gm.cca.shared.data.preferences.Preferences;
import com.gm.cca.shared.data.session.ApplicationState;
import com.gm.cca.shared.data.user.User;
import com.gm.cca.shared.data.vehicle.Vehicle;
import com.gm.cca.shared.data.vehicle.VehicleFactory;
import com.sun.management.OperatingSystemMXBean;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Instant;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnalyticsServiceConcrete implements AnalyticsService {


	private static final Logger LOGGER = LogManager.getLogger("analytics");

    /**
     * Taken once at construction from ServiceLocator, so every instance of this class reads the
     * state last set on that shared ApplicationService.
     */
    private final ApplicationService applicationService = ServiceLocator.getApplicationService();

    /**
     * Cached result of getUserGroup; while it is empty, logEntry reruns the shell command, which
     * happens on every call if the command prints no lines.
     */
    private String userGroup = "";

    @Override
	public final void logEntry(final AnalyticsPayload analyticsPayload) {
		if (userGroup == null || userGroup.isEmpty()) {
			userGroup = getUserGroup();
		}
		// Read fresh on each call; a null state leaves the session ID empty and user, preferences
		// and vehicle null, so those fields stay unset in the entry.
		final ApplicationState applicationState = applicationService.getApplicationState() ;
		if (analyticsPayload != null) {
			AnalyticsLogEntry analyticsLogEntry = null;

			analyticsLogEntry = AnalyticsLogEntryFactory.createAnalyticsLogEntry();

			String tlcSessionId = "" ;
			User user = null ;
			Preferences preferences = null ;
			Vehicle vehicle = null ;
			if (applicationState != null) {
				tlcSessionId = applicationState.getTlcSessionId() ;
				user = applicationState.getUser() ;
				preferences = applicationState.getPreferences() ;
				vehicle = applicationState.getVehicle() ;
			}

			final String applicationName = analyticsPayload.getApplicationName();
			final String applicationVersion = analyticsPayload.getApplicationVersion();
			final String screenName = analyticsPayload.getScreenName();
			final String controlName = analyticsPayload.getControlName();
			final String controlEventName = analyticsPayload.getControlEventName();
			final String data = analyticsPayload.getData();

			final Machine machine = getUserMachineInfo();

			analyticsLogEntry.setTimestamp(Instant.now());

			// Each value is set only when non-null, so a missing one keeps whatever default the
			// new entry starts with.
			if (tlcSessionId != null) {
				analyticsLogEntry.setTlcSessionId(tlcSessionId);
			}
			if (user != null) {
				final String sessionId = user.getSessionID() ;
				final String userId = user.getUserID() ;
				if (sessionId != null) {
					analyticsLogEntry.setTisSessionId(sessionId);
				}
				if (userId != null) {
					analyticsLogEntry.setUserId(userId);
				}
			}
			if (applicationName != null) {
				analyticsLogEntry.setApplicationName(applicationName);
			}
			if (applicationVersion != null) {
				analyticsLogEntry.setApplicationVersion(applicationVersion);
			}
			if (preferences != null) {
				final String language = preferences.getLanguage() ;
				if (language != null) {
					analyticsLogEntry.setCurrentLanguage(language);
				}
			}
			if (screenName != null) {
				analyticsLogEntry.setScreenName(screenName);
			}
			if (controlName != null) {
				analyticsLogEntry.setControlName(controlName);
			}
			if (controlEventName != null) {
				analyticsLogEntry.setControlEventName(controlEventName);
			}
			if (data != null) {
				analyticsLogEntry.setData(data);
			}

			final Runtime runtime = Runtime.getRuntime();
			// Heap in use, in bytes: a total of 256 MB with 96 MB free records 160 MB.
			analyticsLogEntry.setMemoryUsage(runtime.totalMemory() - runtime.freeMemory());

			// Both branches go through VehicleFactory, so the entry gets a fresh vehicle when the
			// state has none.
			if (vehicle != null) {
				analyticsLogEntry.setVehicle(VehicleFactory.createVehicle(vehicle));
			} else {
				analyticsLogEntry.setVehicle(VehicleFactory.createVehicle()) ;
			}

			if (machine != null) {
				analyticsLogEntry.setMachine(machine);
			}

			final String userName = System.getProperty("user.name") ;
			if (userName != null) {
				analyticsLogEntry.setOSUserName(userName);
			}

			if (userGroup != null) {
				analyticsLogEntry.setOSUserGroup(userGroup);
			}

			LOGGER.info(analyticsLogEntry.toString());

		} else {
			LOGGER.info("Analytic Payload is null");
		}
	}

	/**
	 * Machine details are collected again on every logEntry call; a failed host lookup leaves
	 * machine name and IP null instead of stopping.
	 */
	public final Machine getUserMachineInfo() {
		final Machine userMachine = MachineFactory.createMachine();

		final String osName = System.getProperty("os.name").toLowerCase();
		final String osVersion = System.getProperty("os.version").toLowerCase();

		final String javaVersion = System.getProperty("java.version");
		final String jvmLocation = System.getProperties().getProperty("java.home");

		InetAddress userMachineInetAddress = null;

		try {
			userMachineInetAddress = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			LOGGER.error("Failed in getting local host Inet address");
			LOGGER.catching(e);
		}

		String userMachineName = null;
		String userIPAddress = null;

		if(userMachineInetAddress != null) {
			userMachineName = userMachineInetAddress.getHostName();
			userIPAddress = userMachineInetAddress.getHostAddress();
		} else {
			LOGGER.error("Failed in getting user machine name");
		}

		final Dimension userScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		final int screenHeight = userScreenSize.height;
		final int screenWidth = userScreenSize.width;
		// Height comes first: a screen 1080 high and 1920 wide gives "1080x1920".
		final String userResolution = screenHeight + "x" + screenWidth;

		userMachine.setMachineName(userMachineName);
		userMachine.setIpAddress(userIPAddress);
		userMachine.setOsName(osName);
		userMachine.setOsVersion(osVersion);
		userMachine.setScreenResolution(userResolution);

		// The com.sun.management interface adds free physical memory, in bytes.
		final OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		if (os != null) {
			userMachine.setRamRemaining(os.getFreePhysicalMemorySize());
		}

		// Path of this class file, used to find the drive the application runs from.
		final String installedAppDrivePath = AnalyticsServiceConcrete.class.getResource("AnalyticsServiceConcrete.class").getPath();
		if (installedAppDrivePath != null && installedAppDrivePath.contains(":/")) {
			// Takes the letter before the last ":/", e.g. "/C:/app/classes/..." and
			// "file:/C:/app/app.jar!/..." give "C". A path with no drive, such as a Unix one, is
			// skipped.
			final String installedAppDrive = installedAppDrivePath.substring(installedAppDrivePath.lastIndexOf(":/") - 1, installedAppDrivePath.lastIndexOf(":/"));
			if (installedAppDrive != null && !installedAppDrive.isEmpty()) {
				final File[] roots = File.listRoots();
				if (roots != null) {
					// Each root whose path contains the letter sets the values, so a later match
					// overwrites an earlier one; letter "C" matches root "C:\".
					for (final File root : roots) {
						if (root.getAbsolutePath().contains(installedAppDrive)) {
							userMachine.setDriveSpaceRemaining(root.getFreeSpace());
							// Used space is total minus usable: 500 GB total with 200 GB usable
							// gives 300 GB.
							userMachine.setDriveSpaceUsed(root.getTotalSpace() - root.getUsableSpace());
						}
					}
				}
			}
		}

		userMachine.setJavaVersion(javaVersion);
		userMachine.setJavaLocation(jvmLocation);

		return userMachine;
	}

	/**
	 * Runs "net localgroup administrators" through cmd.exe and appends each output line to a
	 * buffer. It returns "Administrator" once the buffer contains the lowercase text
	 * "administrators". It returns "User" if that text never appears or if starting or reading the
	 * command fails, and an empty string if no lines are printed.
	 */
	public final String getUserGroup() {
		 String userLocalGroup = "";
		 BufferedReader br = null;
		 try {
			final Process proc = Runtime.getRuntime().exec("cmd.exe /c net localgroup administrators");
			br = new BufferedReader(new InputStreamReader(proc.getInputStream(), "UTF-8"));

			StringBuilder response = new StringBuilder(200);
			String line = "";
			final String admin = "administrators";
			while ((line = br.readLine()) != null)
			{
				response = response.append(line);

				// Case-sensitive, and checked against all text read so far rather than the current
				// line only.
				if (response.indexOf(admin) != -1) {
					userLocalGroup = "Administrator";
					break;
				} else {
					userLocalGroup = "User";
				}
			}
			proc.destroy();
		} catch (IOException e) {
			userLocalGroup = "User";
			LOGGER.error("Failed in getting user group",e);
		}  finally {
			// A failure to close the reader is logged and does not change the result.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					LOGGER.error(() -> "Could not close buffered reader", e);
				}
			}
	    }
		return userLocalGroup;
	}
}
