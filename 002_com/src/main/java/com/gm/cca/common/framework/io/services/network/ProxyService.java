package com.gm.cca.common.framework.io.services.network;

import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.logging.log4j.LogManager;

/**
 * Routes web-service requests through the proxy set in the JVM's standard proxy properties.
 */
public final class ProxyService {

    private ProxyService() {
    }

    /**
     * Uses https.proxyHost and https.proxyPort, else http.proxyHost and http.proxyPort. When
     * neither host is set the request is left as it is.
     */
    public static void configureProxy(final HttpRequestBase request, final Class<?> caller) {
        String scheme = "https";
        String host = System.getProperty("https.proxyHost");
        if (host == null || host.isEmpty()) {
            scheme = "http";
            host = System.getProperty("http.proxyHost");
        }
        if (host == null || host.isEmpty()) {
            return;
        }
        final int port = Integer.getInteger(scheme + ".proxyPort", -1);
        final HttpHost proxy = new HttpHost(host, port);
        final RequestConfig config = request.getConfig() == null ? RequestConfig.DEFAULT : request.getConfig();
        request.setConfig(RequestConfig.copy(config).setProxy(proxy).build());
        LogManager.getLogger(caller).debug("Using proxy {}", proxy);
    }
}
