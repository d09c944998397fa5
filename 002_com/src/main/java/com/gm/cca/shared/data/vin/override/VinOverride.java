package com.gm.cca.shared.data.vin.override;

import com.gm.cca.shared.data.vin.Vin;

/**
 * Pairs two VINs, an active one and a read one, each readable and settable.
 */
public interface VinOverride {
  public Vin getActiveVin();
  public void setActiveVin(Vin vinOverride);
  public Vin getReadVin();
  public void setReadVin(Vin readVin);
}
