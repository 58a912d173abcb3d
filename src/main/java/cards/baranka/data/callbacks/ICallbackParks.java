/*
 * Receives a List of ClientPark on success, or a failure through fail or error.
 */
package cards.baranka.data.callbacks;

import java.util.List;

import cards.baranka.data.dataModels.ClientPark;

public interface ICallbackParks extends ICallbackBase {
    void Success(List<ClientPark> parks);
}
