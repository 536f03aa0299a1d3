/*
 * A single shared RenderValues marker that no other code can construct.
 */
package com.prirero.android.utils;

public class DoNotRenderValues extends RenderValues {

  public static DoNotRenderValues INSTANCE = new DoNotRenderValues();

  /**
   * The private constructor leaves INSTANCE as the only object of this type.
   */
  private DoNotRenderValues() { }
}
