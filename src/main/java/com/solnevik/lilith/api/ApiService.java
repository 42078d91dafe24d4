/*
 * Retrofit endpoint: one GET of the root path, emitted once as a String.
 */
package com.solnevik.lilith.api;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ApiService {
    @GET("/")
    Single<String> fetchRoot();
}
