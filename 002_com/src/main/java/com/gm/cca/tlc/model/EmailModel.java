/*
 * Serializable pair of an email payload and an error list; Lombok generates accessors, equals,
 * hashCode, toString, a builder, and no-arg and all-args constructors.
 */
package com.gm.cca.tlc.model;

import com.gm.cca.tlc.model.data.EmailData;
import com.gm.cca.tlc.model.data.ErrorData;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmailModel implements Serializable {

  private static final long serialVersionUID = 1439043321361009506L;

  private EmailData email;
  private List<ErrorData> errorList;
}
