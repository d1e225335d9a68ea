/*
 * Checks that the class core hands main and its Object methods to vars in the pub-oss.core
 * namespace, and falls back to Object behaviour when a var has no root. Each test that changes a
 * var's root restores or unbinds it in a finally block, so other tests see the original bindings.
 */
package obvinia;

import static org.junit.Assert.*;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class coreTest {
  // Loads pub-oss.core before any test reads or changes one of its vars.
  private final core instance = new core();

  private static Var var(String name) {
    return RT.var("pub-oss.core", name);
  }

  @Test
  public void mainHandsArgumentsToMain() {
    StringWriter w = new StringWriter();
    // Binding out to the writer captures what main prints, and popping in finally stops the
    // binding leaking.
    Var.pushThreadBindings(RT.map(RT.OUT, w));
    try {
      core.main(new String[] {"a", "b c"});
      core.main(new String[0]);
    } finally {
      Var.popThreadBindings();
    }
    // Two lines are expected: the two arguments as a list, then nil for the empty array.
    assertEquals("(\"a\" \"b c\")\nnil\n", w.toString());
  }

  @Test
  public void mainWithoutMainThrows() {
    Object root = var("-main").getRawRoot();
    var("-main").unbindRoot();
    try {
      Exception e = assertThrows(UnsupportedOperationException.class, () -> core.main(new String[0]));
      assertEquals("pub-oss.core/-main not defined", e.getMessage());
    } finally {
      var("-main").bindRoot(root);
    }
  }

  @Test
  public void objectMethodsFallBackOrHandOn() throws Exception {
    assertEquals("obvinia.core@"
        + Integer.toHexString(System.identityHashCode(instance)), instance.toString());
    assertEquals(System.identityHashCode(instance), instance.hashCode());
    assertTrue(instance.equals(instance));
    assertFalse(instance.equals(new core()));
    assertThrows(CloneNotSupportedException.class, instance::clone);

    String[][] fns = {{"-toString", "(fn [this] \"core\")"}, {"-hashCode", "(fn [this] 0x100000007)"},
        {"-equals", "(fn [this other] (= \"x\" other))"}, {"-clone", "(fn [this] \"copy\")"}};
    try {
      for (String[] f : fns) {
        // Each string is read and evaluated into a function that becomes that var's root.
        var(f[0]).bindRoot(RT.var("clojure.core", "eval").invoke(RT.readString(f[1])));
      }
      assertEquals("core", instance.toString());
      // 0x100000007 is a long, and hashCode keeps only its low 32 bits, which gives 7.
      assertEquals(7, instance.hashCode());
      assertTrue(instance.equals("x"));
      assertFalse(instance.equals(instance));
      assertEquals("copy", instance.clone());
    } finally {
      for (String[] f : fns) {
        // Unbinding returns each var to the state the fallback assertions needed.
        var(f[0]).unbindRoot();
      }
    }
  }
}
