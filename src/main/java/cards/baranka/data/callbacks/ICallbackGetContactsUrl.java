/*
 * Hands back a URL string on success, otherwise a failure through fail or error.
 */
package cards.baranka.data.callbacks;

public interface ICallbackGetContactsUrl extends ICallbackBase {
    void success(String url);
}
