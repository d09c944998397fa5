/*
 * Sends an email by posting it as JSON to a mail endpoint on the base URL held in a lease, and
 * authorizes the request with that lease's JWT token. The one-argument send looks up the lease for
 * a fixed app id, then hands off to the two-argument send. That method builds the URI, serializes
 * the message, applies proxy settings, executes the POST, and checks both the HTTP status and an
 * error list in the JSON reply. IO and URI failures are logged and rethrown as MessagingException.
 */
package com.gm.cca.tlc.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gm.cca.common.framework.io.services.network.ProxyService;
import com.gm.cca.tlc.model.EmailModel;
import com.gm.cca.tlc.model.data.EmailData;
import com.gm.cca.tlc.model.data.MailMessage;
import com.gm.cca.tlc.model.data.TlcLease;
import com.nimbusds.jose.shaded.gson.Gson;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.mail.MessagingException;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MailServiceSmtp implements IMailService {
    private static final Logger log = LogManager.getLogger(MailServiceSmtp.class);
    private static final Gson GSON = new Gson();
    private static final String MAIL_ENDPOINT = "/configuration/proxy/mail/send";
    private static final String GDS2_APP_ID = "GDS2";
    /**
     * Shared mapper used only to parse the response body into EmailModel.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Lets response fields that EmailModel does not declare be ignored, so extra server fields
        // do not fail parsing.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public void send(MailMessage message) throws MessagingException {
        // The same fixed id selects both the LeaseService instance and the lease within it.
        final var lease = LeaseService.getInstance(GDS2_APP_ID).findLease(GDS2_APP_ID);

        send(message, lease);
    }

    public void send(MailMessage message, TlcLease lease) throws MessagingException {
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            final var dmzGatewayBaseUri = lease.getTlcBaseUrl();
            final var uriBuilder = new URIBuilder(dmzGatewayBaseUri);
            // setPath replaces any path in the lease's base URL, so the endpoint path always comes
            // from MAIL_ENDPOINT.
            uriBuilder.setPath(MAIL_ENDPOINT);

            final var emailModel = EmailModel.builder()
                     .email(EmailData.toEmail(message))
                     .build();

            // The request is serialized with Gson, while the response is parsed with Jackson.
            final var payloadString = GSON.toJson(emailModel);

            final HttpEntity payloadEntity = new StringEntity(payloadString, StandardCharsets.UTF_8);
            final var httpPost = new HttpPost(uriBuilder.build());
            httpPost.setEntity(payloadEntity);
            httpPost.setHeader("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
            httpPost.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
            ProxyService.configureProxy(httpPost, getClass());

            // Authorization is added after the entity and headers are set and before the request
            // executes.
            lease.getJwtToken().authorizeConnection(httpPost);

            try (CloseableHttpResponse httpResponse = httpClient.execute(httpPost)) {
                int httpResponseCode = httpResponse.getStatusLine().getStatusCode();
                String responseBody = getResponseBody(httpResponse);

                // Only exactly 200 counts as success, so a 201 or 204 also raises an IOException.
                if (200 != httpResponseCode) {
                    String errorMessage = httpPost.getMethod() + " to " + uriBuilder.getPath() + " returned HTTP code: "
                             +
                            httpResponseCode;
                    throw new IOException(errorMessage);
                }
                EmailModel responseObject = OBJECT_MAPPER.readValue(responseBody,EmailModel.class);
                // A 200 reply can still report failure: if the error list is non-empty, only its
                // first message is thrown.
                if(Objects.nonNull(responseObject.getErrorList()) && !responseObject.getErrorList().isEmpty()){
                    throw new IOException(responseObject.getErrorList().get(0).getMessage());
                }
            }
        } catch (IOException | URISyntaxException e) {
            log.error("Failed to send email.", e);
            throw new MessagingException("Failed to send email.", e);
        }
    }

    private String getResponseBody(HttpResponse httpResponse) throws IOException {
        // Reads the whole response entity into a string, decoded as UTF-8.
        return IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8.displayName());
    }
}
