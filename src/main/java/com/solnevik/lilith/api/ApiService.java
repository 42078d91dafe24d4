package com.solnevik.lilith.api;

import io.reactivex.w;

import retrofit2.b.f;

/**
 * Requests the path "/" and emits the response body as a String.
 */
public interface ApiService {
    @f(a = "/")
    w<String> fetchRoot();
}
