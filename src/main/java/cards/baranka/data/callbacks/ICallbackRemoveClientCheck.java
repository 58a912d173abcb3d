/*
 * Callback for removing a receipt; success carries no data at all.
 */
package cards.baranka.data.callbacks;

public interface ICallbackRemoveClientCheck extends ICallbackBase {
    void Success();
}
