/*
 * Callback contract that receives a request's parameters together with the details of its product.
 */
package app.dialog.callback;

import app.model.ProductInfo;
import app.model.RequestParams;

public interface ActionCallback {
    void onAction(RequestParams requestParams, ProductInfo productInfo);
}
