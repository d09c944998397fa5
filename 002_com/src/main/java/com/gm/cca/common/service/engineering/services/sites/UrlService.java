package com.gm.cca.common.service.engineering.services.sites;

import java.util.Optional;

/**
 * Interface the ESP URL Service.
 */
public interface UrlService {

	/**
	 * Exposed to determine the urls for the caller.
	 *
	 * @param url
	 *            the Site URL enum to retrieve a url for
	 * @return the url for the Site URL enum
	 */
	Optional<String> getUrl(final UrlKey url);
}
