// Replaces OkGo 3.x's StringCallback (no registry serves OkGo): the reply body as text.
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
