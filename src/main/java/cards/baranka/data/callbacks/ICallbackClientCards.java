/*
 * Receives a List of ClientCard on success, or a failure through fail or error.
 */
package cards.baranka.data.callbacks;

import java.util.List;

import cards.baranka.data.dataModels.ClientCard;

public interface ICallbackClientCards extends ICallbackBase {
    void Success(List<ClientCard> cards);
}
