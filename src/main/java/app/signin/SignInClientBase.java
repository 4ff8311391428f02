/*
 * Abstract HandlerBase subtype whose constructor always passes null to the superclass.
 */
package app.signin;

import handlers.HandlerBase;

public abstract class SignInClientBase extends HandlerBase {
  protected SignInClientBase() {
    super(null);
  }
}
