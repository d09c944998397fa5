package com.gm.cca.common.service.engineering.services.sites;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.util.Strings;

/**
 * GM Internal Code Implementation of the URL singleton class.
 * <p>
 * Not publicly accessible. Instances should be obtained by the public UrlServiceLocator.
 * </p>
 * <p>
 * GM specific implementation. Loads URLs from a property file dependent on the "environment" System property across a finite set of urls. The properties file is loaded during construction (ctor) of the singleton
 * instance.
 * </p>
 * <p>
 * Because the URL is hard coded to an environment specific property file, the url will be constant per environment. Therefore, it is a singleton.
 * </p>
 *
 */
final class UrlServiceConcrete implements UrlService {
	/**
	 * Logging object
	 */
	private static final Logger LOGGER = LogManager.getLogger(UrlServiceConcrete.class);

	/**
	 * URL properties, loaded during construction.
	 */
	private Properties urlProperties;

	/**
	 * To retrieve the URLs, a {@link UrlKey} is required. {@link UrlKey} is used to track which url is asked for. {@link UrlService#getUrl} is called with the {@link UrlKey} to get the resultant url.
	 *
	 * @see UrlService#getUrl
	 *
	 */
	UrlServiceConcrete() {
		LOGGER.debug(() -> "Obtaining URLs");
		// The file is read once here, so later changes to the environment property or the file do
		// not reach this instance.
		loadPropertiesFile();
	}

	/**
	 * Invoked during construction.
	 * <p>
	 * Loads the property file based on the "environment" System property.
	 * </p>
	 * <p>
	 * If the system property is not set (via JVM argument), then the properties will not loaded and any further usage of this class will fail (assertion error or return optional empty).
	 * </p>
	 */
	private void loadPropertiesFile() {
		String environment = System.getProperty("environment");
		if (Strings.isNotEmpty(environment)) {
			// For example, environment=dev resolves to the classpath resource /dev/cse.properties.
			// The leading slash makes the path absolute rather than relative to this package.
			String propertyFile = "/" + environment + "/cse.properties";
			LOGGER.debug(() -> "Loading from " + propertyFile);
			try (InputStream inputStream = UrlServiceConcrete.class.getResourceAsStream(propertyFile)) {
				// Without the file urlProperties stays null. If load throws IOException,
				// urlProperties is already non-null, so getUrl searches whatever was read.
				if (inputStream == null) {
					throw new FileNotFoundException(propertyFile);
				}
				urlProperties = new Properties();
				urlProperties.load(inputStream);
			} catch (IOException e) {
				LOGGER.error("Unable to load properties file which contains the URLs. URL lookup will fail.", e);
			}
		} else {
			LOGGER.error("Unable to load properties file which contains the URLs. URL lookup will fail.");
		}
	}

	/**
	 * Retrieve a url based on the url key.
	 *
	 * @param urlKey
	 *            the {@link UrlKey} to get a url for
	 * @return the url for the {@link UrlKey}
	 */
	@Override
	public Optional<String> getUrl(final UrlKey urlKey) {

		// This is null when no environment was set, and then every key yields empty.
		if (urlProperties == null) {
			return Optional.empty();
		}

		String urlKeyName = urlKey.getName();
		String property = urlProperties.getProperty(urlKeyName);
		if (property == null) {
			// With assertions enabled a missing key throws AssertionError. Otherwise the caller
			// gets an empty Optional.
			assert false : "the urlProperties should contain any property which is asked for. if it is missing a urlKey, then that urlKey can be added to the properties file";
			return Optional.empty();
		} else {
			return Optional.of(property);
		}
	}
}
