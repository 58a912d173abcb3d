/*
 * Callback for a registration-form request: receives the form's fields and whether registration is
 * automatic.
 */
package cards.baranka.data.callbacks;

import java.util.List;

import cards.baranka.data.dataModels.ApiResponseGetRegistrationFields;

public interface ICallbackRegistrationFields extends ICallbackBase {
    void Success(List<ApiResponseGetRegistrationFields.Field> fields, boolean isAutoRegistration);
}
