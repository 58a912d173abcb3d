/*
 * Failure half shared by the callback interfaces: fail carries a message string, error a
 * Throwable.
 */
package cards.baranka.data.callbacks;

public interface ICallbackBase {
    void fail(String error);

    void error(Throwable throwable);
}
