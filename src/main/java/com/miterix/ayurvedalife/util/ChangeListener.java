/*
 * Single no-argument callback used to report that something changed.
 */
package com.miterix.ayurvedalife.util;

public interface ChangeListener {
  void onChanged();
}
