/*
 * Besides success and the base failures, timeoutError is called with a count of seconds.
 */
package cards.baranka.data.callbacks;

public interface ICallbackOtpVerification extends ICallbackBase {
    void success();

    void timeoutError(int seconds);
}
