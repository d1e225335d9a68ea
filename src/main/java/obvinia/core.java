/*
 * Bridges this Java class to Clojure functions. Each instance method looks up a var, calls it with
 * this (and other, for equals) if it is bound, and otherwise falls back to Object's behavior,
 * while main has no fallback and fails instead.
 */
package obvinia;

/**
 * Java entry class whose methods delegate to the matching functions
 * in the pub-oss.core namespace when they are defined.
 */
public class core {
  static {

    // Runs once when the class initializes and before any var lookup, so functions defined by the
    // loaded script are already bound when the methods first run.
    clojure.lang.RT.var("clojure.core", "load").invoke("/pub_oss/core");
  }

  /**
   * internPrivate creates the var if it is absent, so these fields never fail to resolve; isBound
   * later tells defined functions apart from missing ones.
   */
  private static final clojure.lang.Var mainVar = clojure.lang.Var.internPrivate("pub-oss.core", "-main");

  private static final clojure.lang.Var equalsVar = clojure.lang.Var.internPrivate("pub-oss.core", "-equals");
  private static final clojure.lang.Var toStringVar = clojure.lang.Var.internPrivate("pub-oss.core", "-toString");
  private static final clojure.lang.Var hashCodeVar = clojure.lang.Var.internPrivate("pub-oss.core", "-hashCode");

  private static final clojure.lang.Var cloneVar = clojure.lang.Var.internPrivate("pub-oss.core", "-clone");

  public Object clone() {
    try {
      clojure.lang.IFn impl = cloneVar.isBound() ? (clojure.lang.IFn) cloneVar.get() : null;
      if (impl != null) {
        return impl.invoke(this);
      } else {
        return super.clone();
      }
    } catch (Throwable t) {
      // Passes checked exceptions, such as one from super.clone, through unchanged and unwrapped.
      throw core.<RuntimeException>rethrow(t);
    }
  }

  public int hashCode() {
    clojure.lang.IFn impl = hashCodeVar.isBound() ? (clojure.lang.IFn) hashCodeVar.get() : null;
    if (impl != null) {
      // The function must return a Number; a long result is narrowed by intValue.
      return ((Number) impl.invoke(this)).intValue();
    } else {
      return super.hashCode();
    }
  }

  public String toString() {
    clojure.lang.IFn impl = toStringVar.isBound() ? (clojure.lang.IFn) toStringVar.get() : null;
    if (impl != null) {
      return (String) impl.invoke(this);
    } else {
      return super.toString();
    }
  }

  public boolean equals(Object other) {
    clojure.lang.IFn impl = equalsVar.isBound() ? (clojure.lang.IFn) equalsVar.get() : null;
    if (impl != null) {
      return ((Boolean) impl.invoke(this, other)).booleanValue();
    } else {
      return super.equals(other);
    }
  }

  public static void main(String[] args) {
    clojure.lang.IFn impl = mainVar.isBound() ? (clojure.lang.IFn) mainVar.get() : null;
    if (impl != null) {
      // applyTo spreads the arguments as separate parameters; an empty args array gives an empty
      // seq, so the function is called with no arguments.
      impl.applyTo(clojure.lang.RT.seq(args));
    } else {
      throw new UnsupportedOperationException("pub-oss.core/-main not defined");
    }
  }

  // Rethrows any throwable without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // The cast is unchecked after erasure, and the RuntimeException return type lets callers write
    // throw rethrow(t).
    throw (T) throwable;
  }

}
