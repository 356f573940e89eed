/*
 * Plugs Gson into Retrofit: whenever Retrofit needs a request or response body converter, the
 * factory looks up a Gson TypeAdapter for the exact declared type. It then wraps that adapter,
 * together with the one Gson instance fixed at construction, in a converter object. Every
 * converter the factory hands out shares that Gson instance and its settings.
 */
package com.galnotra.redcard.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        // Uses a Gson with default settings, so no custom type adapters or field naming policies
        // apply.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved from the full reflective Type, so generic arguments such as a
        // List's element type are kept; the annotation arrays are not consulted.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    private GsonConverterFactory(Gson gson) {
        // Failing here means no converter is ever built around a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }
}
