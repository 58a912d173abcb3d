/*
 * Callback for adding a requisite: success takes no data, and failures come through ICallbackBase.
 */
package cards.baranka.data.callbacks;

public interface ICallbackAddRequisite extends ICallbackBase {
    void success();
}
