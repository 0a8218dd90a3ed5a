/*
 * Collapses a Retrofit callback into a single result(body) call: a response passes its body, which
 * may be null, and a failure records the exception's message and passes null.
 */
package com.evmemex.urenox.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractCallback<T> implements Callback<T> {

    private String message = "";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        result(response.body());

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        message = t.getLocalizedMessage();
        result(null);
    }

    public abstract void result(T body);
}
