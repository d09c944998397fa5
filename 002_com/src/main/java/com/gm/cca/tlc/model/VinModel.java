/*
 * Vehicle description keyed by VIN, with model designator, engineering model year, locale,
 * year-make-model and RPO list; Lombok adds accessors and both constructors, all-args in field
 * order.
 */
package com.gm.cca.tlc.model;

import com.gm.cca.tlc.model.data.RpoData;
import com.gm.cca.shared.data.ymm.YearMakeModelConcrete;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class VinModel {

  private String vin;
  private String modelDesignator;
  private String engineeringModelYear;
  private String locale;
  private YearMakeModelConcrete yearMakeModel;
  private List<RpoData> rpos;
}
