/*
 * Creates a server object bound to a lease only after a new LeaseService reports that the lease is
 * not expired. Otherwise it throws InvalidLeaseException and no instance is created.
 */
package com.jalrivia.gm.tis2web.frame.dwnld.server;

import com.jalrivia.gm.tis2web.frame.dls.client.api.InvalidLeaseException;
import com.gm.cca.tlc.model.data.TlcLease;
import com.gm.cca.tlc.service.LeaseService;

public class DwnldServiceServer {

	
	private TlcLease lease;
	
	private DwnldServiceServer(TlcLease lease) {
		this.lease = lease;
	}
	
	private static void validateLease(TlcLease lease) throws InvalidLeaseException {
		
		LeaseService leaseService = new LeaseService();
		
		if (leaseService.isExpired(lease)) {
			throw new InvalidLeaseException(lease);
		}
		
	}
	
	/**
	 * The constructor is private, so every instance comes from here and holds a lease that passed
	 * the expiry check when it was created.
	 */
	public static DwnldServiceServer getInstance(TlcLease lease) throws InvalidLeaseException {
		validateLease(lease);
		return new DwnldServiceServer(lease);
	}
}
