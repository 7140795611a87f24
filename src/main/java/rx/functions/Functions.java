/*
 * Shared do-nothing singletons for Runnable and for RxJava's Action and Consumer, for passing
 * wherever a callback is required but no work is wanted. Each one ignores its input and returns a
 * fixed name from toString, so it stays recognisable in logs and debuggers.
 */
package rx.functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class Functions {

  public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();
  public static final Action EMPTY_ACTION = new EmptyAction();
  public static final Consumer<Object> EMPTY_CONSUMER = new EmptyConsumer();

  public static final class EmptyRunnable implements Runnable {
    @Override
    public void run() {}

    @Override
    public String toString() {
      return "EmptyRunnable";
    }
  }

  public static final class EmptyAction implements Action {
    @Override
    public void run() {}

    @Override
    public String toString() {
      return "EmptyAction";
    }
  }

  public static final class EmptyConsumer implements Consumer<Object> {
    @Override
    public void accept(Object v) {}

    @Override
    public String toString() {
      return "EmptyConsumer";
    }
  }
}
