/*
 * Contract reporting whether a widget is ready and its scale factor.
 */
package unnamed;

public interface WidgetState {
  boolean isReady();

  double getScale();
}
