package com.gm.cca.tlc.model.data;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One error that a service reports.
 */
@Data
@NoArgsConstructor
public class ErrorData implements Serializable {
  private static final long serialVersionUID = 1L;
  private String message;
}
