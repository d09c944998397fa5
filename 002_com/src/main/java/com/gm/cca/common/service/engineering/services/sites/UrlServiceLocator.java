/*
 * Hands out one shared UrlServiceConcrete, created lazily on the first getUrlService call through
 * a holder class the JVM initializes once.
 */
package com.gm.cca.common.service.engineering.services.sites;

public final class UrlServiceLocator {

	private UrlServiceLocator() {
		// No creation
	}

	/**
	 *
	 * Servicelocator
	 *
	 * @return The Singleton
	 */
	public static UrlService getUrlService() {
		return UrlServiceHolder.INSTANCE;
	}

	private static final class UrlServiceHolder {
		/**
		 * Construction loads the environment's properties file once, so if the "environment"
		 * property is unset, every later getUrl returns empty.
		 */
		private static final UrlService INSTANCE = new UrlServiceConcrete();

		private UrlServiceHolder() {
		}
	}
}
