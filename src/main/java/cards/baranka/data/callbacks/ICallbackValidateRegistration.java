/*
 * Callback for validating registration inputs; success carries no data at all.
 */
package cards.baranka.data.callbacks;

public interface ICallbackValidateRegistration extends ICallbackBase {
    void Success();
}
