/*
 * Sends debug messages to a java.util.logging Logger named after the given class name, logging
 * each at FINE level.
 */
package app;

import java.util.logging.Level;

public final class JulLogger extends LoggerBase {
  private java.util.logging.Logger logger;

  public JulLogger(String className) {
    this.logger = java.util.logging.Logger.getLogger(className);
  }

  @Override
  public final void debug(String message) {
    logger.log(Level.FINE, message);
  }
}
