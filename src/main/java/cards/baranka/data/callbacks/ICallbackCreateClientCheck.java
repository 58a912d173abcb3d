/*
 * Receives the created ClientCheck on success; failures arrive through fail or error.
 */
package cards.baranka.data.callbacks;

import cards.baranka.data.dataModels.ClientCheck;

public interface ICallbackCreateClientCheck extends ICallbackBase {
    void Success(ClientCheck check);
}
