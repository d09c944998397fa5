/*
 * Wraps one RpoService that is created per instance. Each method puts the VIN, and optionally a
 * locale string, into a new VinModel and delegates the call. Any Exception is turned into an
 * OperationFailedException with a message naming the method.
 */
package com.jalrivia.gm.tis2web.rpo.client.api;

import com.gm.cca.tlc.model.VinModel;
import com.gm.cca.tlc.service.RpoService;

import java.util.Collection;
import java.util.Locale;

public class RPOService {

    private final RpoService rpoService;

    public RPOService() {
        rpoService = new RpoService();
    }


    public String checkVINmismatchyear(String vin) throws OperationFailedException {
        try {
            VinModel vinModel = new VinModel();
            vinModel.setVin(vin);
            return rpoService.checkVinYearMismatch(vinModel);
        } catch (Exception serviceException) {
            throw new OperationFailedException("checkVINmismatchyear failed.", serviceException);
        }
    }

    public Collection<RPO> getRPOs(String vin) throws OperationFailedException {
        try {
            VinModel vinModel = new VinModel();
            vinModel.setVin(vin);
            // The delegate's collection is returned directly, without copying or filtering.
            return rpoService.getRpos(vinModel);
        } catch (Exception serviceException) {
            throw new OperationFailedException("getRPOs(vin) failed.", serviceException);
        }
    }

    public Collection<RPO> getRPOs(String vin, Locale locale) throws OperationFailedException {
        try {
            VinModel vinModel = new VinModel();
            vinModel.setVin(vin);
            // A Locale's toString gives forms like en_US. A null locale throws
            // NullPointerException inside the try, so it is also wrapped as
            // OperationFailedException.
            vinModel.setLocale(locale.toString());
            return rpoService.getRpos(vinModel);
        } catch (Exception serviceException) {
            throw new OperationFailedException("getRPOs(vin,locale) failed.", serviceException);
        }
    }


}
