/*
 * Creates one RootClass lazily; getInstance is synchronized, so construction and initialize run
 * only once.
 */
package org.telvino;

public final class RootClass {

  public static volatile RootClass instance;

  private RootClass() {

  }

  public final static synchronized RootClass getInstance() {

    if (instance == null) {
      instance = new RootClass();
      instance.initialize();
    }

    return instance;
  }

  public final void initialize() {

  }
}
