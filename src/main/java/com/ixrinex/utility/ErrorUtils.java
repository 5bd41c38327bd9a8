/*
 * Turns the error body of a failed Retrofit response into an ErrorModel. It uses the response-body
 * converter of the app's Retrofit client, so error bodies are decoded the same way as normal
 * responses.
 */
package com.ixrinex.utility;

import com.ixrinex.models.ErrorModel;
import com.ixrinex.network.NBConnectionProvider;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static ErrorModel parseError(Response<?> response) {
        // A new provider is created on each call to obtain the client.
        Converter<ResponseBody, ErrorModel> converter =
                new NBConnectionProvider().getRetrofitClient()
                        .responseBodyConverter(ErrorModel.class, new Annotation[0]);

        ErrorModel error;

        try {
            // An IOException during conversion yields a fresh ErrorModel instead of an exception.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ErrorModel();
        }

        return error;
    }
}
