/*
 * Receives a List of ApiResponseNews.News on success, or a failure through fail or error.
 */
package cards.baranka.data.callbacks;

import java.util.List;

import cards.baranka.data.dataModels.ApiResponseNews;

public interface ICallbackNews extends ICallbackBase {
    void Success(List<ApiResponseNews.News> news);
}
