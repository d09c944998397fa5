package com.gm.cca.tlc.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gm.cca.tlc.exception.LeaseFileMissingException;
import com.gm.cca.tlc.exception.LeaseFileUnreadableException;
import com.gm.cca.tlc.model.data.TlcLease;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeParseException;

/**
 * Reads the leases that the sign-in stores, one JSON file per application ("GDS2.json") in the
 * lease directory. This project writes no lease.
 */
public class LeaseService {

    private static final LeaseService INSTANCE = new LeaseService();

    private final ObjectMapper objectMapper = new ObjectMapper();

    public LeaseService() {
    }

    public static LeaseService getInstance(String applicationId) {
        return INSTANCE;
    }

    /**
     * The lease as stored for the application.
     *
     * @throws LeaseFileMissingException when there is no lease file
     * @throws LeaseFileUnreadableException when the file cannot be read as a lease
     */
    public TlcLease findLease(String applicationId) {
        File leaseFile = new File(DirectoryService.getLeaseDirectory(), applicationId + ".json");
        if (!leaseFile.isFile()) {
            throw new LeaseFileMissingException("No lease file for " + applicationId + ": " + leaseFile);
        }
        try {
            return objectMapper.readValue(leaseFile, TlcLease.class);
        } catch (IOException e) {
            throw new LeaseFileUnreadableException("Cannot read lease file " + leaseFile, e);
        }
    }

    /**
     * True unless the lease's expiry lies after now; a missing or malformed expiry counts as
     * expired.
     */
    public boolean isExpired(TlcLease lease) {
        try {
            return lease.getExpiration() == null || !Instant.now().isBefore(Instant.parse(lease.getExpiration()));
        } catch (DateTimeParseException e) {
            return true;
        }
    }
}
