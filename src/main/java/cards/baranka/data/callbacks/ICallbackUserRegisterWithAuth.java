/*
 * Ends in success with an SMS flag, a typed error, or timeout.
 */
package cards.baranka.data.callbacks;

public interface ICallbackUserRegisterWithAuth extends ICallbackBase {
    void Success(boolean needSmsVerification);

    void error(String error, String errorType);

    void timeoutError(int seconds);
}
